/*
 * Displays a vertical list through LiveGetOldAdapter, with a back icon that finishes the screen.
 * No data source is handed to the adapter here, so what the list shows depends only on the
 * adapter.
 */
package com.valrelin.xxlive.account.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.account.LiveGetOldAdapter;
import com.valrelin.xxlive.base.BaseActivity;

public class LiveGetOldActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backIV;
    private RecyclerView recyclerView;
    private LiveGetOldAdapter adapter;

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_live_get_old;
    }

    @Override
    public void initView() {
        backIV = findViewById(R.id.backIV);
        recyclerView = findViewById(R.id.recyclerView);
        backIV.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets no list or listener from this activity. notifyDataSetChanged then asks
        // the RecyclerView to bind whatever the adapter already holds.
        adapter = new LiveGetOldAdapter();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backIV:
                finish();
                break;
        }
    }
}
