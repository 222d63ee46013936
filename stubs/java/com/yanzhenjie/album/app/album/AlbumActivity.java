// Stand-in for the picker screen of Album 2.1.3 (com.yanzhenjie:album). The library is served and used,
// but its screens are built on the android.support appcompat library, which this AndroidX build does not
// link, so the real screen cannot load. The picker is the device's gallery and is not rebuilt here: this
// screen lists the files of the phone's Pictures folder, one row each (a ListView, android.R.id.list), with
// no thumbnails, albums or filters. It keeps the fields through which Album's wrappers hand over their
// filters and callbacks: a picked row goes back through sResult as a one-file list, as the library does,
// and Back goes through sCancel.
package com.yanzhenjie.album.app.album;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class AlbumActivity extends Activity {
    public static Filter<Long> sSizeFilter;
    public static Filter<String> sMimeFilter;
    public static Filter<Long> sDurationFilter;
    public static Action<ArrayList<AlbumFile>> sResult;
    public static Action<String> sCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles(File::isFile);
        if (pictures == null) {
            pictures = new File[0];
        }
        Arrays.sort(pictures);
        final File[] files = pictures;
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, Arrays.stream(files).map(File::getName).toArray(String[]::new)));
        list.setOnItemClickListener((parent, view, position, id) -> {
            AlbumFile picked = new AlbumFile();
            picked.setPath(files[position].getAbsolutePath());
            picked.setMediaType(AlbumFile.TYPE_IMAGE);
            ArrayList<AlbumFile> result = new ArrayList<>();
            result.add(picked);
            if (sResult != null) {
                sResult.onAction(result);
            }
            finish();
        });
        setContentView(list);
    }

    @Override
    public void onBackPressed() {
        if (sCancel != null) {
            sCancel.onAction("User canceled.");
        }
        finish();
    }
}
