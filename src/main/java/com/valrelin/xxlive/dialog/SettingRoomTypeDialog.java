/*
 * Shows a full-screen dialog with five room-type choices and reports the tapped one through
 * OnClick. The builder only carries a Context and the listener. The constructor copies them and at
 * once inflates, wires and shows the dialog, so creating the object is what displays it. Each
 * choice calls its own listener method and then dismisses the dialog. The cancel view dismisses
 * without any callback.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrelin.xxlive.R;
import com.valrelin.xxlive.tools.DrawableCenterTextView;

public class SettingRoomTypeDialog {

    private Dialog dialog;
    private Context context;
    /**
     * Must be non-null before any choice is tapped, since every choice handler calls into it
     * without a check.
     */
    private OnClick onClick;

    public interface OnClick
    {
        void onOpen();
        void onPwd();
        void onCard();
        void onLevel();
        void onTime();
    }

    /**
     * Its fields are private but the outer constructor can still read them because the class is
     * nested. There is no setter, so both values are fixed when the builder is created.
     */
    public static class SettingRoomTypeDialogBuilder{

        private Context context;
        private OnClick onClick;

        public SettingRoomTypeDialogBuilder(Context context, OnClick onClick) {
            this.context = context;
            this.onClick = onClick;
        }
    }

    public SettingRoomTypeDialog(SettingRoomTypeDialogBuilder builder) {
        this.context = builder.context;
        this.onClick = builder.onClick;

        initView();
    }

    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root's own layout params are ignored and the window size
        // set just below decides the dialog's extent.
        View view = inflater.inflate(R.layout.dialog_setting_room_type, null);

        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView cancelTV = view.findViewById(com.free1live2.jbsbzb.R.id.cancelTV);
        DrawableCenterTextView openTV = view.findViewById(com.free1live2.jbsbzb.R.id.openTV);
        DrawableCenterTextView pwdTV = view.findViewById(R.id.pwdTV);
        DrawableCenterTextView cardTV = view.findViewById(R.id.cardTV);
        DrawableCenterTextView levelTV = view.findViewById(R.id.levelTV);
        DrawableCenterTextView timeTV = view.findViewById(R.id.timeTV);

        openTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it is called while the dialog is still
                // showing.
                onClick.onOpen();
                dialog.dismiss();
            }
        });
        pwdTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onPwd();
                dialog.dismiss();
            }
        });
        cardTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onCard();
                dialog.dismiss();
            }
        });
        levelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onLevel();
                dialog.dismiss();
            }
        });
        timeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onTime();
                dialog.dismiss();
            }
        });
        // Cancel is the only view here that closes the dialog without notifying the listener.
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Shown only after every listener is attached.
        dialog.show();
    }
}
