/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): the view a player shows its video in. It is a plain FrameLayout; the renderer puts
 * its TextureView in it, and it hands taps and pinches to the renderer's listeners.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private static final int FOCUS_VIEW_SIZE_DP = 60;
    private static final long FOCUS_VIEW_SHOW_MS = 1000;

    private TapToFocusListener tapToFocusListener;
    private ZoomListener zoomListener;
    private View focusView;
    private final GestureDetector tapDetector;
    private final ScaleGestureDetector scaleDetector;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (tapToFocusListener != null) {
                    tapToFocusListener.onTapToFocus((int) e.getX(), (int) e.getY(), getWidth(), getHeight());
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (zoomListener != null) {
                    zoomListener.onZoom(detector.getScaleFactor());
                }
                return true;
            }
        });
    }

    /**
     * Called by the renderer (through reflection) to turn tap-to-focus on or off.
     */
    private void setTouchToFocusEnabled(boolean enabled, TapToFocusListener listener) {
        tapToFocusListener = enabled ? listener : null;
    }

    /**
     * Called by the renderer (through reflection) to turn pinch zoom on or off.
     */
    private void setZoomEnabled(boolean enabled, ZoomListener listener) {
        zoomListener = enabled ? listener : null;
    }

    /**
     * Called by the renderer (through reflection): shows a focus frame around the tapped point
     * for a second.
     */
    private void showFocusView(int x, int y, int viewWidth, int viewHeight) {
        int size = (int) (FOCUS_VIEW_SIZE_DP * getResources().getDisplayMetrics().density);
        if (focusView == null) {
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke(Math.max(1, size / 30), Color.YELLOW);
            focusView = new View(getContext());
            focusView.setBackground(frame);
        }
        removeView(focusView);
        LayoutParams params = new LayoutParams(size, size);
        params.leftMargin = Math.max(0, Math.min(x - size / 2, viewWidth - size));
        params.topMargin = Math.max(0, Math.min(y - size / 2, viewHeight - size));
        addView(focusView, params);
        final View shown = focusView;
        postDelayed(() -> removeView(shown), FOCUS_VIEW_SHOW_MS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tapToFocusListener == null && zoomListener == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            tapDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Releases the view when its page goes away: the listeners are dropped and the render views
     * are taken out, which destroys their surfaces.
     */
    public void onDestroy() {
        tapToFocusListener = null;
        zoomListener = null;
        removeAllViews();
    }
}
