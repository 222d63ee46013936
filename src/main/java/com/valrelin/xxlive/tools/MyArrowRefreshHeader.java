/*
 * Builds the header in code as an arrow text, a small spinner and a status text in one centred
 * row. Each IRefreshHeader callback calls show to set all three at once, so every state fully
 * replaces the one before.
 */
package com.valrelin.xxlive.tools;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.IRefreshHeader;

/**
 * Pull-to-refresh header of the LRecyclerView lists: an arrow and a line of text that follow the
 * pull (down, turned up once letting go refreshes), a spinner while refreshing.
 */
public class MyArrowRefreshHeader extends LinearLayout implements IRefreshHeader {

    private final TextView arrowTV;
    private final ProgressBar progressBar;
    private final TextView statusTV;

    public MyArrowRefreshHeader(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The 50dp minimum height keeps the header tall enough for a text row while pulled.
        setMinimumHeight((int) (50 * density));
        arrowTV = new TextView(context);
        arrowTV.setText("↓");
        arrowTV.setTextSize(18);
        arrowTV.setTextColor(Color.GRAY);
        progressBar = new ProgressBar(context);
        statusTV = new TextView(context);
        statusTV.setTextColor(Color.GRAY);
        statusTV.setPadding((int) (8 * density), 0, 0, 0);
        addView(arrowTV);
        // The spinner is given a fixed 20dp square; without it a default ProgressBar takes its
        // larger built-in size.
        addView(progressBar, new LayoutParams((int) (20 * density), (int) (20 * density)));
        addView(statusTV);
        // Starts in the idle "pull down" state before any callback has come.
        onReset();
    }

    /**
     * Visibility uses GONE, so hidden views take no room and the visible ones stay centred.
     */
    private void show(boolean arrow, float rotation, boolean progress, String status) {
        arrowTV.setVisibility(arrow ? VISIBLE : GONE);
        arrowTV.setRotation(rotation);
        progressBar.setVisibility(progress ? VISIBLE : GONE);
        statusTV.setText(status);
    }

    @Override
    public View getHeaderView() {
        return this;
    }

    @Override
    public void onReset() {
        show(true, 0, false, "下拉刷新");
    }

    @Override
    public void onPrepare() {
        // Beginning a pull looks the same as idle.
        show(true, 0, false, "下拉刷新");
    }

    @Override
    public void onReleaseToRefresh() {
        // Turning the down arrow 180 degrees points it up, showing that letting go now refreshes.
        show(true, 180, false, "释放立即刷新");
    }

    @Override
    public void onRefreshing() {
        show(false, 0, true, "正在刷新...");
    }

    @Override
    public void refreshComplete() {
        // Arrow and spinner both hide, leaving only the finished text until the next onReset.
        show(false, 0, false, "刷新完成");
    }
}
