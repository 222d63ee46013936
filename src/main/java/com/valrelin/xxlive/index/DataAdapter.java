/*
 * Binds a list of banner beans to image items in a RecyclerView, loading each bean's image URL
 * with Glide over a placeholder drawable. Item taps go to an optional listener along with the
 * tapped adapter position. The list starts unset and setList does not notify observers, so setList
 * must be called before the RecyclerView asks for counts or binds.
 */
package com.valrelin.xxlive.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.index.bean.IndexBannerListBean;

import java.util.ArrayList;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {

    private ArrayList<IndexBannerListBean> list;

    private Context context;

    public void setList(ArrayList<IndexBannerListBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is cached here for Glide in onBindViewHolder, so binding relies on a holder
        // having been created first.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(list.get(position).getImgUrl()).
                placeholder(R.drawable.index_banner).
                into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //创建ViewHolder

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is
                    // being removed or rebound, and that value is passed on as it is.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }


    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
