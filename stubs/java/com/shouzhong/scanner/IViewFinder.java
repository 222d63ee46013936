// Stand-in for the shouzhong scanner (not served by any registry here): the frame drawn over the
// camera picture; the scanner reads inside its framing rectangle.
package com.shouzhong.scanner;

import android.graphics.Rect;

public interface IViewFinder {
    Rect getFramingRect();
}
