/*
 * A TextView that shows numbers, with code for counting up between two values. setNumberString
 * shows the end value straight away. start() runs a ValueAnimator from numStart to numEnd that
 * uses BigDecimalEvaluator and the newScale field. On each frame it writes the prefix, the value
 * and the postfix. checkNumString checks a start and end pair and records in isInt whether both
 * are integers. format() uses isInt to choose a grouping pattern.
 */
package com.valrelin.xxlive.widget;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

/**
 * 数字滚动效果
 */
public class ScrollingDigitalAnimation extends AppCompatTextView {
    private String numStart = "0";
    private String numEnd;
    /**
     * The value is in milliseconds for ValueAnimator.setDuration, so 2000 is two seconds.
     */
    private long duiation = 2000;
    private String prefixString = "";
    private String postfixString = "";
    private boolean isInt;
    /**
     * This is the number of decimal places for each animated frame. With the default of 0, every
     * frame shows a whole number.
     */
    private int newScale = 0;

    public ScrollingDigitalAnimation(@NonNull Context context) {
        super(context);
    }

    public ScrollingDigitalAnimation(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollingDigitalAnimation(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNewScale(int newScale) {
        this.newScale = newScale;
    }

    public void setNumberString(String numEnd) {
        setNumberString("0", numEnd);
    }

    /**
     * The end string is shown as it is, right away. numStart is ignored, and the prefix and
     * postfix are not added.
     */
    public void setNumberString(String numStart, String numEnd) {
        setText(numEnd);
    }

    public void setPrefixString(String prefixString) {
        this.prefixString = prefixString;
    }

    public void setPostfixString(String postfixString) {
        this.postfixString = postfixString;
    }

    /**
     * isInt becomes true only if both strings parse as BigInteger, so "10" and "2.5" give false.
     * The result is true only if both parse as BigDecimal and end ≥ start: "3","5" gives true, and
     * "5","3" gives false. Null or non-numeric input is caught and gives false.
     */
    private boolean checkNumString(String numStart, String numEnd) {
        try {
            BigInteger start = new BigInteger(numStart);
            BigInteger end = new BigInteger(numEnd);
            isInt = true;
        } catch (Exception e) {
            isInt = false;
            e.printStackTrace();
        }
        try {
            //如果不是数字格式 直接报异常
            BigDecimal numberStart = new BigDecimal(numStart);
            BigDecimal numberEnd = new BigDecimal(numEnd);
            //小于开始值的话 现在只能做递增动画
            if (numberEnd.compareTo(numberStart) < 0) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void start() {
        ValueAnimator animator = ValueAnimator.ofObject(new BigDecimalEvaluator(),
                new BigDecimal(this.numStart),
                new BigDecimal(this.numEnd));
        animator.setDuration(this.duiation);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                BigDecimal value = (BigDecimal) animation.getAnimatedValue();
                // The value is shown through BigDecimal.toString, not format(), so it has no
                // thousands grouping.
                setText(prefixString + value + postfixString);
            }
        });
        animator.start();
    }

    private String format(BigDecimal num) {
        // "#,###" prints 1234567 as "1,234,567". "#,##0.00" prints 1234.5 as "1,234.50" and 0.5 as
        // "0.50".
        String formatter = isInt ? "#,###" : "#,##0.00";
        DecimalFormat df = new DecimalFormat(formatter);
        return df.format(num);
    }

    private class BigDecimalEvaluator implements TypeEvaluator {

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            BigDecimal start = (BigDecimal) startValue;
            BigDecimal end = (BigDecimal) endValue;
            BigDecimal diff = end.subtract(start);
            // Linear step between the two values. From 0 to 100 with fraction 0.335, the offset is
            // 33.500, and 0 + 33.500 rounds to 34 at scale 0. The float goes through its string
            // form, so BigDecimal gets "0.335" and not the float's exact binary expansion.
            BigDecimal offset = diff.multiply(new BigDecimal(fraction + ""));
            BigDecimal result = start.add(offset);
            // Half-up rounding to newScale places, so 33.5 becomes 34 and 33.4 becomes 33 at scale
            // 0.
            return result.setScale(newScale, BigDecimal.ROUND_HALF_UP);
        }
    }
}
