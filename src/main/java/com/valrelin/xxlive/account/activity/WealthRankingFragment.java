/*
 * Shows a ranking for a chosen period, built from one StartRankingPresenter response. The top
 * three entries fill fixed header slots and the remaining entries fill a RecyclerView. The radio
 * group picks a period code ("500" to "800") and requests page 1, and onStartRankingList then
 * rebuilds both lists and all three headers. Tapping a header avatar or a list row opens
 * LiveSexDetailActivity for that user. Tapping a follow control sends a follow or unfollow request
 * through the presenter, chosen by the follow state AppUtils keeps locally, and the presenter
 * answers through onLiveLike or onUnLiveLike, which update that local state and then the matching
 * views.
 */
package com.valrelin.xxlive.account.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.account.StartRankingListAdapter;
import com.valrelin.xxlive.account.bean.StartRankingListBean;
import com.valrelin.xxlive.account.bean.StartRoomRankingBean;
import com.valrelin.xxlive.account.presenter.StartRankingPresenter;
import com.valrelin.xxlive.account.view.StartRankingView;
import com.valrelin.xxlive.base.BaseFragment;
import com.valrelin.xxlive.index.activity.LiveSexDetailActivity;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.OnRecyclerTypeListener;
import com.valrelin.xxlive.utils.AppUtils;

import java.util.ArrayList;

public class WealthRankingFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, StartRankingView, View.OnClickListener, OnRecyclerTypeListener {
    private RadioGroup radioGroup;
    private RecyclerView recyclerView;
    private StartRankingPresenter presenter;
    private StartRankingListAdapter adapter;
    /**
     * Rows shown by the adapter. The adapter holds this same instance, so the list is only changed
     * in place and then followed by notifyDataSetChanged.
     */
    private ArrayList<StartRankingListBean> list;
    /**
     * Full entry list of the last response, in rank order. Header clicks and slotOf read only its
     * first three entries.
     */
    private ArrayList<StartRankingListBean> topList;

    private ImageView oneHeadIV, twoHeadIV, threeHeadIV;
    private TextView oneNameTV, twoNameTV, threeNameTV;
    private TextView oneCoinTV, twoCoinTV, threeCoinTV;
    private ImageView oneLikeIV, twoLikeIV, threeLikeIV;
    private TextView oneLikeTV, twoLikeTV, threeLikeTV;
    private LinearLayout oneLikeLL,twoLikeLL,threeLikeLL;
    private RelativeLayout oneRL, twoRL, threeRL;
    /**
     * Records which row sent the last follow or unfollow request. -1 means no request has been
     * made yet.
     */
    private int currentUser = -1;//0:第一个,1:第二个,2:第3个,3:列表

    @Override
    public int setLayoutId() {
        return R.layout.fragment_start_ranking;
    }

    @Override
    public void initView() {
        // Both lists are created before the adapter and before the first request, since the
        // adapter and onStartRankingList both use them.
        topList = new ArrayList<>();
        list = new ArrayList<>();

        radioGroup = view.findViewById(R.id.radioGroup);
        recyclerView = view.findViewById(R.id.recyclerView);

        /*第一名*/
        oneHeadIV = view.findViewById(R.id.oneHeadIV);
        oneNameTV = view.findViewById(R.id.oneNameTV);
        oneCoinTV = view.findViewById(R.id.oneCoinTV);
        oneRL = view.findViewById(R.id.oneRL);
        /*第二名*/
        twoHeadIV = view.findViewById(R.id.twoHeadIV);
        twoNameTV = view.findViewById(R.id.twoNameTV);
        twoCoinTV = view.findViewById(R.id.twoCoinTV);
        twoRL = view.findViewById(R.id.twoRL);
        /*第三名*/
        threeHeadIV = view.findViewById(R.id.threeHeadIV);
        threeNameTV = view.findViewById(R.id.threeNameTV);
        threeCoinTV = view.findViewById(R.id.threeCoinTV);
        threeRL = view.findViewById(R.id.threeRL);

        /*第一名点赞*/
        oneLikeIV = view.findViewById(R.id.oneLikeIV);
        oneLikeTV = view.findViewById(R.id.oneLikeTV);
        /*第二名点赞*/
        twoLikeIV = view.findViewById(R.id.twoLikeIV);
        twoLikeTV = view.findViewById(R.id.twoLikeTV);
        /*第三名点赞*/
        threeLikeIV = view.findViewById(R.id.threeLikeIV);
        threeLikeTV = view.findViewById(R.id.threeLikeTV);

        oneLikeLL = view.findViewById(R.id.oneLikeLL);
        twoLikeLL = view.findViewById(R.id.twoLikeLL);
        threeLikeLL = view.findViewById(R.id.threeLikeLL);

        // Avatar taps open the user's detail screen and taps on the follow containers send a
        // follow or unfollow request. All six are routed through onClick by view id.
        oneHeadIV.setOnClickListener(this);
        twoHeadIV.setOnClickListener(this);
        threeHeadIV.setOnClickListener(this);
        oneLikeLL.setOnClickListener(this);
        twoLikeLL.setOnClickListener(this);
        threeLikeLL.setOnClickListener(this);

        radioGroup.setOnCheckedChangeListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(onContext()));
        adapter = new StartRankingListAdapter();
        // The adapter keeps this list instance, so onStartRankingList can refill it and only needs
        // to notify.
        adapter.setList(list);
        adapter.setType("1");
        adapter.setOnRecyclerTypeListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        presenter = new StartRankingPresenter(onContext());
        presenter.attachView(this);
        // The first load uses period code "500" and page 1, the same request the todayRB branch
        // sends.
        presenter.onStartRankingList("500",1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.oneHeadIV:
                // Size guard: with no entries the tap does nothing, and the other two head cases
                // check for 2 and 3 entries the same way. The detail screen gets the user id under
                // the Constants APP_PROJECT key, plus the isTripartite flag.
                if(topList.size() > 0){
                    startActivity(new Intent(onContext(), LiveSexDetailActivity.class)
                            .putExtra(Constants.Companion.getAPP_PROJECT(), topList.get(0).getUser_id())
                            .putExtra("isTripartite",topList.get(0).getIsTripartite()));
                }
                break;
            case R.id.twoHeadIV:
                if(topList.size() > 1){
                    startActivity(new Intent(onContext(), LiveSexDetailActivity.class)
                            .putExtra(Constants.Companion.getAPP_PROJECT(), topList.get(1).getUser_id())
                            .putExtra("isTripartite",topList.get(1).getIsTripartite()));
                }
                break;
            case R.id.threeHeadIV:
                if(topList.size() > 2){
                    startActivity(new Intent(onContext(), LiveSexDetailActivity.class)
                            .putExtra(Constants.Companion.getAPP_PROJECT(), topList.get(2).getUser_id())
                            .putExtra("isTripartite",topList.get(2).getIsTripartite()));
                }
                break;
            case R.id.oneLikeLL:
                // Records this slot as the sender. The locally stored follow state decides
                // between follow and unfollow.
                currentUser = 0;
                if(AppUtils.onLikeLike(onContext(), topList.get(0).getUser_id())){
                    presenter.onUnLiveLike(topList.get(0).getUser_id(),topList.get(0).getIsTripartite());
                }else {
                    presenter.onLiveLike(topList.get(0).getUser_id(),"",topList.get(0).getIsTripartite());
                }
                break;
            case R.id.twoLikeLL:
                currentUser = 1;
                if(AppUtils.onLikeLike(onContext(), topList.get(1).getUser_id())){
                    presenter.onUnLiveLike(topList.get(1).getUser_id(),topList.get(1).getIsTripartite());
                }else {
                    presenter.onLiveLike(topList.get(1).getUser_id(),"",topList.get(1).getIsTripartite());
                }
                break;
            case R.id.threeLikeLL:
                currentUser = 2;
                if(AppUtils.onLikeLike(onContext(), topList.get(2).getUser_id())){
                    presenter.onUnLiveLike(topList.get(2).getUser_id(),topList.get(2).getIsTripartite());
                }else {
                    presenter.onLiveLike(topList.get(2).getUser_id(),"",topList.get(2).getIsTripartite());
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each period button maps to a request code, and every switch reloads from page 1, so the
        // response replaces both lists. Any other id sends nothing.
        switch (checkedId) {
            case R.id.todayRB://今日
                presenter.onStartRankingList("500",1);
                break;
            case R.id.yestdayRB://昨日
                presenter.onStartRankingList("600",1);
                break;
            case R.id.weekRB://本周
                presenter.onStartRankingList("700",1);
                break;
            case R.id.lastWeekRB://上周
                presenter.onStartRankingList("800",1);
                break;
        }
    }

    @Override
    public void onItemClickListener(String type,int position) {
        switch (type) {
            // position indexes list, which starts at rank 4, so position 0 opens the fourth-ranked
            // user.
            case "0"://跳转到个人详情
                startActivity(new Intent(onContext(), LiveSexDetailActivity.class)
                        .putExtra(Constants.Companion.getAPP_PROJECT(), list.get(position).getUser_id())
                        .putExtra("isTripartite",list.get(position).getIsTripartite()));
                break;
            case "1"://点击相关信息进行点赞请求
                // Marks the list as the sender. The follow state stored by AppUtils picks the
                // request, the same way it does for the header slots.
                currentUser = 3;
                if(AppUtils.onLikeLike(onContext(), list.get(position).getUser_id())){
                    presenter.onUnLiveLike(list.get(position).getUser_id(),list.get(position).getIsTripartite());
                }else {
                    presenter.onLiveLike(list.get(position).getUser_id(),"",list.get(position).getIsTripartite());
                }
                break;
        }
    }

    /**
     * Both lists are cleared first, so switching period fully replaces the previous data. The list
     * takes entries from index 3 onward only when the response has more than 3. For example, 10
     * entries give the list 7 rows, ranks 4 to 10.
     */
    @Override
    public void onStartRankingList(StartRoomRankingBean bean) {
        list.clear();
        topList.clear();
        if(bean.getList().size() > 3){
            list.addAll(bean.getList().subList(3,bean.getList().size()));
        }
        // The adapter is notified before the headers are filled, since it reads only list.
        adapter.notifyDataSetChanged();
        // topList receives every entry, not just the first three. For 10 entries it holds all 10,
        // while list holds the last 7.
        topList.addAll(bean.getList());
        if(bean.getList().size() > 0){
            oneRL.setVisibility(View.VISIBLE);
            // The avatar URL is the configured static_url with the entry's avatar path appended,
            // and CircleCrop draws it round.
            Glide.with(this).load(Constants.Companion.getConfigBean().getStatic_url() +
                    bean.getList().get(0).getAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(oneHeadIV);
            oneNameTV.setText(bean.getList().get(0).getNickname());
            // The coin count is written through the ranking_pay_format_text resource format.
            oneCoinTV.setText(String.format(getString(R.string.ranking_pay_format_text),bean.getList().get(0).getCoin()));
            // The icon and the label both come from the locally stored follow state, so they match
            // the request a tap on this slot will send.
            oneLikeIV.setImageResource(AppUtils.onLikeLike(onContext(),bean.getList().get(0).getUser_id())?
                    R.drawable.search_live_like_true_icon:
                    R.drawable.search_live_like_false_icon);
            oneLikeTV.setText(AppUtils.onLikeLike(onContext(),bean.getList().get(0).getUser_id())? "已关注" : "关注");
        }else {
            // INVISIBLE, not GONE, keeps the slot's space in the layout when the period has no
            // first entry. The second and third slots follow the same rule.
            oneRL.setVisibility(View.INVISIBLE);
        }

        if(bean.getList().size() > 1){
            twoRL.setVisibility(View.VISIBLE);
            Glide.with(this).load(Constants.Companion.getConfigBean().getStatic_url() +
                    bean.getList().get(1).getAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(twoHeadIV);
            twoNameTV.setText(bean.getList().get(1).getNickname());
            twoCoinTV.setText(String.format(getString(R.string.ranking_pay_format_text),bean.getList().get(1).getCoin()));
            twoLikeIV.setImageResource(AppUtils.onLikeLike(onContext(),bean.getList().get(1).getUser_id())?
                    R.drawable.search_live_like_true_icon:
                    R.drawable.search_live_like_false_icon);
            twoLikeTV.setText(AppUtils.onLikeLike(onContext(),bean.getList().get(1).getUser_id())? "已关注" : "关注");
        }else {
            twoRL.setVisibility(View.INVISIBLE);
        }

        if(bean.getList().size() > 2){
            threeRL.setVisibility(View.VISIBLE);
            Glide.with(this).load(Constants.Companion.getConfigBean().getStatic_url() +
                    bean.getList().get(2).getAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(threeHeadIV);
            threeNameTV.setText(bean.getList().get(2).getNickname());
            threeCoinTV.setText(String.format(getString(R.string.ranking_pay_format_text),bean.getList().get(2).getCoin()));
            threeLikeIV.setImageResource(AppUtils.onLikeLike(onContext(),bean.getList().get(2).getUser_id())?
                    R.drawable.search_live_like_true_icon:
                    R.drawable.search_live_like_false_icon);
            threeLikeTV.setText(AppUtils.onLikeLike(onContext(),bean.getList().get(2).getUser_id())? "已关注" : "关注");
        }else {
            threeRL.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs when a follow request succeeds. The follow is stored locally first, so later onLikeLike
     * checks and adapter rebinds see it. After that, only the views for the row holding user_id
     * change.
     */
    @Override
    public void onLiveLike(String user_id) {
        AppUtils.onAddLikeLike(onContext(), user_id);
        // slotOf maps the user to header slot 0, 1 or 2. It returns 3 when the user is not among
        // the first three entries, and in that case the adapter rebinds its rows so they read the
        // new follow state.
        switch (slotOf(user_id)){
            case 0:
                oneLikeIV.setImageResource(R.drawable.search_live_like_true_icon);
                oneLikeTV.setText("已关注");
                break;
            case 1:
                twoLikeIV.setImageResource(R.drawable.search_live_like_true_icon);
                twoLikeTV.setText("已关注");
                break;
            case 2:
                threeLikeIV.setImageResource(R.drawable.search_live_like_true_icon);
                threeLikeTV.setText("已关注");
                break;
            case 3:
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Runs when an unfollow request succeeds. The local follow record is cleared first, then the
     * matching slot shows the unfollowed icon and label. Here default handles the same value 3
     * that onLiveLike handles with case 3, since slotOf returns only 0 to 3.
     */
    @Override
    public void onUnLiveLike(String user_id) {
        AppUtils.onClearLikeLike(onContext(), user_id);
        switch (slotOf(user_id)){
            case 0:
                oneLikeIV.setImageResource(R.drawable.search_live_like_false_icon);
                oneLikeTV.setText("关注");
                break;
            case 1:
                twoLikeIV.setImageResource(R.drawable.search_live_like_false_icon);
                twoLikeTV.setText("关注");
                break;
            case 2:
                threeLikeIV.setImageResource(R.drawable.search_live_like_false_icon);
                threeLikeTV.setText("关注");
                break;
            default:
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Finds the header slot of user_id by comparing it with String.valueOf of each of topList's
     * first three user ids, and returns 3 when none match. For example, with 2 entries and no
     * match the loop checks indices 0 and 1 and returns 3. With 10 entries, a user ranked fifth
     * also gives 3.
     */
    private int slotOf(String user_id) {
        for (int i = 0; i < 3 && i < topList.size(); i++) {
            if (String.valueOf(topList.get(i).getUser_id()).equals(user_id)) {
                return i;
            }
        }
        return 3;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView created the presenter. The presenter's
        // request is cancelled before the view is detached.
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
