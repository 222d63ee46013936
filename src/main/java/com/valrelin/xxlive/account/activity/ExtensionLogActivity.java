/*
 * Extension log screen listing ExtensionLogAdapter rows in a vertical RecyclerView, closed by the
 * back icon.
 */
package com.valrelin.xxlive.account.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.account.ExtensionLogAdapter;
import com.valrelin.xxlive.base.BaseActivity;

public class ExtensionLogActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backIV;
    private RecyclerView recyclerView;
    private ExtensionLogAdapter adapter;

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_extension_log;
    }

    @Override
    public void initView() {
        backIV = findViewById(R.id.backIV);
        recyclerView = findViewById(R.id.recyclerView);

        backIV.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // No data is passed in, so the rows are whatever ExtensionLogAdapter holds itself;
        // notifyDataSetChanged makes the list draw them.
        adapter = new ExtensionLogAdapter();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }


}
