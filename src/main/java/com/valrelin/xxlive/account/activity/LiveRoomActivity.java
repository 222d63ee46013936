/*
 * Live room screen with a message list backed by LiveShowMessageAdapter and three icons wired to
 * one click handler. closeIV is the only icon with a branch in onClick, and that branch opens
 * LiveRoomCloseActivity.
 */
package com.valrelin.xxlive.account.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.index.LiveShowMessageAdapter;

public class LiveRoomActivity extends BaseActivity implements View.OnClickListener {

    private ImageView closeIV;
    private ImageView liveSexIV;
    private ImageView rankingIV;
    private RecyclerView recyclerView;
    private LiveShowMessageAdapter adapter;
    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_live_room;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        rankingIV = findViewById(com.valrelin.xxlive.R.id.rankingIV);
        liveSexIV = findViewById(com.valrelin.xxlive.R.id.liveSexIV);
        closeIV = findViewById(com.valrelin.xxlive.R.id.closeIV);
        rankingIV.setOnClickListener(this);
        liveSexIV.setOnClickListener(this);
        closeIV.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiveShowMessageAdapter();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case com.valrelin.xxlive.R.id.closeIV:
                // No extras are added, so LiveRoomCloseActivity reads a null id, skips its info
                // request and leaves its background image unloaded.
                startActivity(new Intent(this,LiveRoomCloseActivity.class));
                break;
        }
    }

    /**
     * Adds nothing beyond the base class; this screen has no presenter to release.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
