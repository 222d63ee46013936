/*
 * Binds LiveListBean items into view_room_item rows: a cover image and a circular thumbnail from
 * the item's snapshot, plus a pay overlay when the room has no playable stream. The overlay's look
 * depends on the room's ptid. Its open button reports the row's position and room info to the
 * callback set through setPayInfoCallback. The thumbnail's loading animation starts when a row is
 * attached and is cleared when it is detached.
 */
package com.valrelin.xxlive.live;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.bean.LiveListBean;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.index.bean.RoomInfoBean;
import com.valrelin.xxlive.tools.Constants;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 调用.setPayInfoCallback接口，可以监听点击信息
 */
public class LiveShowListAdapter2 extends BaseQuickAdapter<LiveListBean, BaseViewHolder> {
    /**
     * Optional receiver of open clicks; while it is null, taps on the open button do nothing.
     */
    private RoomPayInfoCallback payInfoCallback;

    public LiveShowListAdapter2(List<LiveListBean> list) {
        super(R.layout.view_room_item, list);
    }

    public void setPayInfoCallback(RoomPayInfoCallback payInfoCallback) {
        this.payInfoCallback = payInfoCallback;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean item) {
        // The view id is set to the adapter position at bind time, so a recycled row takes the id
        // of its new position.
        helper.itemView.setId(helper.getAdapterPosition());
        ImageView imageView = helper.getView(R.id.liveCoverIV);
        ImageView loadingIV = helper.getView(R.id.loadingIV);
        //三方的流使用图片域名拼接，否则使用静态地址拼接
        String imageUrl = "";
        // Example: with isTripartite 1 and snap "a.jpg", the URL is the image domain followed by
        // "a.jpg"; any other flag value uses the static URL as the base.
        if (item.getIsTripartite() == 1) {
            imageUrl = Constants.Companion.getConfigBean().getStatic_image_domain();
        } else {
            imageUrl = Constants.Companion.getConfigBean().getStatic_url();
        }
        Glide.with(mContext)
                .load(imageUrl + item.getSnap())
                .into(imageView);

        Glide.with(mContext)
                .load(imageUrl + item.getSnap())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(loadingIV);

        View pay_view = helper.getView(R.id.pay_view);
        //没有拉流地址且不是免费/计费房间时显示付费信息
        RoomInfoBean liveInfoBean = item.getLiveInfoBean();
        if (liveInfoBean != null) {
            // The overlay is needed only when there is no pull URL and the ptid is neither "0" nor
            // "4". For example, an empty pull URL with ptid "2" shows it, while a non-empty pull
            // URL or ptid "0" hides it.
            boolean is_pay = TextUtils.isEmpty(liveInfoBean.getStream().getPull_url()) && !"0".equals(liveInfoBean.getPtid()) && !"4".equals(liveInfoBean.getPtid());
            if (is_pay) {
                pay_view.setVisibility(View.VISIBLE);
                setPayViewInfo(helper, item);
            } else {
                pay_view.setVisibility(View.GONE);
            }
        } else {
            // The overlay is also hidden when there is no room info, so a recycled row that once
            // showed it does not keep it.
            pay_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ImageView loadingIV = holder.getView(R.id.loadingIV);
        if (loadingIV != null) {
            // A fresh animation is loaded on every attach, and detach clears it, so rows that are
            // off screen stop spinning.
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.loading);
            loadingIV.startAnimation(animation);
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ImageView loadingIV = holder.getView(R.id.loadingIV);
        if (loadingIV != null) {
            loadingIV.clearAnimation();
        }
    }

    /**
     * Fills the overlay from the item's room info, which the caller has already checked is
     * non-null. The blurred background and the avatar always use the static URL as the base,
     * whatever the isTripartite flag.
     */
    private void setPayViewInfo(BaseViewHolder helper, LiveListBean item) {
        RoomInfoBean liveInfoBean = item.getLiveInfoBean();
        String imageUrl = Constants.Companion.getConfigBean().getStatic_url();
        Glide.with(mContext)
                .load(imageUrl + item.getSnap())
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 1)))
                .into((ImageView) helper.getView(com.free1live2.jbsbzb.R.id.userBgIV));
        Glide.with(mContext)
                .load(imageUrl + liveInfoBean.getAnchor().getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(com.free1live2.jbsbzb.R.id.headIV));
        ((TextView) helper.getView(com.free1live2.jbsbzb.R.id.nameTV)).setText(liveInfoBean.getAnchor().getNickname());
        TextView liveHintTV = helper.getView(com.free1live2.jbsbzb.R.id.liveHintTV);
        liveHintTV.setText(liveInfoBean.getPtname());
        TextView openTV = helper.getView(com.free1live2.jbsbzb.R.id.openTV);
        TextView payHintTV = helper.getView(com.free1live2.jbsbzb.R.id.payHintTV);
        // Password ("1") shows only the open button; billing ("4") and ticket ("2") also show the
        // formatted prerequisite and the ptname hint; "3" hides all three. Any other ptid leaves
        // their text and visibility as an earlier binding set them.
        switch (liveInfoBean.getPtid()) {
            case "1":    //密码
                openTV.setText("输入密码观看");
                openTV.setVisibility(View.VISIBLE);
                payHintTV.setVisibility(View.GONE);
                liveHintTV.setVisibility(View.GONE);
                break;
            case "4":     //计费
                openTV.setText("使用金币观看");
                payHintTV.setText(String.format(mContext.getResources().getString(R.string.item_room_time_format), liveInfoBean.getPrerequisite()));
                openTV.setVisibility(View.VISIBLE);
                payHintTV.setVisibility(View.VISIBLE);
                liveHintTV.setVisibility(View.VISIBLE);
                break;
            case "2":   //门票
                openTV.setText("购票入场");
                payHintTV.setText(String.format(mContext.getResources().getString(R.string.item_room_ticket_format), liveInfoBean.getPrerequisite()));
                openTV.setVisibility(View.VISIBLE);
                payHintTV.setVisibility(View.VISIBLE);
                liveHintTV.setVisibility(View.VISIBLE);
                break;
            case "3":
                openTV.setVisibility(View.GONE);
                payHintTV.setVisibility(View.GONE);
                liveHintTV.setVisibility(View.GONE);
                break;
        }
        // Debounced so that rapid taps fire once; the position is read at click time, so it
        // matches the row's current place in the list.
        ClickUtils.applySingleDebouncing(openTV, v -> {
            if (payInfoCallback != null) {
                payInfoCallback.onOpenClick(helper.getAdapterPosition(), liveInfoBean);
            }
        });
        // Finishes the host only when the adapter's context is a BaseActivity; otherwise the tap
        // does nothing.
        helper.getView(com.free1live2.jbsbzb.R.id.backIV).setOnClickListener(v -> {
            if (mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).finish();
            }
        });
    }

    public interface RoomPayInfoCallback {
        void onOpenClick(int position, RoomInfoBean liveInfoBean);
    }
}
