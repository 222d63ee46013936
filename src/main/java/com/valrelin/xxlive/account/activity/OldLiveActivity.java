/*
 * Shows an OldLiveAdapter list in a vertical RecyclerView, with a back button that closes the
 * screen. No data is passed to the adapter here, so whatever rows it shows come from the adapter
 * itself.
 */
package com.valrelin.xxlive.account.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.account.OldLiveAdapter;
import com.valrelin.xxlive.base.BaseActivity;

public class OldLiveActivity extends BaseActivity implements View.OnClickListener {
private OldLiveAdapter adapter;
private ImageView backIV;
private RecyclerView recyclerView;
@Override
public int setLayoutId() {
    return com.valrelin.xxlive.R.layout.activity_old_live;
}

@Override
public void initView() {
    backIV = findViewById(R.id.backIV);
    recyclerView = findViewById(R.id.recyclerView);
    backIV.setOnClickListener(this);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(linearLayoutManager);
    adapter = new OldLiveAdapter();
    // The adapter is attached after the layout manager is set; the notify call that follows asks
    // it to redraw whatever it holds.
    recyclerView.setAdapter(adapter);
    adapter.notifyDataSetChanged();
}

@Override
public void onClick(View v) {
    switch (v.getId()) {
        // Only the back button is handled; any other view id is ignored.
        case R.id.backIV:
            finish();
            break;
            default:
                break;
    }
}
}
