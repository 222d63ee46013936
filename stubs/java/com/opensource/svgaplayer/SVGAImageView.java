// Stand-in for SVGAPlayer (not served by any registry here): the view that plays an SVGA
// animation. It shows nothing; a play of a finite number of loops ends at once with onFinished,
// and loops = 0 (endless) runs until stopAnimation().
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGACallback callback;
    private int loops;
    private final Runnable finish = () -> {
        if (callback != null) {
            callback.onFinished();
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void startAnimation() {
        removeCallbacks(finish);
        if (loops > 0) {
            post(finish);
        }
    }

    public void stopAnimation() {
        removeCallbacks(finish);
    }
}
