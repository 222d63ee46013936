/*
 * Shows today's ranking for one room: the top three entries are drawn as a fixed podium and all
 * later entries go into a RecyclerView list. initView binds the views and asks the presenter for
 * the ranking, and the presenter answers through onTodayRankingList. Like taps on the podium or on
 * list rows go through the presenter, which calls back onLiveLike or onUnLiveLike. The currentUser
 * field, set just before each like request, tells those callbacks whether to redraw the podium
 * icons or rebind the list.
 */
package com.valrelin.xxlive.index.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.index.TodaySexRoomRankingListAdapter;
import com.valrelin.xxlive.index.bean.TodaySexRoomRankingBean;
import com.valrelin.xxlive.index.bean.TodaySexRoomRankingListBean;
import com.valrelin.xxlive.index.presenter.TodaySexRoomRankingPresenter;
import com.valrelin.xxlive.index.view.TodaySexRoomRankingView;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.OnRecyclerTypeListener;
import com.valrelin.xxlive.utils.AppUtils;

import java.util.ArrayList;

public class TodaySexRoomRankingActivity extends BaseActivity implements View.OnClickListener, TodaySexRoomRankingView, OnRecyclerTypeListener {
    private ImageView backIV;
    private RecyclerView recyclerView;
    /**
     * Rows shown in the RecyclerView: only ranking entries from index 3 on. The adapter is given
     * this same instance in initView, so it is cleared and refilled in place rather than replaced.
     */
    private ArrayList<TodaySexRoomRankingListBean> list;
    /**
     * Holds the whole ranking list, not only three entries. Only indices 0 to 2 are read, and each
     * read is guarded by a size check.
     */
    private ArrayList<TodaySexRoomRankingListBean> topList;
    private TodaySexRoomRankingListAdapter adapter;
    private TodaySexRoomRankingPresenter presenter;
    private ImageView oneHeadIV;
    private TextView oneNameTV;
    private TextView oneCoinTV;
    private ImageView twoHeadIV;
    private TextView twoCoinTV;
    private TextView twoNameTV;
    private ImageView threeHeadIV;
    private TextView threeNameTV;
    private TextView threeCoinTV;
    private TextView allGoldTV;
    /**
     * Id read from the launching intent and sent to the presenter to pick which ranking to load.
     */
    private String flowUserId;
    private ImageView oneLikeIV;
    private ImageView twoLikeIV;
    private ImageView threeLikeIV;
    /**
     * Source of the last like request: 0 to 2 for a podium slot, 3 for a list row, and -1 before
     * any tap.
     */
    private int currentUser = -1;
    private RelativeLayout oneRL;
    private RelativeLayout twoRL;
    private RelativeLayout threeRL;

    @Override
    public int setLayoutId() {
        return R.layout.activity_today_sex_room_ranking;
    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        topList = new ArrayList<>();
        // The same extra key carries a user id out again when a profile screen is opened from this
        // one.
        flowUserId = getIntent().getStringExtra(Constants.Companion.getAPP_PROJECT());
        backIV = findViewById(R.id.backIV);
        recyclerView = findViewById(R.id.recyclerView);
        oneHeadIV = findViewById(R.id.oneHeadIV);
        oneNameTV = findViewById(R.id.oneNameTV);
        oneCoinTV = findViewById(R.id.oneCoinTV);
        oneRL = findViewById(R.id.oneRL);
        twoHeadIV = findViewById(R.id.twoHeadIV);
        twoCoinTV = findViewById(R.id.twoCoinTV);
        twoNameTV = findViewById(R.id.twoNameTV);
        twoRL = findViewById(R.id.twoRL);
        threeHeadIV = findViewById(R.id.threeHeadIV);
        threeNameTV = findViewById(R.id.threeNameTV);
        threeCoinTV = findViewById(R.id.threeCoinTV);
        threeRL = findViewById(R.id.threeRL);
        allGoldTV = findViewById(R.id.allGoldTV);
        oneLikeIV = findViewById(R.id.oneLikeIV);
        twoLikeIV = findViewById(R.id.twoLikeIV);
        threeLikeIV = findViewById(R.id.threeLikeIV);
        backIV.setOnClickListener(this);
        oneLikeIV.setOnClickListener(this);
        twoLikeIV.setOnClickListener(this);
        threeLikeIV.setOnClickListener(this);
        oneHeadIV.setOnClickListener(this);
        twoHeadIV.setOnClickListener(this);
        threeHeadIV.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TodaySexRoomRankingListAdapter();
        adapter.setOnRecyclerTypeListener(this);
        // The adapter holds a reference to list, so later clear and addAll calls followed by
        // notifyDataSetChanged show up without calling setList again.
        adapter.setList(list);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The presenter is built and attached here, after the adapter exists, because its callback
        // fills list and notifies the adapter.
        presenter=new TodaySexRoomRankingPresenter(this);
        presenter.attachView(this);
        // The isTripartite extra defaults to 0 when the caller did not set it.
        presenter.onTodaySexRoomRankingList(flowUserId,1,getIntent().getIntExtra("isTripartite",0));
    }

    @Override
    public void onClick(View view) {
        // The like taps pick a favourite request by checking AppUtils.onLikeLike. If it reports
        // the user as already liked, the favourite is removed, otherwise it is added. currentUser
        // is set first so the callback knows what to refresh.
        switch (view.getId()){
            case R.id.backIV:
                finish();
                break;
            case R.id.oneLikeIV:
                // A slot is only acted on if the ranking had that many entries. With two entries,
                // a tap on threeLikeIV does nothing.
                if (topList.size()>0){
                    currentUser=0;
                    if (AppUtils.onLikeLike(this, topList.get(0).getUserid())) {//取消收藏
                        presenter.onUnLiveLike(topList.get(0).getUserid(),topList.get(0).getIsTripartite());
                    } else {//加入收藏
                        presenter.onLiveLike(topList.get(0).getUserid(), "",topList.get(0).getIsTripartite());
                    }
                }

                break;
            case R.id.twoLikeIV:
                if (topList.size()>1){
                    currentUser=1;
                    if (AppUtils.onLikeLike(this, topList.get(1).getUserid())) {//取消收藏
                        presenter.onUnLiveLike(topList.get(1).getUserid(),topList.get(1).getIsTripartite());
                    } else {//加入收藏
                        presenter.onLiveLike(topList.get(1).getUserid(), "",topList.get(1).getIsTripartite());
                    }
                }

                break;
            case R.id.threeLikeIV:
                if (topList.size()>2){
                    currentUser=2;
                    if (AppUtils.onLikeLike(this, topList.get(2).getUserid())) {//取消收藏
                        presenter.onUnLiveLike(topList.get(2).getUserid(),topList.get(2).getIsTripartite());
                    } else {//加入收藏
                        presenter.onLiveLike(topList.get(2).getUserid(), "",topList.get(2).getIsTripartite());
                    }
                }

                break;
            case R.id.oneHeadIV://个人信息
                if (topList.size()>0){
                    startActivity(new Intent(TodaySexRoomRankingActivity.this,LiveSexDetailActivity.class).putExtra(Constants.Companion.getAPP_PROJECT(),topList.get(0).getUserid()).putExtra("isTripartite",topList.get(0).getIsTripartite()));
                }

                break;
            case R.id.twoHeadIV://个人信息
                if (topList.size()>1){
                    startActivity(new Intent(TodaySexRoomRankingActivity.this,LiveSexDetailActivity.class).putExtra(Constants.Companion.getAPP_PROJECT(),topList.get(1).getUserid()).putExtra("isTripartite",topList.get(1).getIsTripartite()));
                }

                break;
            case R.id.threeHeadIV://个人信息
                if (topList.size()>2){
                    startActivity(new Intent(TodaySexRoomRankingActivity.this,LiveSexDetailActivity.class).putExtra(Constants.Companion.getAPP_PROJECT(),topList.get(2).getUserid()).putExtra("isTripartite",topList.get(2).getIsTripartite()));
                }
                break;
        }
    }

    @Override
    public void onItemClickListener(String type, int position) {
        // Row clicks arrive with a string type from the adapter: "0" opens the profile and "1"
        // toggles the favourite for the row at position.
        switch (type) {
            case "0": //个人信息
                startActivity(new Intent(TodaySexRoomRankingActivity.this,LiveSexDetailActivity.class).putExtra(Constants.Companion.getAPP_PROJECT(),list.get(position).getUserid()).putExtra("isTripartite",list.get(position).getIsTripartite()));
                break;
            case "1": //取消或收藏
                // 3 marks a list-row request, so the callbacks rebind the RecyclerView instead of
                // the podium icons.
                currentUser = 3;
                if (AppUtils.onLikeLike(this, list.get(position).getUserid())) {//取消收藏
                    presenter.onUnLiveLike(list.get(position).getUserid(),list.get(position).getIsTripartite());
                } else {//加入收藏
                    presenter.onLiveLike(list.get(position).getUserid(), "",list.get(position).getIsTripartite());
                }

                break;

        }
    }

    @Override
    public void onTodayRankingList(TodaySexRoomRankingBean bean) {
        // The total is shown as the raw sum_coin value followed by the 金币 label.
        allGoldTV.setText(bean.getSum_coin() + " 金币");
        list.clear();
        topList.clear();
        //前三名以外的放入列表
        if (bean.getList().size() > 3) {
            list.addAll(bean.getList().subList(3, bean.getList().size()));
            adapter.notifyDataSetChanged();
        }
        // topList is filled after the clear above, so a repeated callback replaces the old podium
        // data instead of adding to it.
        topList.addAll(bean.getList());
        // Each podium slot is filled only if that rank exists, and its whole layout is hidden
        // otherwise. With 1 entry, twoRL and threeRL become GONE. Avatars are loaded as the
        // configured static URL prefix plus the avatar path, cropped to a circle.
        if (bean.getList().size() > 0) {
            Glide.with(this).load(Constants.Companion.getConfigBean().getStatic_url() + bean.getList().get(0).getAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(oneHeadIV);
            oneNameTV.setText(bean.getList().get(0).getUsername());
            oneCoinTV.setText(String.format(getString(R.string.pay_format_text), bean.getList().get(0).getCoin()));
            // The heart icon reflects the locally stored like state at the time the ranking
            // arrives.
            oneLikeIV.setImageResource(AppUtils.onLikeLike(this, bean.getList().get(0).getUserid()) ? R.drawable.search_live_like_true_icon : R.drawable.search_live_like_false_icon);
        }else {
            oneRL.setVisibility(View.GONE);
        }
        if (bean.getList().size() > 1) {
            Glide.with(this).load(Constants.Companion.getConfigBean().getStatic_url() + bean.getList().get(1).getAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(twoHeadIV);
            twoNameTV.setText(bean.getList().get(1).getUsername());
            twoCoinTV.setText(String.format(getString(R.string.pay_format_text), bean.getList().get(1).getCoin()));
            twoLikeIV.setImageResource(AppUtils.onLikeLike(this, bean.getList().get(1).getUserid()) ? R.drawable.search_live_like_true_icon : R.drawable.search_live_like_false_icon);
        }else {
            twoRL.setVisibility(View.GONE);
        }
        if (bean.getList().size() > 2) {
            Glide.with(this).load(Constants.Companion.getConfigBean().getStatic_url() + bean.getList().get(2).getAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(threeHeadIV);
            threeNameTV.setText(bean.getList().get(2).getUsername());
            threeCoinTV.setText(String.format(getString(R.string.pay_format_text), bean.getList().get(2).getCoin()));
            threeLikeIV.setImageResource(AppUtils.onLikeLike(this, bean.getList().get(2).getUserid()) ? R.drawable.search_live_like_true_icon : R.drawable.search_live_like_false_icon);
        }else {
            threeRL.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLiveLike(String userId) {
        AppUtils.onAddLikeLike(this, userId);
        switch (currentUser) {
            case 0:
            case 1:
            case 2:
                refreshTopLikeIcons();
                break;
            case 3:
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onUnLiveLike(String userId) {
        AppUtils.onClearLikeLike(this, userId);
        switch (currentUser) {
            case 0:
            case 1:
            case 2:
                refreshTopLikeIcons();
                break;
            default:
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Redraws every podium heart, not only the tapped one, from the stored like state. The loop is
     * bounded by both the three icons and topList.size(), so a short ranking never indexes past
     * its end.
     */
    private void refreshTopLikeIcons() {
        ImageView[] icons = {oneLikeIV, twoLikeIV, threeLikeIV};
        for (int i = 0; i < icons.length && i < topList.size(); i++) {
            icons[i].setImageResource(AppUtils.onLikeLike(this, topList.get(i).getUserid()) ? R.drawable.search_live_like_true_icon : R.drawable.search_live_like_false_icon);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if destroy comes before initView reached its creation. Pending
        // requests are cancelled before detaching so no callback reaches this finished activity.
        if (presenter!=null){
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
