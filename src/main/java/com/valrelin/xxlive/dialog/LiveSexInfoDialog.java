/*
 * Builds a full-screen profile card for an anchor once, at construction, then fills it in and
 * shows it on each showDialog call. Construction inflates the layout, looks up the views and wires
 * the action buttons. showDialog stores the nickname, id and callback in fields the buttons read,
 * loads the avatar and texts, sets which buttons are visible and shows the dialog. Each action
 * button reports to the callback and then closes the card. The dialog only appears through
 * showDialog, so the callback is always set before a button can be tapped.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.DrawableCenterTextView;
import com.valrelin.xxlive.utils.AppUtils;

/**
 * 描述：直播-点击女主播头像弹框的dialog
 **/
public class LiveSexInfoDialog {
    private Context context;
    private Dialog dialog;
    private ImageView headIV;
    private TextView nameTV;
    private TextView userIDTV;
    private RelativeLayout dialogRL;
    private TextView signTV;
    private TextView likeSexTV;
    private TextView commandTV;
    private TextView openRoomTV;
    private DrawableCenterTextView fansTV;
    private DrawableCenterTextView likeTV;
    private DrawableCenterTextView goldTV;
    private TextView tagTV;
    private TextView indexTV;
    /**
     * Nickname from the latest showDialog call, handed to onTag.
     */
    private String name;
    /**
     * Anchor id from the latest showDialog call, handed to onLikeSex.
     */
    private String id;
    /**
     * Callback passed to showDialog. It is null until the first call and is replaced on every
     * later call.
     */
    private OnClick onClick;

    /**
     * Actions the card reports to its caller. The dialog closes itself after each one, so an
     * implementation does not need to dismiss it.
     */
    public interface OnClick {
        void onIndex();

        void onOpenRoom();

        void onLikeSex(String id);

        void onCommand();

        void onTag(String name);
    }

    /**
     * The builder only carries the context. The card is prepared here but stays hidden until
     * showDialog is called.
     */
    public LiveSexInfoDialog(LiveSexInfoDialogBuilder builder) {
        this.context = builder.context;
        initView();
    }

    public static class LiveSexInfoDialogBuilder {
        private Context context;

        public LiveSexInfoDialogBuilder(Context context) {
            this.context = context;
        }
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_live_sex_info, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        indexTV = view.findViewById(R.id.indexTV);
        nameTV = view.findViewById(com.free1live2.jbsbzb.R.id.nameTV);
        userIDTV = view.findViewById(R.id.userIDTV);
        signTV = view.findViewById(R.id.signTV);
        likeSexTV = view.findViewById(R.id.likeSexTV);
        commandTV = view.findViewById(R.id.commandTV);
        openRoomTV = view.findViewById(R.id.openRoomTV);
        tagTV = view.findViewById(R.id.tagTV);
        fansTV = view.findViewById(R.id.fansTV);
        likeTV = view.findViewById(R.id.likeTV);
        goldTV = view.findViewById(R.id.goldTV);
        headIV = view.findViewById(com.free1live2.jbsbzb.R.id.headIV);
        dialogRL = view.findViewById(R.id.dialogRL);

        // Each button calls the callback before dismissing, so the callback runs while the card is
        // still showing.
        indexTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onIndex();
                dialog.dismiss();
            }
        });

        openRoomTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onOpenRoom();
                dialog.dismiss();
            }
        });

        likeSexTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onLikeSex(id);
                dialog.dismiss();
            }
        });

        commandTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onCommand();
                dialog.dismiss();
            }
        });

        tagTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onTag(name);
                dialog.dismiss();
            }
        });
    }

    /**
     * One instance can be reused. Each call overwrites the shared fields, so later taps use the
     * newest nickname, id and callback.
     */
    public void showDialog(String head_img, String nickname, String anchor_rid, String autograph, String fans, String like, String coins, Boolean showCommand, Boolean showJoin, OnClick onClick) {
        this.name = nickname;
        this.id = anchor_rid;
        this.onClick = onClick;
        Glide.with(context).load(Constants.Companion.getConfigBean().getStatic_url() + head_img)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(headIV);
        nameTV.setText(nickname);
        userIDTV.setText(String.format(context.getString(R.string.id_format_text), anchor_rid));
        signTV.setText(autograph);
        fansTV.setText(String.format(context.getString(R.string.fans_format_text), fans));
        likeTV.setText(String.format(context.getString(R.string.like_format_text), like));
        goldTV.setText(String.format(context.getString(R.string.gold_format_text), coins));
        // The follow label reflects AppUtils.onLikeLike for this id at the moment of the call. It
        // is not refreshed after onLikeSex, because that tap closes the card.
        likeSexTV.setText(AppUtils.onLikeLike(context, anchor_rid) ? "已关注" : "关注");
        // INVISIBLE keeps the hidden buttons' space, so the layout does not shift when they are
        // hidden.
        commandTV.setVisibility(showCommand ? View.VISIBLE : View.INVISIBLE);
        openRoomTV.setVisibility(showJoin ? View.VISIBLE : View.INVISIBLE);
        // Tapping the root layout closes the card without calling any callback. The listener is
        // registered again on every call.
        dialogRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
