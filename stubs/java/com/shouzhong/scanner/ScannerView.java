// Stand-in for the shouzhong scanner (not served by any registry here): a camera view that reads
// bank card numbers and reports them to its Callback. It is a device's camera, which is not
// rebuilt: it shows its view finder over an empty picture and never reads a result.
package com.shouzhong.scanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ScannerView extends FrameLayout {
    private IViewFinder viewFinder;

    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewFinder(IViewFinder finder) {
        if (viewFinder instanceof View) {
            removeView((View) viewFinder);
        }
        viewFinder = finder;
        if (finder instanceof View) {
            addView((View) finder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    // Recognition settings of the camera reader, which is not here.
    public void setEnableBankCard(boolean enable) {
    }

    public void setShouldAdjustFocusArea(boolean adjust) {
    }

    public void setRotateDegree90Recognition(boolean rotate) {
    }

    /** With no camera no number is ever read, so there is nothing to report to it. */
    public void setCallback(Callback callback) {
    }

    /** Would open the camera; there is none here. */
    public void onResume() {
    }

    /** Would release the camera. */
    public void onPause() {
    }
}
