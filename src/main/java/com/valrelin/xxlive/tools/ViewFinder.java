/*
 * Draws the scanning frame and tells the scanner where to read. onSizeChanged fits a centred,
 * card-proportioned rectangle into the view, getFramingRect hands out that same Rect object, and
 * onDraw dims everything around it and marks its four corners. The Rect is updated in place, so it
 * stays empty until the view first gets a size.
 */
package com.valrelin.xxlive.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.shouzhong.scanner.IViewFinder;

/**
 * Frame over the camera picture for scanning a bank card: a card-shaped window in the middle
 * (85% of the width, card proportions), the rest dimmed, the window's corners marked. The
 * scanner reads inside getFramingRect().
 */
public class ViewFinder extends View implements IViewFinder {

    //银行卡宽高比
    private static final float CARD_RATIO = 85.6f / 54f;
    private final Rect frame = new Rect();
    private final Paint maskPaint = new Paint();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int cornerLength;

    public ViewFinder(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        cornerLength = (int) (20 * density);
        maskPaint.setColor(Color.parseColor("#99000000"));
        cornerPaint.setColor(Color.GREEN);
        cornerPaint.setStrokeWidth(4 * density);
    }

    @Override
    public Rect getFramingRect() {
        return frame;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = w * 85 / 100;
        // Height follows the card ratio but is capped at the view's height, so a short, wide view
        // gets a flatter window. For example, w=1080 gives width 918 and height 579, and with
        // h=1920 the window starts at left 81, top 670.
        int height = Math.min((int) (width / CARD_RATIO), h);
        int left = (w - width) / 2;
        int top = (h - height) / 2;
        frame.set(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The four strips don't overlap: full width above and below, and side pieces only between
        // top and bottom. So the translucent mask is never laid twice on any pixel.
        canvas.drawRect(0, 0, w, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, w, h, maskPaint);
        int l = frame.left, t = frame.top, r = frame.right, b = frame.bottom, c = cornerLength;
        // Eight lines, two per corner, each running cornerLength inward from the corner point
        // along one edge of the window.
        canvas.drawLines(new float[]{
                l, t, l + c, t, l, t, l, t + c,
                r, t, r - c, t, r, t, r, t + c,
                l, b, l + c, b, l, b, l, b - c,
                r, b, r - c, b, r, b, r, b - c}, cornerPaint);
    }
}
