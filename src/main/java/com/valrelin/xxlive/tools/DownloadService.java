/*
 * Downloads one url on the IntentService worker thread into update.apk in the external files dir,
 * or the internal one when no external dir exists. It streams in 8 KB chunks, posting a
 * DownLoadEvent whenever the whole percent changes. It ends with a DownDoneEvent carrying the
 * file, or null on any failure.
 */
package com.valrelin.xxlive.tools;

import android.app.IntentService;
import android.content.Intent;

import com.valrelin.xxlive.eventbus.DownLoadEvent;
import com.valrelin.xxlive.tools.download.DownDoneEvent;
import com.valrelin.xxlive.tools.download.Download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import de.greenrobot.event.EventBus;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the url of its "url" extra (the update package) into the app's files, posting
 * DownLoadEvent as it goes and DownDoneEvent with the file at the end (with none when it failed).
 */
public class DownloadService extends IntentService {

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent == null ? null : intent.getStringExtra("url");
        if (url == null) {
            return;
        }
        File file = new File(getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir(), "update.apk");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
             InputStream in = response.body().byteStream();
             FileOutputStream out = new FileOutputStream(file)) {
            // The body is already open, but a non-2xx answer is turned into an exception so it
            // ends in the failure path.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            long total = response.body().contentLength(), done = 0;
            int last = -1;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                // With a 2,000,000-byte body, 8192 bytes done gives 0 and 20,000 bytes gives 1.
                // When the length is unknown (-1), progress stays 0 for the whole download.
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                // Posting only on a change keeps the events to at most 101 per download instead of
                // one per chunk.
                if (progress != last) {
                    last = progress;
                    EventBus.getDefault().post(new DownLoadEvent(new Download(progress)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Listeners read a null file as a failed download.
            EventBus.getDefault().post(new DownDoneEvent(null));
            return;
        }
        EventBus.getDefault().post(new DownDoneEvent(file));
    }
}
