/*
 * Four-digit code entry. A row of four equal boxes is drawn under a full-size EditText whose text,
 * cursor and background are invisible, so taps focus the EditText while only the boxes show. Each
 * text change copies the digits into the boxes, then tells the listener.
 */
package com.valrelin.xxlive.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Entry for a four-digit code: a row of boxes, one digit each, over a hidden EditText that
 * takes the typing. Every change is reported by onInput(); the fourth digit reports the whole
 * code by onSucess(code).
 */
public class PhoneCode extends FrameLayout {

    public interface OnInputListener {
        void onSucess(String code);

        void onInput();
    }

    //验证码位数
    private static final int COUNT = 4;
    private final EditText editText;
    /**
     * One box per digit; a box shows the digit at its index, or is empty past the typed length.
     */
    private final TextView[] boxes = new TextView[COUNT];
    private OnInputListener onInputListener;

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke((int) density, Color.parseColor("#999999"));
            frame.setCornerRadius(4 * density);
            box.setBackground(frame);
            // Width 0 with weight 1 gives the four boxes equal widths across the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (44 * density), 1);
            params.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            row.addView(box, params);
            boxes[i] = box;
        }
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter stops a fifth digit, so the text never gets longer than the boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        editText.setCursorVisible(false);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackground(null);
        // No long click also means no paste menu, so input can only be typed.
        editText.setLongClickable(false);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every box is rewritten on each change, so a deleted digit also empties its box.
                for (int i = 0; i < COUNT; i++) {
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // Boxes update even with no listener set; only the callbacks are skipped.
                if (onInputListener == null) {
                    return;
                }
                // onInput comes before onSucess. Reaching four digits again, such as after
                // deleting and retyping the last one, reports the code once more.
                onInputListener.onInput();
                if (s.length() == COUNT) {
                    onInputListener.onSucess(s.toString());
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public EditText getEditText() {
        return editText;
    }

    /** Empties the code, so typing starts again at the first box. */
    public void onClear() {
        // This goes through the text watcher, so the boxes empty and the listener gets onInput.
        editText.setText("");
    }
}
