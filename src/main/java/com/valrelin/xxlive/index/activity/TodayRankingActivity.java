/*
 * Shows today's ranking for the user id passed in the intent. The first three entries fill three
 * fixed header slots with avatar, nickname and coin count, and entries from the fourth on fill the
 * list below. initView wires the views and asks the presenter for the ranking, sending the id and
 * the isTripartite extra, and the result arrives in onTodayRankingList. The adapter shares the
 * list field, so changing that list and notifying the adapter redraws the rows.
 */
package com.valrelin.xxlive.index.activity;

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
import com.valrelin.xxlive.account.RankingListAdapter;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.index.bean.RoomTodayRankingListBean;
import com.valrelin.xxlive.index.presenter.TodayRankingPresenter;
import com.valrelin.xxlive.index.view.TodayRankingView;
import com.valrelin.xxlive.tools.Constants;

import java.util.ArrayList;

public class TodayRankingActivity extends BaseActivity implements View.OnClickListener, TodayRankingView {
    private ImageView backIV;
    private ImageView oneHeadIV;
    private ImageView twoHeadIV;
    private ImageView threeHeadIV;
    private RecyclerView recyclerView;
    private TextView oneNameTV;
    private TextView twoNameTV;
    private TextView threeNameTV;
    private TextView oneCoinTV;
    private TextView twoCoinTV;
    private TextView threeCoinTV;
    private RelativeLayout oneRL;
    private RelativeLayout twoRL;
    private RelativeLayout threeRL;

    private RankingListAdapter adapter;
    private TodayRankingPresenter presenter;
    /**
     * List shared with the adapter; it holds only ranking entries after the top three.
     */
    private ArrayList<RoomTodayRankingListBean> list;
    /**
     * User id read from the intent under the APP_PROJECT key and sent with the ranking request.
     */
    private String flowUserId;

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_today_ranking;
    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        flowUserId =getIntent().getStringExtra(Constants.Companion.getAPP_PROJECT());

        backIV = findViewById(R.id.backIV);
        recyclerView = findViewById(R.id.recyclerView);
        oneHeadIV = findViewById(R.id.oneHeadIV);
        oneNameTV = findViewById(R.id.oneNameTV);
        oneCoinTV = findViewById(R.id.oneCoinTV);
        oneRL = findViewById(com.valrelin.xxlive.R.id.oneRL);
        twoHeadIV = findViewById(com.valrelin.xxlive.R.id.twoHeadIV);
        twoCoinTV = findViewById(com.valrelin.xxlive.R.id.twoCoinTV);
        twoNameTV = findViewById(com.valrelin.xxlive.R.id.twoNameTV);
        twoRL = findViewById(com.valrelin.xxlive.R.id.twoRL);
        threeHeadIV = findViewById(com.valrelin.xxlive.R.id.threeHeadIV);
        threeNameTV = findViewById(com.valrelin.xxlive.R.id.threeNameTV);
        threeCoinTV = findViewById(com.valrelin.xxlive.R.id.threeCoinTV);
        threeRL = findViewById(com.valrelin.xxlive.R.id.threeRL);

        backIV.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RankingListAdapter();
        // The adapter keeps this same list object, so later changes to list show after
        // notifyDataSetChanged.
        adapter.setList(list);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        presenter = new TodayRankingPresenter(this);
        presenter.attachView(this);
        // isTripartite defaults to 0 when the starting intent does not carry it.
        presenter.onTodayRankingList(flowUserId,getIntent().getIntExtra("isTripartite",0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }

    @Override
    public void onTodayRankingList(ArrayList<RoomTodayRankingListBean> dataList) {
        // the top three are shown in the header, the rest go into the list
        if (dataList.size() > 3) {
            // subList(3, size) takes entries from the fourth on; with five entries, positions 3
            // and 4 go to the list. With three or fewer entries the list is left as it was.
            list.clear();
            list.addAll(dataList.subList(3, dataList.size()));
            adapter.notifyDataSetChanged();
        }
        // Each header slot is filled only when its entry exists; e.g. with two entries the first
        // two slots are filled and threeRL is hidden, and with none all three slots are hidden.
        if (dataList.size() > 0) {
            // The avatar URL is the configured static URL prefix plus the entry's avatar path, and
            // Glide crops the image to a circle.
            Glide.with(this).load(Constants.Companion.getConfigBean().getStatic_url() + dataList.get(0).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(oneHeadIV);
            oneNameTV.setText(dataList.get(0).getNickname());
            // coin_format_text is a format string that receives the entry's coin value.
            oneCoinTV.setText(String.format(getString(com.valrelin.xxlive.R.string.coin_format_text), dataList.get(0).getCoin()));
        }else {
            oneRL.setVisibility(View.GONE);
        }
        if (dataList.size() > 1) {
            // Same steps as the first slot, using the second entry.
            Glide.with(this).load(Constants.Companion.getConfigBean().getStatic_url() + dataList.get(1).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(twoHeadIV);
            twoNameTV.setText(dataList.get(1).getNickname());
            twoCoinTV.setText(String.format(getString(com.valrelin.xxlive.R.string.coin_format_text), dataList.get(1).getCoin()));
        }else {
            twoRL.setVisibility(View.GONE);
        }
        if (dataList.size() > 2) {
            // Same steps as the first slot, using the third entry.
            Glide.with(this).load(Constants.Companion.getConfigBean().getStatic_url() + dataList.get(2).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(threeHeadIV);
            threeNameTV.setText(dataList.get(2).getNickname());
            threeCoinTV.setText(String.format(getString(com.valrelin.xxlive.R.string.coin_format_text), dataList.get(2).getCoin()));
        }else {
            threeRL.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled and the view detached when the activity is destroyed.
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
