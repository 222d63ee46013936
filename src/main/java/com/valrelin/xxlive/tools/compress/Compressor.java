/*
 * Shrinks an image file and saves it as a JPEG in the cache folder. The Builder sets the size
 * limits and quality on one Compressor, compressToFile decodes, scales and writes on the calling
 * thread, and the Observable form runs the same work when it is subscribed.
 */
package com.valrelin.xxlive.tools.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

import rx.Observable;

/**
 * Scales a picture down to fit the maximum size and writes it as JPEG at the given quality, into
 * the app's cache.
 */
public class Compressor {
    private final Context context;
    private float maxWidth = 720f, maxHeight = 1280f;
    private int quality = 80;

    private Compressor(Context context) {
        this.context = context;
    }

    public Observable<File> compressToFileAsObservable(final File file) {
        // fromCallable defers the work until subscription, and an exception from compressToFile
        // reaches the subscriber as onError.
        return Observable.fromCallable(() -> compressToFile(file));
    }

    public File compressToFile(File file) throws Exception {
        Bitmap source = BitmapFactory.decodeFile(file.getAbsolutePath());
        // The scale keeps the aspect ratio and is capped at 1, so images are never enlarged. For
        // example, 3000x4000 with limits 720x1280 gives min(0.24, 0.32)=0.24 and a 720x960 result.
        float scale = Math.min(1f, Math.min(maxWidth / source.getWidth(), maxHeight / source.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
        // The output name depends only on the source file's name, so compressing another file with
        // the same name replaces the earlier result.
        File out = new File(context.getCacheDir(), "compressed_" + file.getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
        return out;
    }

    public static class Builder {
        private final Compressor compressor;

        public Builder(Context context) {
            compressor = new Compressor(context);
        }

        public Builder setMaxWidth(float maxWidth) {
            compressor.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            compressor.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            compressor.quality = quality;
            return this;
        }

        /**
         * Returns the builder's own instance, so setters called after build still change it.
         */
        public Compressor build() {
            return compressor;
        }
    }
}
