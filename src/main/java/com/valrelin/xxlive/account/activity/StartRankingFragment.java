/*
 * Shows a streamer ranking as a three-slot podium above a scrolling list, and fetches it again
 * through StartRankingPresenter whenever a period radio button is checked. Each result arrives in
 * onStartRankingList, which splits it: entries 0 to 2 fill the podium views and entries from index
 * 3 on become the adapter's rows. Tapping a podium avatar or a row opens LiveSexDetailActivity for
 * that user. Tapping a like area checks the like set stored through AppUtils and asks the
 * presenter to like or unlike. The presenter answers in onLiveLike or onUnLiveLike, which update
 * the stored set first and then redraw either the matching podium slot or all rows.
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

/**
 * Acts as its own listener for radio changes, view clicks and adapter callbacks, and as the view
 * the presenter reports to; presenter is assigned only at the end of initView, so these callbacks
 * depend on initView having run.
 */
public class StartRankingFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, StartRankingView, OnRecyclerTypeListener, View.OnClickListener {
    private RadioGroup radioGroup;
    private RecyclerView recyclerView;
    /**
     * Views for podium slots one to three; each slot has an avatar, a name, a coin count, a like
     * icon and label, a clickable like area and a container whose visibility follows the result
     * size.
     */
    private ImageView oneHeadIV, oneLikeIV, twoHeadIV, twoLikeIV, threeHeadIV, threeLikeIV;
    private TextView oneNameTV, oneCoinTV, twoNameTV, twoCoinTV, threeNameTV, threeCoinTV, oneLikeTV, twoLikeTV, threeLikeTV;
    private RelativeLayout oneRL, twoRL, threeRL;
    private LinearLayout oneLikeLL, twoLikeLL, threeLikeLL;

    /**
     * list holds only the entries after the third and backs the adapter; topList holds every entry
     * of the latest result, though only indexes 0 to 2 are read as podium slots.
     */
    private ArrayList<StartRankingListBean> list, topList;
    private StartRankingListAdapter adapter;
    private StartRankingPresenter presenter;

    /**
     * Holds only the most recently tapped row.
     */
    private int currentUser = -1;//0代表第一，1代表第二，2代表第三,3代表第三名以后

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.fragment_start_ranking;
    }

    @Override
    public void initView() {
        // Both lists are created before the adapter receives list, and later results refill these
        // same objects instead of replacing them.
        topList = new ArrayList<>();
        list = new ArrayList<>();

        radioGroup = view.findViewById(R.id.radioGroup);
        recyclerView = view.findViewById(R.id.recyclerView);
        oneHeadIV = view.findViewById(R.id.oneHeadIV);
        oneNameTV = view.findViewById(R.id.oneNameTV);
        oneCoinTV = view.findViewById(R.id.oneCoinTV);
        oneRL = view.findViewById(com.valrelin.xxlive.R.id.oneRL);
        twoHeadIV = view.findViewById(com.valrelin.xxlive.R.id.twoHeadIV);
        twoNameTV = view.findViewById(com.valrelin.xxlive.R.id.twoNameTV);
        twoCoinTV = view.findViewById(com.valrelin.xxlive.R.id.twoCoinTV);
        twoRL = view.findViewById(com.valrelin.xxlive.R.id.twoRL);
        threeNameTV = view.findViewById(com.valrelin.xxlive.R.id.threeNameTV);
        threeHeadIV = view.findViewById(com.valrelin.xxlive.R.id.threeHeadIV);
        threeCoinTV = view.findViewById(com.valrelin.xxlive.R.id.threeCoinTV);
        threeRL = view.findViewById(com.valrelin.xxlive.R.id.threeRL);
        oneLikeIV = view.findViewById(com.valrelin.xxlive.R.id.oneLikeIV);
        oneLikeTV = view.findViewById(com.valrelin.xxlive.R.id.oneLikeTV);
        twoLikeIV = view.findViewById(com.valrelin.xxlive.R.id.twoLikeIV);
        twoLikeTV = view.findViewById(com.valrelin.xxlive.R.id.twoLikeTV);
        threeLikeIV = view.findViewById(com.valrelin.xxlive.R.id.threeLikeIV);
        threeLikeTV = view.findViewById(com.valrelin.xxlive.R.id.threeLikeTV);

        oneLikeLL = view.findViewById(com.valrelin.xxlive.R.id.oneLikeLL);
        twoLikeLL = view.findViewById(com.valrelin.xxlive.R.id.twoLikeLL);
        threeLikeLL = view.findViewById(com.valrelin.xxlive.R.id.threeLikeLL);

        oneHeadIV.setOnClickListener(this);
        twoHeadIV.setOnClickListener(this);
        threeHeadIV.setOnClickListener(this);
        oneLikeLL.setOnClickListener(this);
        twoLikeLL.setOnClickListener(this);
        threeLikeLL.setOnClickListener(this);

        radioGroup.setOnCheckedChangeListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(onContext()));
        adapter = new StartRankingListAdapter();
        adapter.setList(list);
        adapter.setType("0");
        // Row taps come back through onItemClickListener with a type string: "0" opens the detail
        // screen and "1" toggles the like.
        adapter.setOnRecyclerTypeListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The presenter is created and attached last, so the first request goes out only after
        // every view and the adapter exist; it uses the same code as the todayRB button.
        presenter = new StartRankingPresenter(onContext());
        presenter.attachView(this);
        presenter.onStartRankingList("100", 1);
    }

    @Override
    public void onClick(View v) {
        // Avatar taps are guarded by the size of topList, so an empty slot opens nothing; the
        // intent carries the user id under the key from Constants.Companion.getAPP_PROJECT() and
        // the isTripartite flag.
        switch (v.getId()) {
            case R.id.oneHeadIV:
                if (topList.size() > 0)
                    startActivity(new Intent(onContext(),
                            LiveSexDetailActivity.class).putExtra(Constants.Companion.getAPP_PROJECT(), topList.get(0).getUser_id()).putExtra("isTripartite", topList.get(0).getIsTripartite()));
                break;
            case com.valrelin.xxlive.R.id.twoHeadIV:
                if (topList.size() > 1)
                    startActivity(new Intent(onContext(),
                            LiveSexDetailActivity.class).putExtra(Constants.Companion.getAPP_PROJECT(), topList.get(1).getUser_id()).putExtra("isTripartite", topList.get(1).getIsTripartite()));
                break;
            case com.valrelin.xxlive.R.id.threeHeadIV:
                if (topList.size() > 2)
                    startActivity(new Intent(onContext(),
                            LiveSexDetailActivity.class).putExtra(Constants.Companion.getAPP_PROJECT(), topList.get(2).getUser_id()).putExtra("isTripartite", topList.get(2).getIsTripartite()));
                break;
            // The locally stored like state decides the request: an already liked user gets an
            // unlike, otherwise a like with an empty second argument; no view changes here, they
            // wait for the presenter callback.
            case com.valrelin.xxlive.R.id.oneLikeLL:
                currentUser = 0;
                if (AppUtils.onLikeLike(onContext(), topList.get(0).getUser_id()))
                    presenter.onUnLiveLike(topList.get(0).getUser_id(), topList.get(0).getIsTripartite());
                else
                    presenter.onLiveLike(topList.get(0).getUser_id(), "", topList.get(0).getIsTripartite());
                break;
            case com.valrelin.xxlive.R.id.twoLikeLL:
                currentUser = 1;
                if (AppUtils.onLikeLike(onContext(), topList.get(1).getUser_id()))
                    presenter.onUnLiveLike(topList.get(1).getUser_id(), topList.get(1).getIsTripartite());
                else
                    presenter.onLiveLike(topList.get(1).getUser_id(), "", topList.get(1).getIsTripartite());
                break;
            case com.valrelin.xxlive.R.id.threeLikeLL:
                currentUser = 2;
                if (AppUtils.onLikeLike(onContext(), topList.get(2).getUser_id()))
                    presenter.onUnLiveLike(topList.get(2).getUser_id(), topList.get(2).getIsTripartite());
                else
                    presenter.onLiveLike(topList.get(2).getUser_id(), "", topList.get(2).getIsTripartite());
                break;
        }
    }

    @Override
    public void onItemClickListener(String type, int position) {
        // position indexes list, which starts at the fourth ranked entry, so position 0 is entry 3
        // of the result.
        switch (type) {
            case "0":
                startActivity(new Intent(onContext(),
                        LiveSexDetailActivity.class).putExtra(Constants.Companion.getAPP_PROJECT(), list.get(position).getUser_id()).putExtra("isTripartite", list.get(position).getIsTripartite()));
                break;
            case "1":
                // Value 3 marks a list row rather than a podium slot.
                currentUser = 3;
                if (AppUtils.onLikeLike(onContext(), list.get(position).getUser_id()))
                    presenter.onUnLiveLike(list.get(position).getUser_id(), list.get(position).getIsTripartite());
                else
                    presenter.onLiveLike(list.get(position).getUser_id(), "", list.get(position).getIsTripartite());
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each period button asks for the ranking again with its own code string and 1 as the
        // second argument; the answer replaces both lists in onStartRankingList.
        switch (checkedId) {
            case R.id.todayRB:
                presenter.onStartRankingList("100", 1);
                break;
            case com.valrelin.xxlive.R.id.yestdayRB:
                presenter.onStartRankingList("200", 1);
                break;
            case com.valrelin.xxlive.R.id.weekRB:
                presenter.onStartRankingList("300", 1);
                break;
            case com.valrelin.xxlive.R.id.lastWeekRB:
                presenter.onStartRankingList("400", 1);
                break;
        }
    }

    @Override
    public void onStartRankingList(StartRoomRankingBean bean) {
        // Both lists are cleared first, so a shorter or empty result keeps no entries from the
        // previous period.
        list.clear();
        topList.clear();
        // Rows below the podium start at index 3 and are filled only when more than three entries
        // arrive. For example, 10 entries give 3 podium slots and 7 rows (indices 3 to 9).
        if (bean.getList().size() > 3) {
            list.addAll(bean.getList().subList(3, bean.getList().size()));
        }
        adapter.notifyDataSetChanged();
        // topList is filled after the row refresh and takes the whole result, so slotOf and the
        // podium click handlers see entries 0 to 2 in rank order.
        topList.addAll(bean.getList());


        //设置第一名主播信息
        if (bean.getList().size() > 0) {
            oneRL.setVisibility(View.VISIBLE);
            // The avatar URL is the configured static base URL with the entry's avatar path
            // appended, cropped to a circle by Glide.
            Glide.with(this).load(Constants.Companion.getConfigBean().getStatic_url() + bean.getList().get(0).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(oneHeadIV);
            oneNameTV.setText(bean.getList().get(0).getNickname());
            oneCoinTV.setText(String.format(getString(com.valrelin.xxlive.R.string.coin_format_text), bean.getList().get(0).getCoin()));
            // Icon and label both read the like state stored through AppUtils, so a like made
            // earlier shows again when the ranking is reloaded.
            oneLikeIV.setImageResource(AppUtils.onLikeLike(onContext(), bean.getList().get(0).getUser_id()) ? com.valrelin.xxlive.R.drawable.search_live_like_true_icon : com.valrelin.xxlive.R.drawable.search_live_like_false_icon);
            oneLikeTV.setText(AppUtils.onLikeLike(onContext(), bean.getList().get(0).getUser_id()) ? "已关注" : "关注");
        } else
            oneRL.setVisibility(View.INVISIBLE);

        //设置第二名主播信息
        if (bean.getList().size() > 1) {
            twoRL.setVisibility(View.VISIBLE);
            Glide.with(this).load(Constants.Companion.getConfigBean().getStatic_url() + bean.getList().get(1).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(twoHeadIV);
            twoNameTV.setText(bean.getList().get(1).getNickname());
            twoCoinTV.setText(String.format(getString(com.valrelin.xxlive.R.string.coin_format_text), bean.getList().get(1).getCoin()));
            twoLikeIV.setImageResource(AppUtils.onLikeLike(onContext(), bean.getList().get(1).getUser_id()) ? com.valrelin.xxlive.R.drawable.search_live_like_true_icon : com.valrelin.xxlive.R.drawable.search_live_like_false_icon);
            twoLikeTV.setText(AppUtils.onLikeLike(onContext(), bean.getList().get(1).getUser_id()) ? "已关注" : "关注");
        } else
            twoRL.setVisibility(View.INVISIBLE);

        //设置第三名主播信息
        if (bean.getList().size() > 2) {
            threeRL.setVisibility(View.VISIBLE);
            Glide.with(this).load(Constants.Companion.getConfigBean().getStatic_url() + bean.getList().get(2).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(threeHeadIV);
            threeNameTV.setText(bean.getList().get(2).getNickname());
            threeCoinTV.setText(String.format(getString(com.valrelin.xxlive.R.string.coin_format_text), bean.getList().get(2).getCoin()));
            threeLikeIV.setImageResource(AppUtils.onLikeLike(onContext(), bean.getList().get(2).getUser_id()) ? com.valrelin.xxlive.R.drawable.search_live_like_true_icon : com.valrelin.xxlive.R.drawable.search_live_like_false_icon);
            threeLikeTV.setText(AppUtils.onLikeLike(onContext(), bean.getList().get(2).getUser_id()) ? "已关注" : "关注");
        } else
            threeRL.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLiveLike(String data) {
        // The stored like set is updated before the redraw, so later podium reloads, which read
        // AppUtils.onLikeLike, show the new state.
        AppUtils.onAddLikeLike(onContext(), data);
        // data is matched as a user id against the podium. Example: with topList ids 7, 9 and 12,
        // data "9" gives slot 1 and only the second slot's icon and label change; data "40" gives
        // 3 and all rows are redrawn.
        switch (slotOf(data)) {
            // Only the podium slot holding this id is changed. Rows are redrawn as a whole.
            case 0:
                oneLikeIV.setImageResource(com.valrelin.xxlive.R.drawable.search_live_like_true_icon);
                oneLikeTV.setText("已关注");
                break;
            case 1:
                twoLikeIV.setImageResource(com.valrelin.xxlive.R.drawable.search_live_like_true_icon);
                twoLikeTV.setText("已关注");
                break;
            case 2:
                threeLikeIV.setImageResource(com.valrelin.xxlive.R.drawable.search_live_like_true_icon);
                threeLikeTV.setText("已关注");
                break;
            case 3:
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onUnLiveLike(String data) {
        // Mirrors onLiveLike: the id is removed from the stored like set first, then the matching
        // slot gets the not-liked icon and label.
        AppUtils.onClearLikeLike(onContext(), data);
        switch (slotOf(data)) {
            case 0:
                oneLikeIV.setImageResource(com.valrelin.xxlive.R.drawable.search_live_like_false_icon);
                oneLikeTV.setText("关注");
                break;
            case 1:
                twoLikeIV.setImageResource(com.valrelin.xxlive.R.drawable.search_live_like_false_icon);
                twoLikeTV.setText("关注");
                break;
            case 2:
                threeLikeIV.setImageResource(com.valrelin.xxlive.R.drawable.search_live_like_false_icon);
                threeLikeTV.setText("关注");
                break;
            // The default branch covers the row case.
            default:
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Returns the podium index 0 to 2 whose user id, turned into a string, equals user_id,
     * checking at most the first three entries of topList. Any other id, including one at index 5
     * or any id when topList is empty, gives 3.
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
        // presenter is assigned only in initView, hence the null check; the pending request is
        // cancelled before the view is detached.
        super.onDestroy();
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
