/*
 * Gathers three separate helpers: PNG encoding of bitmaps, a formatter for timestamps in seconds,
 * and a download that copies a url into the app's cache on its own thread. The download reports
 * the file's path back on the main thread through LoadCallback.
 */
package im.getsocial.sdk.internal.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Media and time helpers shared by the models.
 */
public final class MediaLoader {

    /**
     * Encodes a bitmap as PNG bytes; null stays null.
     */
    public static byte[] encodeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Formats a timestamp in seconds since the epoch for logs and toString.
     */
    public static String formatTimestamp(long timestamp) {
        // Seconds are multiplied by 1000 for Date, and the formatter uses the device's default
        // time zone; making a new formatter on each call avoids sharing a SimpleDateFormat across
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timestamp * 1000L));
    }

    /**
     * Told on the main thread where a loaded file is; the path is null when the load failed.
     */
    public interface LoadCallback {
        void onFileLoaded(String localFilePath);
    }

    /**
     * Copies the file at url into the app's cache, named with the prefix, on a background thread.
     */
    public static void loadFile(final Context context, final String url, final String prefix, final LoadCallback callback) {
        // Bound to the main looper, so the callback lands on the main thread whichever thread
        // called loadFile.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String path = null;
            try {
                // A null suffix gives the file a .tmp ending, and the prefix needs at least three
                // characters.
                final File file = File.createTempFile(prefix, null, context.getCacheDir());
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                    final byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                // Set only after both streams have closed, so the callback never sees a partly
                // written file.
                path = file.getAbsolutePath();
            } catch (IOException e) {
                path = null;
            }
            final String loaded = path;
            main.post(() -> callback.onFileLoaded(loaded));
        }).start();
    }
}
