/*
 * Shows one page of a gift grid. The adapter holds the whole gift list but exposes only the slice
 * for page curIndex, pageSize items per page, so a ViewPager of grids can give each page its own
 * adapter over the same list. Each cell shows the gift's name, coin cost and icon, loaded with
 * Glide from the configured static URL plus the icon path. It also shows or hides a selection mark
 * and a second marker based on the bean's flags.
 */
package com.valrelin.xxlive.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.index.bean.RoomGiftBean;
import com.valrelin.xxlive.tools.Constants;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {
    private ArrayList<RoomGiftBean> mDatas;
    private LayoutInflater inflater;
    /**
     * Fixed at eight gifts per page; getCount, getItem and getItemId all offset by curIndex *
     * pageSize.
     */
    private int pageSize=8;
    private int curIndex;//页数下标，表示第几页，从0开始
    private Context mContext;

    public GridViewAdapter(Context context ,ArrayList<RoomGiftBean> mDatas, int curIndex) {
        inflater=LayoutInflater.from(context);
        this.mDatas=mDatas;
        this.curIndex=curIndex;
        this.mContext = context;
    }
    @Override
    public int getCount() {

        // Full pages return pageSize and the last page returns the remainder. Example: 19 gifts,
        // page 2: 19 <= 24, so 19 - 16 = 3 cells.
        if(mDatas.size()<=(curIndex+1)*pageSize)
            return mDatas.size()- curIndex*pageSize;
        else
            return pageSize;
    }
    @Override
    public RoomGiftBean getItem(int position) {
        // Maps the page-local position to a list index; on page 1, position 3 reads element 11.
        return mDatas.get(position+curIndex*pageSize);
    }
    @Override
    public long getItemId(int position) {
        return position+curIndex*pageSize;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_gridview, parent,false);
            holder = new ViewHolder();
            holder.giftNameTV = convertView.findViewById(R.id.textView);
            holder.goldTV = convertView.findViewById(R.id.goldTV);
            holder.giftIV = convertView.findViewById(R.id.imageView);
            holder.item_layout = convertView.findViewById(R.id.item_layout);
            holder.giftSelectIV = convertView.findViewById(R.id.giftSelectIV);
            holder.tdIV = convertView.findViewById(R.id.tdIV);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        RoomGiftBean bean=getItem(position);
        holder.giftNameTV.setText(bean.getGiftname());
        holder.goldTV.setText(bean.getNeedcoin());
        Glide.with(mContext)
                .load(Constants.Companion.getConfigBean().getStatic_url()+bean.getGifticon())
                .into(holder.giftIV);
        // Both visibility states are set on every bind because a recycled cell would otherwise
        // keep the previous gift's marks; INVISIBLE keeps the layout space.
        holder.giftSelectIV.setVisibility(bean.getSelect() ? View.VISIBLE : View.INVISIBLE);
        holder.tdIV.setVisibility(bean.getToy_bind().equals("1") ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        public ImageView giftIV;
        public TextView giftNameTV;
        public TextView goldTV;
        public RelativeLayout item_layout;
        public ImageView giftSelectIV;
        public ImageView tdIV;
    }
}
