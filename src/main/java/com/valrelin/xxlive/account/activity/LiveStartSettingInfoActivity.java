/*
 * Room profile settings form where the back icon finishes the screen and each row opens a dialog.
 * The name, signature, city and contact rows open SettingRoomInfoEditDialog, each built from a
 * title string resource and a fixed hint. The love row opens SettingRoomInfoLoveDialog. Only the
 * birthday dialog reports back into this class, writing the picked day into birthdayTV. The sex
 * radio group sends its changes to onCheckedChanged.
 */
package com.valrelin.xxlive.account.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.dialog.SelectYearMonthDayDialog;
import com.valrelin.xxlive.dialog.SettingRoomInfoEditDialog;
import com.valrelin.xxlive.dialog.SettingRoomInfoLoveDialog;

public class LiveStartSettingInfoActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private ImageView backIV;
    private TextView nameTV;
    private TextView signTV;
    /**
     * Sex selection group; every change of the checked button is delivered to onCheckedChanged.
     */
    private RadioGroup sexRB;
    private TextView birthdayTV;
    private TextView cityTV;
    private TextView loveTV;
    private TextView cardTV;


    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_live_start_setting_info;
    }

    @Override
    public void initView() {
        // backIV and nameTV come from com.free1live2.jbsbzb.R and the rest from
        // com.valrelin.xxlive.R. The case labels in onClick must use the matching class for each ID.
        backIV = findViewById(R.id.backIV);
        nameTV = findViewById(R.id.nameTV);
        signTV = findViewById(com.valrelin.xxlive.R.id.signTV);
        birthdayTV = findViewById(com.valrelin.xxlive.R.id.birthdayTV);
        cityTV = findViewById(com.valrelin.xxlive.R.id.cityTV);
        loveTV = findViewById(com.valrelin.xxlive.R.id.loveTV);
        cardTV = findViewById(com.valrelin.xxlive.R.id.cardTV);
        sexRB = findViewById(com.valrelin.xxlive.R.id.sexRB);
        backIV.setOnClickListener(this);
        nameTV.setOnClickListener(this);
        signTV.setOnClickListener(this);
        birthdayTV.setOnClickListener(this);
        cityTV.setOnClickListener(this);
        loveTV.setOnClickListener(this);
        cardTV.setOnClickListener(this);
        sexRB.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backIV:
                finish();
                break;
            case R.id.nameTV:
                // Builds the edit dialog from a builder holding this activity, a title read from
                // string resources and a literal hint. Nothing is read back from the dialog in
                // this class.
                SettingRoomInfoEditDialog dialog = new SettingRoomInfoEditDialog(new SettingRoomInfoEditDialog.SettingRoomInfoEditDialogBuilder(this, getString(com.valrelin.xxlive.R.string.setting_room_info_change_name), "请输入昵称"));
                break;
            case com.valrelin.xxlive.R.id.signTV:
                SettingRoomInfoEditDialog dialog2 = new SettingRoomInfoEditDialog(new SettingRoomInfoEditDialog.SettingRoomInfoEditDialogBuilder(this, getString(com.valrelin.xxlive.R.string.setting_room_info_change_sign), "请输入签名"));
                break;
            case com.valrelin.xxlive.R.id.birthdayTV:
                // onSure delivers two strings, and birthdayTV shows dayStr, replacing whatever
                // text it held before.
                SelectYearMonthDayDialog yearMonthDayDialog = new SelectYearMonthDayDialog(new SelectYearMonthDayDialog.SelectYearMouthDayDialogBuilder(this,"","","", new SelectYearMonthDayDialog.OnClick() {
                    @Override
                    public void onSure(String dayStr, String yearMonthDayStr) {
                        birthdayTV.setText(dayStr);
                    }
                }));
                break;
            case com.valrelin.xxlive.R.id.cityTV:
                // City row reuses the same edit dialog with the city title resource and its own
                // hint.
                SettingRoomInfoEditDialog dialog3 = new SettingRoomInfoEditDialog(new SettingRoomInfoEditDialog.SettingRoomInfoEditDialogBuilder(this, getString(com.valrelin.xxlive.R.string.setting_room_info_change_city), "请输入家乡"));
                break;
            case com.valrelin.xxlive.R.id.loveTV:
                // The love row uses its own dialog type, whose builder takes only the context,
                // with no title or hint.
                SettingRoomInfoLoveDialog dialog4 = new SettingRoomInfoLoveDialog(new SettingRoomInfoLoveDialog.SettingRoomInfoLoveDialogBuilder(this));
                break;
            case com.valrelin.xxlive.R.id.cardTV:
                // Contact row reuses the edit dialog with the card title resource and its own
                // hint.
                SettingRoomInfoEditDialog dialog5 = new SettingRoomInfoEditDialog(new SettingRoomInfoEditDialog.SettingRoomInfoEditDialogBuilder(this, getString(com.valrelin.xxlive.R.string.setting_room_info_change_card), "请输入联系方式 如:微信"));
                break;
        }
    }

    /**
     * Called by sexRB with the newly checked button's ID whenever the selection changes.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioRB, int checkeId) {
    }
}
