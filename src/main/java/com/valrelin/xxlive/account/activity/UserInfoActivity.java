/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex and signature. initView
 * wires the click handlers, attaches a UserInfoPresenter and asks it for the profile, which comes
 * back through getUserInfo and fills the views. Each edit dialog or photo picker hands its result
 * to the presenter, which reports back through the UserInfoView callbacks below. Photos from the
 * camera (request 2001), the album picker or a returned content URI (request 2002) all go to
 * presenter.compressFile, and a new avatar comes back through onSaveHead. The presenter is
 * detached in onDestroy.
 */
package com.valrelin.xxlive.account.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.free1live2.jbsbzb.R;
import com.google.gson.Gson;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.valrelin.xxlive.account.bean.UserInfoBean;
import com.valrelin.xxlive.account.presenter.UserInfoPresenter;
import com.valrelin.xxlive.account.view.UserInfoView;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.dialog.AppEditDialog;
import com.valrelin.xxlive.dialog.SelectPhotoDialog;
import com.valrelin.xxlive.dialog.SelectSexDialog;
import com.valrelin.xxlive.tools.AppCheckPermissionTools;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.utils.FileUtil;
import com.valrelin.xxlive.utils.MediaLoader;
import com.valrelin.xxlive.utils.SharedPrefUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 用户信息
 */
public class UserInfoActivity extends BaseActivity implements UserInfoView, View.OnClickListener {

    private UserInfoPresenter presenter;
    private ImageView backIV;
    private TextView userNameTV;
    private TextView sexTV;
    private TextView signTV;
    private ImageView userHeadIV;
    /**
     * Starts as an empty bean in initView and is replaced by the server profile once getUserInfo
     * is called back.
     */
    private UserInfoBean bean;
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public int setLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        // The presenter must be attached before getUserInfo is requested, so that its reply can
        // reach this view.
        bean = new UserInfoBean();
        backIV = findViewById(R.id.backIV);


        userNameTV = findViewById(R.id.userNameTV);
        sexTV = findViewById(R.id.sexTV);
        signTV = findViewById(R.id.signTV);

        userHeadIV = findViewById(R.id.userHeadIV);


        backIV.setOnClickListener(this);
        userNameTV.setOnClickListener(this);
        sexTV.setOnClickListener(this);
        signTV.setOnClickListener(this);
        userHeadIV.setOnClickListener(this);
        presenter = new UserInfoPresenter(this);
        presenter.attachView(this);
        presenter.getUserInfo();
        // Configures the album library with MediaLoader, which the picker started in onAlbum
        // relies on. This runs on every initView.
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader())
                .build()
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backIV:
                finish();
                break;
            case R.id.userNameTV:
                // Builds an edit dialog with an empty initial text. Its confirm callback sends the
                // entered nickname to the presenter, and the label only changes when
                // onChangeUserName is called back.
                AppEditDialog.AppEditDialogBuilder builder = new AppEditDialog.AppEditDialogBuilder(UserInfoActivity.this, "", new AppEditDialog.OnClick() {
                    @Override
                    public void onSure(String content) {
                        presenter.onChangeUserName(content);
                    }
                });
                AppEditDialog appEditDialog = new AppEditDialog(builder);
                break;
            case R.id.sexTV:
                // Sex is sent as a code: onMan sends "0" and onMen sends "1". onChangeUserSex and
                // getUserInfo map the code back to a label.
                SelectSexDialog.RoomAdminCommandDialogBuilder selectSexBuilder = new SelectSexDialog.RoomAdminCommandDialogBuilder(UserInfoActivity.this, new SelectSexDialog.OnClick() {
                    @Override
                    public void onMan() {
                        presenter.onChangeUserSex("0");
                    }

                    @Override
                    public void onMen() {
                        presenter.onChangeUserSex("1");
                    }
                });
                SelectSexDialog s = new SelectSexDialog(selectSexBuilder);
                break;
            case R.id.signTV:
                // Same edit dialog as for the nickname, but the confirmed text goes to
                // presenter.onChangeUserSign.
                AppEditDialog.AppEditDialogBuilder signbuilder = new AppEditDialog.AppEditDialogBuilder(UserInfoActivity.this, "", new AppEditDialog.OnClick() {
                    @Override
                    public void onSure(String content) {
                        presenter.onChangeUserSign(content);
                    }
                });
                AppEditDialog asignEditDialog = new AppEditDialog(signbuilder);
                break;
            case R.id.userHeadIV:
                SelectPhotoDialog.SelectPhotoDialogBuilder selectPhotoBuilder = new SelectPhotoDialog.SelectPhotoDialogBuilder(UserInfoActivity.this, new SelectPhotoDialog.OnClick() {
                    @Override
                    public void onCamera() {
                        // The camera opens only when both the camera check and the storage check
                        // pass. Otherwise this tap does nothing.
                        if(AppCheckPermissionTools.onCheckCamera(UserInfoActivity.this) && AppCheckPermissionTools.onCheckStorage(UserInfoActivity.this)){
                            Intent ii = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The photo is written through a FileProvider URI to a file named by
                            // USER_PHOTO_NAME. The authority string must match the provider
                            // declared for the app, or getUriForFile throws.
                            ii.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(UserInfoActivity.this, "com.free1live2.jbsbzb", FileUtil.createFile(UserInfoActivity.this, Constants.Companion.getUSER_PHOTO_NAME())));
                            // Request code 2001 is what onActivityResult matches to read the
                            // captured photo back.
                            startActivityForResult(ii, 2001);
                        }
                    }

                    @Override
                    public void onAlbum() {
                        // multipleChoice is capped by selectCount(1), so the result list holds at
                        // most one image, and only its first entry is used.
                        Album.image(UserInfoActivity.this)
                                .multipleChoice()
                                .camera(true)
                                .columnCount(3)
                                .selectCount(1)
                                .widget(
                                        Widget.newDarkBuilder(UserInfoActivity.this)
                                                .title("选择照片")
                                                .statusBarColor(ContextCompat.getColor(UserInfoActivity.this, R.color.colorPrimaryDark))
                                                .toolBarColor(ContextCompat.getColor(UserInfoActivity.this, R.color.main_tab_bg))
                                                .navigationBarColor(Color.WHITE)
                                                .mediaItemCheckSelector(ContextCompat.getColor(UserInfoActivity.this, R.color.search_hint_color), ContextCompat.getColor(UserInfoActivity.this, R.color.main_color))
                                                .bucketItemCheckSelector(ContextCompat.getColor(UserInfoActivity.this, R.color.search_hint_color), ContextCompat.getColor(UserInfoActivity.this, R.color.main_color))
                                                .buttonStyle(Widget.ButtonStyle.newLightBuilder(UserInfoActivity.this)
                                                                .setButtonSelector(Color.WHITE, Color.WHITE)
                                                                .build()
                                                )
                                                .build()
                                )
                                .onResult(new Action<ArrayList<AlbumFile>>() {
                                    @Override
                                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                        // An empty selection is ignored, so compressFile is never
                                        // called without a path.
                                        if(result.size() > 0){
                                            presenter.compressFile(result.get(0).getPath());
                                        }
                                    }
                                })
                                .onCancel(new Action<String>() {
                                    // Cancelling the picker is a no-op and leaves the current
                                    // avatar unchanged.
                                    @Override
                                    public void onAction(@NonNull String result) {
                                    }
                                })
                                .start();
                    }
                });
                SelectPhotoDialog sps = new SelectPhotoDialog(selectPhotoBuilder);
                break;
        }
    }

    @Override
    public void onChangeUserName(String userName) {
        userNameTV.setText(userName);
        // The nickname is also saved to shared preferences under USER_NAME. Sex and signature
        // changes only update their labels.
        SharedPrefUtil.Companion.with(UserInfoActivity.this).saveEntity(Constants.Companion.getUSER_NAME(),userName);
    }

    @Override
    public void onChangeUserSex(String sex) {
        // "1" is shown as 女 (female) and any other value, including "0", as 男 (male).
        sexTV.setText(sex.equals("1") ? "女" : "男");
    }

    @Override
    public void onChangeUserSign(String sign) {
        signTV.setText(sign);
    }

    @Override
    public void getUserInfo(UserInfoBean bean) {
        // The whole bean is cached as JSON under USER_DETAIL_INFO before the views are filled.
        SharedPrefUtil.Companion.with(UserInfoActivity.this).saveEntity(Constants.Companion.getUSER_DETAIL_INFO(), new Gson().toJson(bean));
        this.bean = bean;
        // The avatar is loaded from the bean's headImg and circle-cropped, with the app icon shown
        // while it loads.
        Glide.with(this).load(bean.getHeadImg()).placeholder(R.mipmap.app_y_icon).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userHeadIV);
        userNameTV.setText(bean.getNickname());
        signTV.setText(bean.getDescription());
        sexTV.setText(bean.getSex().equals("1") ? "女" : "男");
    }

    @Override
    public void onSaveHead(File file) {
        // Shows the new avatar straight from the local file with the same circle crop and
        // placeholder as the server image.
        Glide.with(UserInfoActivity.this).load(Uri.fromFile(file)).placeholder(R.mipmap.app_y_icon).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userHeadIV);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the camera, no data Intent is read, because the image was written to the file passed
        // as EXTRA_OUTPUT. It is looked up again by the same USER_PHOTO_NAME.
        if (requestCode == 2001) {
            File file = new File(FileUtil.getFile(Constants.Companion.getUSER_PHOTO_NAME()).getAbsolutePath());
            // File.length() returns 0 for a missing or empty file, so a cancelled capture never
            // reaches compressFile.
            if (file.length() > 0) {
                presenter.compressFile(FileUtil.getFile(Constants.Companion.getUSER_PHOTO_NAME()).getAbsolutePath());
            }
        } else {
            if (requestCode == 2002) {
                // For request 2002 the image arrives as a URI in the Intent. It is turned into a
                // file path, and a null Intent or empty path is skipped.
                if (data != null) {
                    Uri uri = data.getData();
                    String path = FileUtil.getFilePathByUri(UserInfoActivity.this, uri);
                    if (!TextUtils.isEmpty(path)) {
                        presenter.compressFile(path);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initView created the presenter. Pending requests
        // are cancelled before the view is detached.
        if(null != presenter){
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
