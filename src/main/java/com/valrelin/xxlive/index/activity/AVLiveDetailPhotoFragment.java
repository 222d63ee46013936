/*
 * Shows the detail screen's photo tab as a three-column grid backed by a newly created photo
 * adapter.
 */
package com.valrelin.xxlive.index.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.base.BaseFragment;
import com.valrelin.xxlive.index.AVLiveDetailPhotoAdapter;

public class AVLiveDetailPhotoFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private AVLiveDetailPhotoAdapter adapter;

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.fragment_av_live_detail_photo;
    }

    @Override
    public void initView() {
        recyclerView = view.findViewById(R.id.recyclerView);
        // No data is passed to the adapter here, so the notify after setAdapter only redraws
        // whatever the new adapter already holds.
        recyclerView.setLayoutManager(new GridLayoutManager(onContext(), 3));
        adapter = new AVLiveDetailPhotoAdapter();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
