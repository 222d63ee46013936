/*
 * Draws a square ring, centred in the padded area, as a grey full circle with a coloured arc over
 * it whose sweep is progress / 100 of 360 degrees.
 */
package com.valrelin.xxlive.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress: a grey ring with an arc over it from the top, clockwise, for progress out of
 * 100.
 */
public class CircleProgressBar extends View {

    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 4dp, e.g. 8px at density 2.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /** Progress 0..100; other values are held to that range. */
    public void setProgress(int progress) {
        // For example 150 becomes 100 and -5 becomes 0; invalidate redraws with the new sweep.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so the oval is inset by half the stroke to
        // keep the ring inside the view.
        float half = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        // A 100x60 view with no padding gives size 60, left 20, top 0; with an 8px stroke the oval
        // is (24, 4, 76, 56).
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left + half, top + half, left + size - half, top + size - half);
        paint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#FF4081"));
        // Angle -90 is 12 o'clock; progress 25 sweeps 90 degrees, ending at 3 o'clock.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
    }
}
