/*
 * Binds live room entries to list items: nickname, online count, title and city as text, a
 * snapshot image, and a room-type badge. The snapshot URL prefix is picked per item from the
 * shared config. The badge text comes from a switch on the limit's type id, the same id that
 * decides whether the badge is visible.
 */
package com.valrelin.xxlive.index;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.bean.LiveListBean;
import com.valrelin.xxlive.tools.Constants;

public class HomeItemAdapter extends BaseQuickAdapter<LiveListBean, BaseViewHolder> {
    public HomeItemAdapter() {
        super(R.layout.item_index_live);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean item) {
        helper.setText(R.id.liveNameTV,item.getNickname())
                .setText(R.id.lspCountTV,item.getOnline())
                .setText(R.id.signTV,item.getRoomTitle())
                .setText(R.id.addressTV,item.getCity())
                .setGone(R.id.liveTypeLL,!"0".equals(item.getLimit().getPtid()))
                .setGone(R.id.signTV,!TextUtils.isEmpty(item.getRoomTitle()))
                .setGone(R.id.tdIV, "1".equals(item.getToy_status()))
                .setGone(R.id.rankingIV, !"0".equals(item.getLast_week_rank()));
        String appUrl ;
        // An isTripartite of 1 loads from the static image domain; any other value uses the static
        // URL.
        if(item.getIsTripartite()==1){
            appUrl = Constants.Companion.getConfigBean().getStatic_image_domain();
        }else{
            appUrl = Constants.Companion.getConfigBean().getStatic_url();
        }
        // Cross-fade is enabled so the placeholder fades out while the snapshot fades in.
        DrawableCrossFadeFactory factory =new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();

        Glide.with(mContext)
        .load(appUrl+item.getSnap())
        .error(R.drawable.test_app_bg)
        .placeholder(R.drawable.test_app_bg)
        .transition(DrawableTransitionOptions.withCrossFade(factory))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into((ImageView) helper.getView(R.id.livePhotoIV));
        // Ids other than 0 to 4 leave liveTypeTV unchanged, so a recycled item can keep the
        // previous room's text; for 2 and 4 the prerequisite value fills a format string.
        switch (item.getLimit().getPtid()) {
            case "0":
                helper.setText(R.id.liveTypeTV, "");
                break;
            case "1":
                helper.setText(R.id.liveTypeTV, "密码房");
                break;
            case "2":
                helper.setText(R.id.liveTypeTV, String.format(mContext.getString(R.string.item_room_ticket_format), item.getLimit().getPrerequisite()));
                break;
            case "3":
                helper.setText(R.id.liveTypeTV, "等级房");
                break;
            case "4":
                helper.setText(R.id.liveTypeTV, String.format(mContext.getString(R.string.item_room_time_format), item.getLimit().getPrerequisite()));
                break;
        }
    }
}
