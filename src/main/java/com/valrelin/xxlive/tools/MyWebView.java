package com.valrelin.xxlive.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView with JavaScript on. setOnClick hands the page a bridge object named "android", so a
 * page can call e.g. window.android.getInfoAction(); each call is passed on to the onClick on
 * the main thread.
 */
public class MyWebView extends WebView {

    /** The calls a page can make through the bridge. */
    public interface onClick {
        void getInfoAction();

        void getGrade();

        void getUserBalance();

        void closeAction();

        void intentPhoneChrome(String url);

        void alertDelegateNo(String hint);

        void alertDelegateNo();

        void showToast();
    }

    private static final String BRIDGE = "android";

    public MyWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    public void setOnClick(onClick onClick) {
        removeJavascriptInterface(BRIDGE);
        if (onClick != null) {
            addJavascriptInterface(new Bridge(this, onClick), BRIDGE);
        }
    }

    /** The object the page sees; JavaScript calls come on a background thread. */
    public static class Bridge {
        private final WebView view;
        private final onClick target;

        Bridge(WebView view, onClick onClick) {
            this.view = view;
            this.target = onClick;
        }

        @JavascriptInterface
        public void getInfoAction() {
            view.post(target::getInfoAction);
        }

        @JavascriptInterface
        public void getGrade() {
            view.post(target::getGrade);
        }

        @JavascriptInterface
        public void getUserBalance() {
            view.post(target::getUserBalance);
        }

        @JavascriptInterface
        public void closeAction() {
            view.post(target::closeAction);
        }

        @JavascriptInterface
        public void intentPhoneChrome(final String url) {
            view.post(() -> target.intentPhoneChrome(url));
        }

        @JavascriptInterface
        public void alertDelegateNo(final String hint) {
            view.post(() -> target.alertDelegateNo(hint));
        }

        @JavascriptInterface
        public void alertDelegateNo() {
            view.post(target::alertDelegateNo);
        }

        @JavascriptInterface
        public void showToast() {
            view.post(target::showToast);
        }
    }
}
