/*
 * Base support fragment for MVP screens. It inflates its root view once from setLayoutId and
 * returns the same view on later onCreateView calls, detaching it from any previous parent first.
 * On that first inflation it also creates the loading dialog, registers with EventBus and calls
 * initView, so initView runs once per fragment instance rather than once per view creation. Toast
 * helpers skip empty or "null" text and a missing context, centre toasts are ignored, and
 * onDestroy unregisters from EventBus.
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

import androidx.fragment.app.Fragment;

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

public abstract class BaseFragment extends Fragment implements MvpView {
    /**
     * Cached root view, non-null after the first onCreateView and reused for the life of the
     * instance.
     */
    protected View view;
    /**
     * Exists only after the first onCreateView, so showLoading and hideLoading must come later.
     */
    private LoadingDialog loadingDialog;

    public Context onContext() {
        return getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(setLayoutId(), container, false);
            loadingDialog = new LoadingDialog(new LoadingDialog.Builder(onContext()));
            EventBus.getDefault().register(this);
            // Runs only on first inflation, so views in the cached root keep their state when the
            // fragment's view is recreated.
            initView();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;

    }

    /**
     * Called once, right after the first inflation, with view already set.
     */
    public abstract void initView();

    /**
     * Layout resource inflated into the cached root view.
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
        loadingDialog.showDialog();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismissDialog();
    }

    @Override
    public void showToast(String msg) {
        // Both public toast methods share the private overload and differ only in duration.
        showToast(msg, Toast.LENGTH_SHORT);

    }

    @Override
    public void showToastLong(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    private void showToast(String msg, int duration) {
        // Skips null or empty text, the literal "null" in any case, and a detached fragment whose
        // context is null.
        if (!TextUtils.isEmpty(msg) && onContext() != null && !"null".equalsIgnoreCase(msg)) {
            Toast.makeText(onContext(), msg, duration).show();
        }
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
     * Does nothing; centre toasts are dropped here.
     */
    @Override
    public void showCenterToast(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the single registration in the first onCreateView, since onDestroy runs once per
        // instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {
        // Stores user info as JSON under USER_DETAIL_INFO, as the other base classes do.
        SharedPrefUtil.Companion.with(onContext()).saveEntity(Constants.Companion.getUSER_DETAIL_INFO(), new Gson().toJson(userInfoBean));
    }

    /**
     * eventbus 用这个 忽略公共事件
     */
    public void onEventMainThread(BaseEventBus messageEvent) {

    }
}
