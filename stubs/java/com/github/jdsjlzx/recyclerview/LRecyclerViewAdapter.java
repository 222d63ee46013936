// Stand-in for LRecyclerView (not served by any registry here): wraps the list's own adapter and
// adds the refresh header row above its rows and the load-more footer row below them. Changes that
// the wrapped adapter announces are passed on with the header's offset.
package com.github.jdsjlzx.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_REFRESH_HEADER = 0x10000333;
    private static final int TYPE_FOOTER = 0x10000444;

    private final RecyclerView.Adapter innerAdapter;
    private View headerRow;
    private View footerRow;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /** LRecyclerView hands in its header and footer rows when this adapter is set on it. */
    void setRows(View headerRow, View footerRow) {
        this.headerRow = headerRow;
        this.footerRow = footerRow;
        notifyDataSetChanged();
    }

    int headerCount() {
        return headerRow != null ? 1 : 0;
    }

    int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headerCount() + innerAdapter.getItemCount() + (footerRow != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_REFRESH_HEADER;
        }
        int inner = position - headerCount();
        return inner < innerAdapter.getItemCount() ? innerAdapter.getItemViewType(inner) : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER || viewType == TYPE_FOOTER) {
            View row = viewType == TYPE_REFRESH_HEADER ? headerRow : footerRow;
            if (row.getParent() instanceof ViewGroup) {
                ((ViewGroup) row.getParent()).removeView(row);
            }
            return new RecyclerView.ViewHolder(row) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isInnerRow(holder)) {
            innerAdapter.onBindViewHolder(holder, position - headerCount());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (isInnerRow(holder)) {
            innerAdapter.onBindViewHolder(holder, position - headerCount(), payloads);
        }
    }

    private boolean isInnerRow(RecyclerView.ViewHolder holder) {
        int type = holder.getItemViewType();
        return type != TYPE_REFRESH_HEADER && type != TYPE_FOOTER;
    }
}
