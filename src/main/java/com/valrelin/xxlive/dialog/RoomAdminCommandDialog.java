/*
 * Shows a full-screen command menu and reports the chosen row to the caller through OnClick. The
 * dialog is built and shown inside the constructor, so there is no separate show call. The builder
 * only carries the context and the callback. Each of the four command rows passes a fixed string
 * to onCommand and then dismisses, while cancel dismisses without any callback.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrelin.xxlive.R;

public class RoomAdminCommandDialog {
    /**
     * Receives the string tied to the tapped row; the callback runs before the dialog is
     * dismissed.
     */
    public interface  OnClick {
        void onCommand(String command);
    }

    private Context context;
    private OnClick onClick;
    private Dialog dialog;

    /**
     * Constructing the object is enough to display the dialog, because initView ends with
     * dialog.show().
     */
    public RoomAdminCommandDialog(RoomAdminCommandDialogBuilder builder)
    {
        this.context = builder.context;
        this.onClick = builder.onClick;

        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_room_admin_command, null);

        dialog = new Dialog(context,R.style.alert_dialog);
        dialog.setContentView(view);
        // The layout is set after setContentView so the window fills the screen instead of keeping
        // its default size.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView sayTV =  view.findViewById(R.id.sayTV);
        TextView outTV =  view.findViewById(R.id.outTV);
        TextView suchTV =  view.findViewById(R.id.suchTV);
        TextView cardTV =  view.findViewById(R.id.cardTV);
        TextView cancelTV =  view.findViewById(com.free1live2.jbsbzb.R.id.cancelTV);

        sayTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onCommand("disableMsg");
                dialog.dismiss();

            }
        });

        outTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onCommand("addKicked");
                dialog.dismiss();

            }
        });

        suchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onCommand("");
                dialog.dismiss();

            }
        });

        cardTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onCommand("0");
                dialog.dismiss();

            }
        });

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling onCommand, so the caller gets no notice
                // that nothing was chosen.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Holds the two constructor inputs; the outer class reads these private fields directly, which
     * Java allows for a nested class.
     */
    public static class RoomAdminCommandDialogBuilder{
        private Context context;
        private OnClick onClick;

        public RoomAdminCommandDialogBuilder(Context context,OnClick onClick){
            this.context = context;
            this.onClick = onClick;
        }
    }
}
