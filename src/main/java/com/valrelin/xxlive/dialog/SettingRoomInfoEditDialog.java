/*
 * Shows a full-screen edit dialog whose title and input hint come from the builder. The confirm
 * and cancel buttons both only dismiss it, and the class has no callback interface, so callers
 * receive nothing back. Construction alone inflates, fills and shows the dialog.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valrelin.xxlive.R;

public class SettingRoomInfoEditDialog {

    private Context context;
    private Dialog dialog;
    private String title, hint;

    public SettingRoomInfoEditDialog(SettingRoomInfoEditDialogBuilder builder){
        this.context = builder.context;
        this.title = builder.title;
        this.hint = builder.hint;

        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_setting_room_info_edit,null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView titleTV = view.findViewById(R.id.titleTV);
        TextView sureTV = view.findViewById(com.free1live2.jbsbzb.R.id.sureTV);
        TextView cancelTV = view.findViewById(com.free1live2.jbsbzb.R.id.cancelTV);
        EditText contentET = view.findViewById(R.id.contentET);

        // Title and hint are applied before show, so they appear on the first draw.
        titleTV.setText(title);
        contentET.setHint(hint);

        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm behaves exactly like cancel: both only dismiss.
                dialog.dismiss();
            }
        });
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Carries the context plus the title and hint strings, which the dialog places in titleTV and
     * as the hint of contentET.
     */
    public static class SettingRoomInfoEditDialogBuilder{

        private Context context;
        private String title, hint;

        public SettingRoomInfoEditDialogBuilder(Context context, String title, String hint){
            this.context = context;
            this.title = title;
            this.hint = hint;
        }
    }
}
