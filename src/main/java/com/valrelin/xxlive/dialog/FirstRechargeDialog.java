/*
 * Shows a full-screen first-recharge dialog with an SVGA animation loaded over the network from
 * the configured static URL. Construction shows the dialog right away. The animation starts later,
 * once parsing completes; if the URL is malformed or parsing fails, the dialog shows without it.
 * The recharge button reports to the caller without closing, while a tap on the outer layout
 * closes the dialog.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.tools.Constants;

import java.net.MalformedURLException;
import java.net.URL;

public class FirstRechargeDialog {

    private Dialog dialog;
    private Context context;
    private OnClick onClick;

    public interface OnClick {
        void onRecharge();
    }

    public static class FirstRechargeDialogBuilder {
        private Context context;
        private OnClick onClick;

        public FirstRechargeDialogBuilder(Context context, OnClick onClick) {
            this.context = context;
            this.onClick = onClick;
        }
    }

    public FirstRechargeDialog(FirstRechargeDialogBuilder builder) {
        this.context = builder.context;
        this.onClick = builder.onClick;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_first_recharge, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        LinearLayout viewLL = view.findViewById(R.id.viewLL);
        ImageView bgIV = view.findViewById(R.id.bgIV);
        TextView rechargeTV = view.findViewById(com.free1live2.jbsbzb.R.id.rechargeTV);
        SVGAImageView svgaIv = view.findViewById(R.id.svgaIv);


        // decodeFromURL returns at once and delivers its result through the completion, so
        // dialog.show below does not wait for the animation.
        SVGAParser parser = new SVGAParser(context);
        try {
            // The file path is appended to the configured static base. If that base has no
            // protocol, new URL throws and the catch below leaves the animation out.
            parser.decodeFromURL(new URL(Constants.Companion.getConfigBean().getStatic_url() + "/style/app/images/mount/golden_horse.svga"), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaIv.setImageDrawable(drawable);
                    // A loop count of 0 makes the SVGAImageView repeat the animation without end.
                    svgaIv.setLoops(0);
                    svgaIv.startAnimation();

                }

                @Override
                public void onError() {

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }


        // Setting a listener makes the background image clickable, so taps on it are consumed here
        // and do nothing more.
        bgIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        rechargeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after recharge; this listener does not dismiss it.
                onClick.onRecharge();
            }
        });

        viewLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the outer layout closes the dialog without calling back.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
