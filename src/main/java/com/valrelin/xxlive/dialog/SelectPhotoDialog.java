/*
 * Shows a full-screen dialog that offers camera or album, forwards the choice through
 * OnClick.onCamera or onAlbum and then dismisses; cancel closes the dialog without any callback.
 * The constructor copies the builder's context and callback and immediately inflates, wires and
 * shows the dialog, so constructing it is the only call needed.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrelin.xxlive.R;

public class SelectPhotoDialog {

    private Context context;
    private Dialog dialog;

    private OnClick onClick;

    public SelectPhotoDialog(SelectPhotoDialogBuilder builder){
        this.context = builder.context;
        this.onClick = builder.onClick;

        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_photo,null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView cameraTV = view.findViewById(R.id.cameraTV);
        TextView albumTV = view.findViewById(R.id.albumTV);
        TextView cancelTV = view.findViewById(com.free1live2.jbsbzb.R.id.cancelTV);

        cameraTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it executes while the dialog is still on
                // screen.
                onClick.onCamera();
                dialog.dismiss();
            }
        });
        albumTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onAlbum();
                dialog.dismiss();
            }
        });
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports nothing, so the caller cannot tell it apart from the dialog being
                // closed in any other way.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public interface OnClick{
        void onCamera();
        void onAlbum();
    }

    /**
     * Carries only the context and callback. A null callback would throw when camera or album is
     * tapped.
     */
    public static class SelectPhotoDialogBuilder{

        private Context context;
        private OnClick onClick;

        public SelectPhotoDialogBuilder(Context context, OnClick onClick){
            this.context = context;
            this.onClick = onClick;
        }
    }
}
