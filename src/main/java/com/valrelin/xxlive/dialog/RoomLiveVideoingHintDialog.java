/*
 * Shows a full-screen hint dialog as soon as it is constructed. Its only control, dontLikeTV,
 * dismisses it, and nothing is reported back to the caller.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrelin.xxlive.R;

public class RoomLiveVideoingHintDialog {

    private Context context;
    private Dialog dialog;

    /**
     * The builder supplies only a context; creating the object displays the dialog, since the
     * class has no separate show method.
     */
    public RoomLiveVideoingHintDialog(RoomLiveVideoingHintDialogBuilder builder)
    {
        this.context = builder.context;

        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_room_live_videoing_hint, null);

        dialog = new Dialog(context,R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView dontLikeTV = view.findViewById(R.id.dontLikeTV);

        dontLikeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Holds the context that the dialog's constructor reads.
     */
    public static class RoomLiveVideoingHintDialogBuilder{
        private Context context;

        public RoomLiveVideoingHintDialogBuilder(Context context){
            this.context = context;
        }
    }
}
