/*
 * Base bottom-sheet dialog fragment for MVP screens. It inflates the root view once from
 * setLayoutId and reuses it, detaching it from any old parent before returning it. The first
 * inflation also creates the loading dialog and registers with EventBus. initView runs in
 * onViewCreated each time a view is created, and onStart posts BaseBottomSheetFragmentRunnable to
 * the root view. Long and centre toasts do nothing here, and onDestroy unregisters from EventBus.
 */
package com.valrelin.xxlive.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.valrelin.xxlive.account.bean.UserInfoBean;
import com.valrelin.xxlive.appcontent.MvpView;
import com.valrelin.xxlive.dialog.LoadingDialog;
import com.valrelin.xxlive.eventbus.BaseEventBus;
import com.valrelin.xxlive.game.bean.GameConfigBean;
import com.valrelin.xxlive.index.bean.IndexBannerBean;
import com.valrelin.xxlive.index.bean.RoomUserInfoBean;
import com.valrelin.xxlive.index.bean.UserAmountBean;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.utils.SharedPrefUtil;

import de.greenrobot.event.EventBus;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment implements MvpView {
    /**
     * Cached root view, kept across view recreation so inflation, dialog creation and EventBus
     * registration happen once per fragment instance.
     */
    protected View view;
    private LoadingDialog loadingDialog;

    /**
     * Returns null before attach or after detach, which the toast helpers check for.
     */
    public Context onContext() {
        return getContext();
    }


    @Override
    public void onStart() { // 在 Fragment 进入到这个阶段的时候，就说明当前 Fragment 是可见的了
        super.onStart();
        // 获取到 Fragment 的根视图
        View fragment = getView();
        // 使用 post 方法，在视图绘制完成后执行代码
        fragment.post(new BaseBottomSheetFragmentRunnable(fragment));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(setLayoutId(), container, false);
            // onContext is available here because onCreateView runs while the fragment is
            // attached.
            loadingDialog = new LoadingDialog(new LoadingDialog.Builder(onContext()));
            EventBus.getDefault().register(this);
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike BaseFragment, initView runs on every onViewCreated, so it must cope with being
        // called again on the same cached view.
        initView();
    }

    /**
     * Subclasses build their UI here, after the view has been created.
     */
    public abstract void initView();

    /**
     * Layout resource, inflated only once into the cached root view.
     */
    public abstract int setLayoutId();

    @Override
    public void onLiveLike(String id) {

    }

    @Override
    public void onUnLiveLike(String id) {

    }

    @Override
    public void onLiveSexInfo(RoomUserInfoBean userFocusListDTO, boolean isLike) {

    }

    @Override
    public void onIndexBanner(IndexBannerBean bannerData) {

    }

    @Override
    public void onUserAmount(UserAmountBean data) {

    }


    @Override
    public void onAppConfigData() {

    }

    @Override
    public void onAppConfigDataError() {

    }

    @Override
    public void getAppGameConfigData(GameConfigBean data) {

    }

    @Override
    public void showLoading() {
        // The loading dialog exists only after the first onCreateView, so calls before that have
        // nothing to show.
        loadingDialog.showDialog();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismissDialog();
    }

    @Override
    public void showToast(String msg) {
        // The context is checked because a toast may be requested after the fragment has detached.
        if (!TextUtils.isEmpty(msg) && onContext() != null && !"null".equalsIgnoreCase(msg)) {
            Toast.makeText(onContext(), msg, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Does nothing; long toasts are dropped for this fragment type.
     */
    @Override
    public void showToastLong(String msg) {

    }

    @Override
    public void showTopToast(String msg) {
        if (!TextUtils.isEmpty(msg) && onContext() != null && !"null".equalsIgnoreCase(msg)) {
            Toast toast = Toast.makeText(onContext(), msg, Toast.LENGTH_SHORT);
            // Shown 20 pixels below the top edge.
            toast.setGravity(Gravity.TOP, 0, 20);
            toast.show();
        }
    }

    /**
     * Does nothing; centre toasts are dropped for this fragment type.
     */
    @Override
    public void showCenterToast(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the single registration made in the first onCreateView, since onDestroy runs once
        // per instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {
        // Same storage as the other base classes: the bean as JSON under USER_DETAIL_INFO.
        SharedPrefUtil.Companion.with(onContext()).saveEntity(Constants.Companion.getUSER_DETAIL_INFO(), new Gson().toJson(userInfoBean));

    }

    /**
     * eventbus 用这个 忽略公共事件
     */
    public void onEventMainThread(BaseEventBus messageEvent) {

    }
}
