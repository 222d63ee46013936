/*
 * Friend list screen: it shows FriendListAdapter rows in a vertical RecyclerView, opens
 * ChatActivity when a row is tapped and closes on the back icon.
 */
package com.valrelin.xxlive.account.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.account.FriendListAdapter;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.tools.OnRecyclerListener;

public class FriendListActivity extends BaseActivity implements View.OnClickListener, OnRecyclerListener {
    private ImageView backIV;
    private RecyclerView recyclerView;
    private FriendListAdapter adapter;

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_friend_list;
    }

    @Override
    public void initView() {
        backIV = findViewById(R.id.backIV);
        recyclerView = findViewById(R.id.recyclerView);

        backIV.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FriendListAdapter();
        // The activity registers itself as the row click listener before the adapter is attached,
        // so row taps reach onItemClickListener.
        adapter.setOnRecyclerListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled here; row taps come through onItemClickListener instead.
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }

    @Override
    public void onItemClickListener(int position) {
        startActivity(new Intent(this, ChatActivity.class));
    }
}
