/*
 * Shows HTML text passed in the launching intent inside a transparent WebView, in a full-window
 * page with bottom padding for the navigation bar. The page closes when its outer area is tapped
 * or a finish event arrives. The presenter is attached in initView and released in onDestroy.
 */
package com.valrelin.xxlive.game.activity;

import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.eventbus.LiveRoomFinishEventBus;
import com.valrelin.xxlive.game.presenter.GameDetailInfoPresenter;
import com.valrelin.xxlive.game.view.GameDetailInfoView;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.utils.CommonUtil;

public class GameDetailInfoActivity extends BaseActivity implements GameDetailInfoView, View.OnClickListener {

    private GameDetailInfoPresenter presenter;
    private RelativeLayout allViewRL;
    private LinearLayout showViewLL;
    private String webContent;
    private WebView myWebView;

    @Override
    public int setLayoutId() {
        return R.layout.activity_game_detail_info;
    }

    @Override
    public void initView() {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        int height = 0;
        // The padding is the navigation bar height only while that bar shows, so the scroll
        // content ends above it; otherwise it is 0.
        if (CommonUtil.isNavigationBarShowing(GameDetailInfoActivity.this)) {
            //  底部导航高度
            height = BarUtils.getNavBarHeight();
        }
        findViewById(R.id.scrollview).setPadding(0, 0, 0, height);

        // The HTML body is read from an intent extra keyed by the APP_PROJECT constant.
        webContent = getIntent().getStringExtra(Constants.Companion.getAPP_PROJECT());
        myWebView = findViewById(R.id.myWebView);
        allViewRL = findViewById(com.free1live2.jbsbzb.R.id.allViewRL);
        showViewLL = findViewById(com.free1live2.jbsbzb.R.id.showViewLL);

        allViewRL.setOnClickListener(this);
        showViewLL.setOnClickListener(this);
        presenter = new GameDetailInfoPresenter(GameDetailInfoActivity.this);
        presenter.attachView(GameDetailInfoActivity.this);
        myWebView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        myWebView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        myWebView.getSettings().setJavaScriptEnabled(true);
        
        // 200 is a percentage, so text renders at twice its normal size.
        myWebView.getSettings().setTextZoom(200);//设置文字缩放比例
        // Zoom support and both zoom control settings are turned off together, so the user cannot
        // rescale the page.
        myWebView.getSettings().setSupportZoom(false);//设置网页是否支持缩放
        myWebView.getSettings().setBuiltInZoomControls(false);//设置缩放显示的按钮是否显示
        myWebView.getSettings().setDisplayZoomControls(false);

        // SINGLE_COLUMN moves the content into one column as wide as the view.
        myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Colour 0 is fully transparent, and the background drawable's alpha is also set to 0, so
        // whatever lies behind the WebView shows through.
        myWebView.setBackgroundColor(0); // 设置背景色
        myWebView.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        
        // With a null base URL, relative links in the HTML have no base to resolve against.
        myWebView.loadDataWithBaseURL(null, webContent, "text/html", "utf-8", null); // 加载HTML内容
    }

    @Override
    public void onClick(View view) {
        // Only allViewRL closes the page; showViewLL is also clickable, so taps on it reach the
        // default branch instead.
        switch (view.getId()) {
            case com.free1live2.jbsbzb.R.id.allViewRL:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 结束当前页面
     *
     * @param dataBean
     */
    public void onEventMainThread(LiveRoomFinishEventBus dataBean) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView created the presenter.
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
