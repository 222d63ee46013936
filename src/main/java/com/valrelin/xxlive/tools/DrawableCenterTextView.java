/*
 * Keeps a left or right compound drawable right beside the text and centres the pair. It lays the
 * content out from the left, measures text plus drawables plus drawable padding, then shifts the
 * drawing right by half the spare width.
 */
package com.valrelin.xxlive.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose left/right compound drawable (given in the layout) sits right beside its text,
 * the two together centred in the view (a plain TextView puts the drawable at the view's edge).
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable[] drawables = getCompoundDrawables();
        // Only the left and right drawables are handled; top and bottom alone keep the layout's
        // gravity.
        if (drawables[0] != null || drawables[2] != null) {
            // 从左边排起，onDraw再整体移到中间
            setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable right = drawables[2];
        if (left == null && right == null) {
            super.onDraw(canvas);
            return;
        }
        // Only one line of text is measured, so the centring assumes single-line text.
        float body = getPaint().measureText(getText().toString());
        if (left != null) {
            body += left.getIntrinsicWidth() + getCompoundDrawablePadding();
        }
        if (right != null) {
            body += right.getIntrinsicWidth() + getCompoundDrawablePadding();
        }
        // 内容从左边开始画，整体平移到中间；右边的图原本画在最右，挪回到文字后面
        float free = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight() - body);
        Rect bounds = right != null ? right.copyBounds() : null;
        if (right != null) {
            // The right drawable is drawn at the view's right edge, so its bounds are moved left
            // by free to sit after the text before the shift.
            right.setBounds(bounds.left - (int) free, bounds.top, bounds.right - (int) free, bounds.bottom);
        }
        canvas.save();
        canvas.translate(free / 2, 0);
        super.onDraw(canvas);
        canvas.restore();
        if (right != null) {
            // The bounds are put back after drawing; otherwise each redraw would move the drawable
            // another free pixels left.
            right.setBounds(bounds);
        }
    }
}
