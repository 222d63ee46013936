/*
 * Shows game rules as HTML inside a WebView, fitted to the screen width at double text size over a
 * transparent background. The HTML comes from the shared game configuration rather than a network
 * call. The presenter is attached in initView, and onDestroy cancels its requests and detaches it.
 */
package com.valrelin.xxlive.game.activity;

import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valrelin.xxlive.R;
import com.valrelin.xxlive.base.BaseFragment;
import com.valrelin.xxlive.game.presenter.GameDetailInfoPresenter;
import com.valrelin.xxlive.game.view.GameDetailInfoView;
import com.valrelin.xxlive.tools.GameConstants;

public class GameDetailInfoFragment extends BaseFragment implements GameDetailInfoView{

    private WebView myWebView;
    private GameDetailInfoPresenter presenter;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_game_detail_info;
    }

    @Override
    public void initView() {
        myWebView = view.findViewById(R.id.myWebView);
        presenter=new GameDetailInfoPresenter(onContext());
        presenter.attachView(this);

        // Wide viewport, overview mode and single-column layout together scale the page to the
        // view's width, so long rule text wraps instead of scrolling sideways.
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.getSettings().setJavaScriptEnabled(true);
        // Text zoom is a percentage, so 200 draws the text at twice its normal size; the zoom
        // settings below turn off user zoom, so this scale stays fixed.
        myWebView.getSettings().setTextZoom(200);
        myWebView.getSettings().setSupportZoom(false);
        myWebView.getSettings().setBuiltInZoomControls(false);
        myWebView.getSettings().setDisplayZoomControls(false);
        myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //将WEBVIEW的背景透明
        myWebView.setBackgroundColor(Color.TRANSPARENT);
        // Clearing the background drawable's alpha as well as its colour lets the fragment's own
        // background show through the page.
        myWebView.getBackground().setAlpha(0);

        String webText = GameConstants.Companion.getGameConfigBean().getOneMinFast3PalyText();
        // With a null base URL the content gets an about:blank origin, so relative links inside
        // the text have nothing to resolve against.
        myWebView.loadDataWithBaseURL(null, webText, "text/html", "utf-8", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter!=null){
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
