/*
 * Message list screen with a RecyclerView bound to MessageListAdapter. The back icon finishes it
 * and friendTV opens FriendListActivity. The adapter receives no data from this activity.
 */
package com.valrelin.xxlive.account.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.account.MessageListAdapter;
import com.valrelin.xxlive.base.BaseActivity;

public class MessageListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backIV;
    private RecyclerView recyclerView;
    private TextView friendTV;
    private MessageListAdapter adapter;

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_message_list;
    }

    @Override
    public void initView() {
        backIV = findViewById(R.id.backIV);
        recyclerView = findViewById(R.id.recyclerView);
        friendTV = findViewById(com.valrelin.xxlive.R.id.friendTV);
        backIV.setOnClickListener(this);
        friendTV.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // notifyDataSetChanged after setAdapter asks the list to bind whatever MessageListAdapter
        // already holds.
        adapter = new MessageListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backIV:
                finish();
                break;
            case com.valrelin.xxlive.R.id.friendTV:
                // FriendListActivity is stacked on top, and this screen stays underneath it.
                startActivity(new Intent(this,FriendListActivity.class));
                break;
        }
    }
}
