/*
 * Shows a vertical list of rooms and opens the room detail screen when a row is tapped. The
 * fragment registers itself as the adapter's click listener, so any row leads to the same detail
 * activity without passing any data.
 */
package com.valrelin.xxlive.index.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.base.BaseFragment;
import com.valrelin.xxlive.index.RoomAdapter;
import com.valrelin.xxlive.tools.OnRecyclerListener;

public class RoomFragment extends BaseFragment implements OnRecyclerListener {
    private RecyclerView recyclerView;
    private RoomAdapter adapter;

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.fragment_room;
    }

    @Override
    public void initView() {
        recyclerView = view.findViewById(R.id.recyclerView);
        // A layout manager must be set before the RecyclerView can lay out the adapter's rows;
        // this one stacks them vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(onContext()));
        adapter = new RoomAdapter();
        adapter.setOnRecyclerListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClickListener(int checkeId) {
        startActivity(new Intent(onContext(),RoomLiveDetailActivity.class));
    }
}
