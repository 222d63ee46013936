/*
 * Hosts the web page given by the "xxLive" extra and links it to the app. The page calls the
 * MyWebView onClick callbacks, and the activity answers by running JavaScript functions in the
 * page. User info is read from a JSON string in shared preferences. Grade and balance are fetched
 * by the presenter, and its results in onLiveSexInfo and onUserAmount are sent back to the page on
 * the UI thread. The title shows either the "title" extra or the page's own title, and a progress
 * bar tracks loading.
 */
package com.valrelin.xxlive.account.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.bean.JsUserInfoRes;
import com.valrelin.xxlive.account.presenter.MyWebViewPresenter;
import com.valrelin.xxlive.account.view.MyWebViewView;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.base.HttpDataRes;
import com.valrelin.xxlive.dialog.RechargeDialog;
import com.valrelin.xxlive.index.bean.RoomUserInfoBean;
import com.valrelin.xxlive.index.bean.UserAmountBean;
import com.valrelin.xxlive.login.bean.LoginInfoBean;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.MyWebView;
import com.valrelin.xxlive.utils.AppUtils;
import com.valrelin.xxlive.utils.SharedPrefUtil;

public class MyWebViewActivity extends BaseActivity implements View.OnClickListener, MyWebViewView {
private ImageView backIV;
private MyWebView webView;
private String url;
private MyWebViewPresenter presenter;
private TextView titleTV;
private String myTitle;
/**
 * From the "back" extra, default true; when false the back button closes the screen even if the
 * page has history.
 */
private Boolean isWebBack;
private RelativeLayout allRL;
private ImageView refreshIV;
private ProgressBar webPB;
@Override
public int setLayoutId() {
    return R.layout.activity_my_webview;
}

@Override
public void initView() {
    // The starting URL; its host is compared later before user info is handed to the page.
    url = getIntent().getStringExtra("xxLive");
    myTitle = getIntent().getStringExtra("title");
    isWebBack = getIntent().getBooleanExtra("back",true);
    webView = findViewById(R.id.webView);
    titleTV = findViewById(R.id.titleTV);
    backIV = findViewById(com.free1live2.jbsbzb.R.id.backIV);
    allRL = findViewById(R.id.allRL);
    refreshIV = findViewById(com.free1live2.jbsbzb.R.id.refreshIV);
    webPB = findViewById(R.id.webPB);
    backIV.setOnClickListener(this);
    refreshIV.setOnClickListener(this);
    presenter = new MyWebViewPresenter(this);
    presenter.attachView(this);
    webView.loadUrl(url);
    webView.setWebChromeClient(new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A non-empty "title" extra always wins; this runs on each title the page reports, so
            // the text is rewritten on every navigation.
            if (TextUtils.isEmpty(myTitle)) {
                titleTV.setText(title);
            } else {
                titleTV.setText(myTitle);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar hides only at 100 percent; any lower value shows it again, so a new
            // navigation brings it back.
            if (newProgress==100) {
                webPB.setVisibility(View.GONE);
            } else {
                webPB.setVisibility(View.VISIBLE);
                webPB.setProgress(newProgress);
            }
        }
    });
    webView.setOnClick(new MyWebView.onClick() {


        @Override
        public void getInfoAction() {
            // Reads the login JSON saved under the USER_INFO key and parses it into LoginInfoBean
            // for the tokens and ids below.
            String s = SharedPrefUtil.Companion.with(MyWebViewActivity.this).getStringEntity(Constants.Companion.getUSER_INFO());
            LoginInfoBean loginInfoBean = new Gson().fromJson(s, new TypeToken<LoginInfoBean>(){}.getType());
            // the device id is passed without its last character
            JsUserInfoRes jsUserInfoRes = new JsUserInfoRes(loginInfoBean.getToken(),loginInfoBean.getFlowToken(),loginInfoBean.getUserId(),loginInfoBean.getFlowUserId(), AppUtils.getUuu(MyWebViewActivity.this).substring(0,AppUtils.getUuu(MyWebViewActivity.this).length()-1));
            String json = new Gson().toJson(jsUserInfoRes);
            MyWebViewActivity.this.runOnUiThread(() -> {
                // Tokens and ids are sent only while the shown page has the same host as the
                // starting URL; after the page moves to another host the call does nothing.
                if (!TextUtils.equals(Uri.parse(String.valueOf(webView.getUrl())).getHost(), Uri.parse(String.valueOf(url)).getHost())) {
                    return;
                }
                // The JSON is placed inside single quotes as the argument to the page's
                // getUserInfo function.
                webView.loadUrl("javascript:getUserInfo('"+json+"')");
            });
        }

        @Override
        public void getGrade() {
            // Reads the stored flow user id and asks the presenter for that user's info; the
            // answer comes back in onLiveSexInfo.
            String s = SharedPrefUtil.Companion.with(MyWebViewActivity.this).getStringEntity(Constants.Companion.getUSER_FLOW_ID());
            presenter.getLiveSexInfoPlatform(s,false,0);
        }

        @Override
        public void getUserBalance() {
            // The result arrives in onUserAmount, which passes it to the page.
            presenter.getUserAmount();     //获取余额

        }

        @Override
        public void closeAction() {
            finish();
        }

        @Override
        public void intentPhoneChrome(String url) {
            // Opens the given URL outside this WebView through an ACTION_VIEW intent, so the
            // system picks the app that handles it.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            startActivity(intent);
        }
        @Override
        public void alertDelegateNo(String hint) {
            RechargeDialog exitDialog = new RechargeDialog(new RechargeDialog.RechargeDialogBuilder(MyWebViewActivity.this, hint));
        }

        @Override
        public void alertDelegateNo() {

        }

        @Override
        public void showToast() {

        }
    });
    webView.setWebViewClient(new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);//使用当前WebView加载该链接
            // Returning true marks the navigation as handled; with the loadUrl call above, links
            // keep opening inside this WebView.
            return true;
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);
            // After each page load the body background is set to the webview_bg string by injected
            // script.
            view.loadUrl("javascript:(function() {document.body.style.backgroundColor='"+getString(R.string.webview_bg)+"'})()");

        }
    });
}



@Override
public void onClick(View v) {
    switch (v.getId()) {
        case com.free1live2.jbsbzb.R.id.backIV:
            // Both parts are needed: with no history, or when the "back" extra was false, the
            // button closes the screen.
            if (webView.canGoBack()&&isWebBack) {
                webView.goBack();
            } else {
                finish();
            }
            break;
        case com.free1live2.jbsbzb.R.id.refreshIV:
            webView.reload();
            break;
            default:
                break;
    }
}

@Override
public void onLiveSexInfo(final RoomUserInfoBean bean,  boolean isInit) {
    // WebView calls must be made on the UI thread, so the script runs there.
    this.runOnUiThread(new Runnable() {
        @Override
        public void run() {

            // The level picks a drawable named "rank_" plus the level, so level 3 uses rank_3; it
            // is encoded as base64 and passed to gradeVal as a PNG data URI.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), AppUtils.getDrawableId(MyWebViewActivity.this, "rank_" + bean.getLevel()));
            String base64ImageStr = AppUtils.getBase64ImageStr(bitmap);
            Log.i("lwltest",base64ImageStr);
                    webView.loadUrl("javascript:gradeVal('data:image/png;base64,"+base64ImageStr+"')");

        }
    });


}



@Override
public void onUserAmount(UserAmountBean bean) {
    // Wraps the amount in an HttpDataRes before serialising, so the page receives that wrapper
    // object rather than the bare bean.
    final HttpDataRes<UserAmountBean> amountBean = new HttpDataRes<>();
    amountBean.setData(bean);
    MyWebViewActivity.this.runOnUiThread(new Runnable() {
        @Override
        public void run() {
            webView.loadUrl("javascript:getUserBalance('"+new Gson().toJson(amountBean)+"')");
        }
    });
}




@Override
protected void onDestroy() {
    super.onDestroy();
    // The pending request is cancelled before the view is detached.
    if (presenter!=null) {
        presenter.cancleRequest();
        presenter.detachView();
    }
}
}
