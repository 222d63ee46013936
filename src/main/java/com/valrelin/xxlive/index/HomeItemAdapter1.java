/*
 * Binds live room entries to a second item layout with fewer fields: nickname, online count, city,
 * a snapshot image and a room-type badge. The URL prefix and badge text are chosen as in
 * HomeItemAdapter. The snapshot is loaded with only a placeholder, with no error image, cross-fade
 * or explicit disk cache setting. Title, toy and ranking views are not touched.
 */
package com.valrelin.xxlive.index;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.bean.LiveListBean;
import com.valrelin.xxlive.tools.Constants;

public class HomeItemAdapter1 extends BaseQuickAdapter<LiveListBean, BaseViewHolder> {
    public HomeItemAdapter1() {
        super(R.layout.item_index_live_three);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean item) {
        helper.setText(R.id.liveNameTV,item.getNickname())
                .setText(R.id.lspCountTV,item.getOnline())
                .setText(R.id.addressTV,item.getCity())
                .setGone(R.id.liveTypeLL,!"0".equals(item.getLimit().getPtid()));
            String appUrl ;
            // An isTripartite of 1 selects the static image domain and any other value the static
            // URL; the snapshot path is appended directly.
            if(item.getIsTripartite()==1){
                appUrl = Constants.Companion.getConfigBean().getStatic_image_domain();
            }else{
                appUrl = Constants.Companion.getConfigBean().getStatic_url();
            }
        Glide.with(mContext)
        .load(appUrl+item.getSnap())
        .placeholder(R.drawable.test_app_bg)
        .into((ImageView) helper.getView(R.id.livePhotoIV));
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
