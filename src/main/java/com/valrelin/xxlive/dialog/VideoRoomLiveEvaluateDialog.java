/*
 * Shows a full-screen dialog holding a three-column grid backed by EvaluateSelectAdapter, plus an
 * evaluate view. Tapping that view calls OnClick.onEvaluate, which takes no arguments, and then
 * dismisses the dialog. Constructing the object from its builder shows the dialog at once.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.EvaluateSelectAdapter;

public class VideoRoomLiveEvaluateDialog {

    private Dialog dialog;
    private Context context;
    private OnClick onClick;

    public interface OnClick
    {
        void onEvaluate();
    }

    public static class VideoRoomLiveEvaluateDialogBuilder{

        private Context context;
        private OnClick onClick;

        public VideoRoomLiveEvaluateDialogBuilder(Context context, OnClick onClick) {
            this.context = context;
            this.onClick = onClick;
        }
    }

    public VideoRoomLiveEvaluateDialog(VideoRoomLiveEvaluateDialogBuilder builder) {
        this.context = builder.context;
        this.onClick = builder.onClick;

        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_video_room_live_evaluate, null);

        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        RecyclerView recyclerView = view.findViewById(com.free1live2.jbsbzb.R.id.recyclerView);
        TextView evaluateTV = view.findViewById(R.id.evaluateTV);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // The adapter is created with no data argument, so what the grid shows comes from the
        // adapter's own code.
        EvaluateSelectAdapter adapter = new EvaluateSelectAdapter();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        evaluateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing chosen in the grid is passed on. The listener learns only that the view
                // was tapped, and the dialog closes right after.
                onClick.onEvaluate();
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
