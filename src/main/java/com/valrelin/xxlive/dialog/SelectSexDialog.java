/*
 * Shows a full-screen dialog with two choices and a cancel button: manTV calls OnClick.onMan,
 * menTV calls OnClick.onMen, and each tap then dismisses the dialog. The constructor takes its
 * context and callback from a RoomAdminCommandDialogBuilder, then builds and shows the dialog
 * immediately.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrelin.xxlive.R;

public class SelectSexDialog {

    private Context context;
    private Dialog dialog;

    private OnClick onClick;

    public SelectSexDialog(RoomAdminCommandDialogBuilder builder){
        this.context = builder.context;
        this.onClick = builder.onClick;

        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_sex,null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView manTV = view.findViewById(R.id.manTV);
        TextView menTV = view.findViewById(R.id.menTV);
        TextView cancelTV = view.findViewById(com.free1live2.jbsbzb.R.id.cancelTV);

        manTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the callback first and dismisses afterwards, the same order the other
                // choice uses.
                onClick.onMan();
                dialog.dismiss();
            }
        });
        menTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onMen();
                dialog.dismiss();
            }
        });
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling either callback method, so the caller
                // hears nothing.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public interface OnClick{
        void onMan();
        void onMen();
    }

    /**
     * Supplies the context and callback to SelectSexDialog's constructor. A null callback would
     * throw on either choice.
     */
    public static class RoomAdminCommandDialogBuilder{

        private Context context;
        private OnClick onClick;

        public RoomAdminCommandDialogBuilder(Context context, OnClick onClick){
            this.context = context;
            this.onClick = onClick;
        }
    }
}
