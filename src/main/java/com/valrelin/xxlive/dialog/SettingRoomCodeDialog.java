/*
 * Shows a full-screen dialog from the dialog_setting_room_code layout; sureTV, its only wired
 * control, closes it. The constructor takes the context from its builder and builds and shows the
 * dialog immediately, and nothing is returned to the caller.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrelin.xxlive.R;

public class SettingRoomCodeDialog {

    private Context context;
    private Dialog dialog;

    public SettingRoomCodeDialog(SettingRoomCodeDialogBuilder builder){
        this.context = builder.context;

        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_setting_room_code,null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView sureTV = view.findViewById(com.free1live2.jbsbzb.R.id.sureTV);

        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses the dialog; no callback exists to notify.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Carries just the context, since this dialog reports nothing back.
     */
    public static class SettingRoomCodeDialogBuilder{

        private Context context;

        public SettingRoomCodeDialogBuilder(Context context){
            this.context = context;
        }
    }
}
