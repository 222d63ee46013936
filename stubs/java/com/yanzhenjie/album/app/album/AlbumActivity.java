// Stand-in for the picker screen of Album 2.1.3 (com.yanzhenjie:album). The library is served and used,
// but its screens are built on the android.support appcompat library, which this AndroidX build does not
// link, so the real screen cannot load. The picker is the device's gallery and is not rebuilt here. This
// screen keeps the fields through which Album's wrappers hand over their filters and callbacks. Picking is
// left to the device (or a test): the picked files go back through sResult, as the library does, and Back
// goes through sCancel.
package com.yanzhenjie.album.app.album;

import android.app.Activity;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;

import java.util.ArrayList;

public class AlbumActivity extends Activity {
    public static Filter<Long> sSizeFilter;
    public static Filter<String> sMimeFilter;
    public static Filter<Long> sDurationFilter;
    public static Action<ArrayList<AlbumFile>> sResult;
    public static Action<String> sCancel;

    @Override
    public void onBackPressed() {
        if (sCancel != null) {
            sCancel.onAction("User canceled.");
        }
        finish();
    }
}
