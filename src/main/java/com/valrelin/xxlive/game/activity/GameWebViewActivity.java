/*
 * Hosts a web game in a full WebView, with the URL and title passed in through the launching
 * intent. A custom WebViewClient keeps navigation inside the view and closes the screen when a URL
 * holds a fixed marker. The back icon and the system back key both ask for confirmation before
 * closing, while the presenter's onDownGame callback closes at once. The WebView follows the
 * activity's resume and pause, and onDestroy stops and destroys it before releasing the presenter.
 */
package com.valrelin.xxlive.game.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrelin.xxlive.R;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.dialog.AppHintCenterDialog;
import com.valrelin.xxlive.game.presenter.GameWebViewPresenter;
import com.valrelin.xxlive.game.view.GameWebViewView;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.MyWebView;

public class GameWebViewActivity extends BaseActivity implements GameWebViewView, View.OnClickListener {

    private MyWebView gameWebView;
    private GameWebViewPresenter presenter;
    private String gameUrl;
    private String title;
    private String gameId;
    private String productType;
    private ImageView backIV;
    private TextView titleTV;

    @Override
    public int setLayoutId() {
        return R.layout.activity_game_webview;
    }

    @Override
    public void initView() {
        // The game URL is read from the extra whose key is the APP_PROJECT constant; title, gameId
        // and productType use plain string keys.
        gameUrl = getIntent().getStringExtra(Constants.Companion.getAPP_PROJECT());
        title=getIntent().getStringExtra("title");
        gameId=getIntent().getStringExtra("gameId");
        productType=getIntent().getStringExtra("productType");

        gameWebView= findViewById(R.id.gameWebView);
        backIV= findViewById(com.free1live2.jbsbzb.R.id.backIV);
        titleTV= findViewById(R.id.titleTV);

        backIV.setOnClickListener(this);

        titleTV.setText(title);

        gameWebView.loadUrl(gameUrl);
        // Installs the client that handles in-page navigation and the exit marker.
        gameWebView.setWebViewClient(new MyWebViewClient());

        presenter=new GameWebViewPresenter(this);
        presenter.attachView(this);


    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // A URL containing the fixed marker closes the game; any other URL is loaded into this
            // same WebView rather than handed to another app.
            if(url.contains("baidu")){
                finish();
            }else {
                webView.loadUrl(url);
            }
            // The base WebViewClient returns false here, so the WebView also carries on with the
            // navigation itself.
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {//页面加载完成
            // JavaScript is switched on after each page finishes, so it stays on for every later
            // load.
            webView.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(webView, url);

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case com.free1live2.jbsbzb.R.id.backIV:
                // Only onSure closes the screen; cancelling does nothing, so the game keeps
                // running.
                new AppHintCenterDialog(new AppHintCenterDialog.AppHintCenterDialogBuilder(this, "提示", "是否退出游戏", new AppHintCenterDialog.OnClick() {
                    @Override
                    public void onSure() {
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                }));
                break;
        }
    }

    @Override
    public void onDownGame() {
        finish();
    }


    @Override
    public void onBackPressed() {
        // The super call is skipped, so the back key never closes the screen on its own; only a
        // confirmation does.
        new AppHintCenterDialog(new AppHintCenterDialog.AppHintCenterDialogBuilder(this, "提示", "是否退出游戏", new AppHintCenterDialog.OnClick() {
            @Override
            public void onSure() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the activity lifecycle on to the WebView; the try block keeps an exception here
        // from crashing the activity.
        try {
            if(gameWebView !=null){
                gameWebView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if(gameWebView !=null){
                gameWebView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any load in progress before the WebView is destroyed; the view must not be used
        // after destroy().
        gameWebView.stopLoading();
        gameWebView.destroy();
        if(presenter!=null){
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
