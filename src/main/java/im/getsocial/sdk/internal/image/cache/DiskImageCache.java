/*
 * Stores bitmaps as PNG files in a getsocial_images folder under the app cache directory, naming
 * each file by the decimal hashCode of its uri. put overwrites the file for that uri, get decodes
 * it, contains checks that it exists, and clear deletes the files and then the folder. Two uris
 * with equal hash codes share one file, so the later put replaces the earlier image.
 */
package im.getsocial.sdk.internal.image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DiskImageCache implements ImageCache {

    public static final Logger logger = LoggerFactory.getLogger(DiskImageCache.class);

    public final Context context;

    public DiskImageCache(Context context) {
        this.context = context;
    }

    @Override
    public final Bitmap get(String uri) {
        File file = fileFor(uri);
        // Returns null when the file is absent; decodeFile also yields null for undecodable data.
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    @Override
    public final void clear() {
        File directory = new File(context.getCacheDir() + "/getsocial_images/");
        if (!directory.isDirectory()) {
            return;
        }

        File[] files = directory.listFiles();
        if (files != null) {
            deleteFiles(files);
        }

        // Deleting a directory only succeeds once it is empty, so any file that failed to delete
        // keeps the folder.
        if (!directory.delete()) {
            logger.debug("Failed to delete " + directory.getAbsolutePath());
        }
    }

    @Override
    public final boolean contains(String uri) {
        return fileFor(uri).exists();
    }

    @Override
    public final void put(String uri, Bitmap bitmap) {
        File root = new File(context.getCacheDir(), "/getsocial_images/");
        if (!root.exists()) {
            // If the folder can't be created, the bitmap is silently not cached.
            if (!root.mkdir()) {
                return;
            }
        }

        File imageFile = fileFor(uri);

        if (imageFile.exists() && !imageFile.delete()) {
            logger.debug("Couldn't delete the old file " + imageFile.getPath());
        }

        try {
            // A false result is only logged; FileOutputStream still creates or truncates the file.
            if (!imageFile.createNewFile()) {
                logger.debug("Couldn't create the new file " + imageFile.getPath());
            }

            try (FileOutputStream out = new FileOutputStream(imageFile)) {
                // PNG is lossless, so the quality value of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
            logger.error("Could not save image to the cache directory, returning null. error: " + e.getMessage());
        }
    }

    private File fileFor(String uri) {
        // Negative hash codes give names starting with a minus sign.
        return new File(context.getCacheDir() + "/getsocial_images/", String.valueOf(uri.hashCode()));
    }

    /**
     * Failures are logged, and the loop continues with the remaining files.
     */
    public static void deleteFiles(File... files) {
        for (File file : files) {
            if (!file.delete()) {
                logger.debug("Failed to delete " + file.getName());
            }
        }
    }
}
