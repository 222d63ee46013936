/*
 * Shows a full-screen message input, prefilled from an optional tag and an earlier draft, and
 * returns the text to the caller through OnClick. Cancelling hands back the current text through
 * onCancelMsg. Sending needs non-empty text and, for users at level 10 or above, a phone number in
 * the saved user-detail JSON. When that number is missing, an AlertDialog offering
 * BindPhoneActivity is shown instead of sending.
 */
package com.valrelin.xxlive.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.activity.BindPhoneActivity;
import com.valrelin.xxlive.account.bean.UserInfoBean;
import com.valrelin.xxlive.base.LiveApplication;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.utils.AppUtils;
import com.valrelin.xxlive.utils.SharedPrefUtil;

public class RoomSendMsgDialog {
    /**
     * onSendMsg gets the final text; onCancelMsg gets the text as it stood when the user backed
     * out.
     */
    public interface  OnClick {
        void onSendMsg(String content);
        void onCancelMsg(String oldContent);
    }

    private Context context;
    private String content;
    private String oldContent;
    private OnClick onClick;
    private Dialog dialog;
    /**
     * Public, so callers can reach the input field directly.
     */
    public EditText contentET;

    public RoomSendMsgDialog(RoomSendMsgDialogBuilder builder)
    {
        this.context = builder.context;
        this.content = builder.content;
        this.oldContent = builder.oldContent;
        this.onClick = builder.onClick;

        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_room_send_msg, null);

        dialog = new Dialog(context,R.style.transcutestyle1);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView okTV =  view.findViewById(R.id.okTV);
        contentET =  view.findViewById(R.id.contentET);
        LinearLayout sayLL =  view.findViewById(R.id.sayLL);

        // With no tag, the field shows only the old draft. Otherwise the tag is formatted with
        // room_say_tag_format and the draft is appended after it.
        if (TextUtils.isEmpty(content))
            contentET.setText(oldContent);
        else
            contentET.setText(String.format(context.getString(R.string.room_say_tag_format),content) + oldContent);

        sayLL.setOnClickListener(v->{
            // Hides the keyboard before dismissing, then reports the current text rather than the
            // text the dialog opened with.
            AppUtils.hideAllKeyboard(contentET, context);

            onClick.onCancelMsg(contentET.getText().toString());
            dialog.dismiss();
        });

        okTV.setOnClickListener(v -> {
            String level = Constants.Companion.getUserAmountBean().getUserLevel();
            // The level is a string from Constants. An empty level skips the phone check, and only
            // levels of 10 and up need a bound phone.
            if(!TextUtils.isEmpty(level)&& Integer.parseInt(level)>=10){
                //检查是否绑定手机号码
                String userDetailStr = SharedPrefUtil.Companion.with(LiveApplication.getInstance().getApplicationContext()).getStringEntity(Constants.Companion.getUSER_DETAIL_INFO());
                Gson gson = new Gson();
                UserInfoBean userDetailBean = null;
                // The saved user detail is read as JSON. If no string is stored, or the bean has
                // no phone, phone stays empty and the bind prompt is shown instead of sending.
                if(!TextUtils.isEmpty(userDetailStr)){
                    userDetailBean = gson.fromJson(userDetailStr,UserInfoBean.class);
                }

                String phone = "";
                if(userDetailBean!=null){
                    phone = userDetailBean.getPhone();
                }
                if(TextUtils.isEmpty(phone)){
                    showBindPhoneDialog();
                    return;
                }
            }
            String content = contentET.getText().toString();
            // Empty text does nothing: the dialog stays open and no callback runs.
            if (!TextUtils.isEmpty(content))
            {
                AppUtils.hideAllKeyboard(contentET, context);

                onClick.onSendMsg(content);
                dialog.dismiss();
            }

        });

        dialog.show();
    }

    /**
     * Shows a system AlertDialog on top of this one. The negative button starts BindPhoneActivity
     * and the positive one only closes the prompt. The message dialog itself stays open in both
     * cases.
     */
    private void showBindPhoneDialog(){
        new AlertDialog.Builder(context).
                setMessage("\u4e3a\u4e86\u907f\u514d\u8d26\u53f7\u4e22\u5931\u548c\u8d26\u6237\u8d44\u91d1\u5b89\u5168\uff0c\u9700\u8981\u7ed1\u5b9a\u624b\u673a\u53f7\u7801\u624d\u53ef\u53d1\u8a00\u3002").
                setNegativeButton("\u786e\u5b9a", (di, which) -> {
                    Intent intent = new Intent(context, BindPhoneActivity.class);
                    context.startActivity(intent);
                    di.dismiss();
                })
                .setPositiveButton("\u53d6\u6d88",(di,which)->{
                    di.dismiss();
                })
                .create().
                show();
    }

    /**
     * Carries the context, optional tag, previous draft and callback that the constructor reads.
     */
    public static class RoomSendMsgDialogBuilder{
        private Context context;
        private String content;
        private String oldContent;
        private OnClick onClick;

        public RoomSendMsgDialogBuilder(Context context,String content,String oldContent,OnClick onClick){
            this.context = context;
            this.content = content;
            this.oldContent = oldContent;
            this.onClick = onClick;
        }
    }
}
