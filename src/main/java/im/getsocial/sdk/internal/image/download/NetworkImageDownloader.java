/*
 * Downloads images on a shared thread pool. Each download reads the whole response into memory and
 * first decodes only the bounds to pick a power-of-two sample size for the requested dimensions.
 * It then decodes the downsampled bitmap and reports the result. Callbacks fire on the pool
 * thread, not on the main thread.
 */
package im.getsocial.sdk.internal.image.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.internal.c.b.ExceptionMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class NetworkImageDownloader implements ImageDownloader {

    /**
     * Static, so all instances share these 20 threads.
     */
    public static final Executor executor = Executors.newFixedThreadPool(20);

    @Override
    public final void download(String url, int reqWidth, int reqHeight, Callback<Bitmap> onSuccess,
                               FailureCallback onFailure) {
        // Note the parameter order swap: doDownload takes onFailure before onSuccess.
        executor.execute(() -> doDownload(url, reqWidth, reqHeight, onFailure, onSuccess));
    }

    private void doDownload(String url, int reqWidth, int reqHeight, FailureCallback onFailure, Callback<Bitmap> onSuccess) {
        try {
            // Wrapped by Firebase Performance Monitoring so the request is recorded as a network
            // trace.
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            connection.setDoInput(true);
            connection.setUseCaches(true);
            connection.connect();
            // The body is buffered fully because it is decoded twice.
            try (InputStream input = connection.getInputStream(); ByteArrayOutputStream output = new ByteArrayOutputStream()) {
                copy(input, output);
                byte[] imageData = output.toByteArray();

                // Decode bounds
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass only fills outWidth and outHeight without allocating pixels.
                options.inJustDecodeBounds = true;
                // A null config lets the decoder choose the pixel format.
                options.inPreferredConfig = null;
                BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
                // Calculate inSampleSize
                options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
                // Decode bitmap with inSampleSize set
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);

                // A null result means the bytes were not a decodable image.
                if (bitmap == null) {
                    onFailure.onFailure(new GetSocialError(0, "Failed to create image"));
                } else {
                    onSuccess.onSuccess(bitmap);
                }
            }
        } catch (IOException ioe) {
            // Only IOException and OutOfMemoryError are turned into failure callbacks.
            onFailure.onFailure(ExceptionMapper.map(ioe));
        } catch (OutOfMemoryError error) {
            onFailure.onFailure(new GetSocialError(103, error.getMessage()));
        }
    }

    /**
     * Example: a 2000x1500 image with a request of 400x300 gives halves of 1000x750, and the size
     * doubles from 1 to 2 to 4. At 8, 1000/8 = 125 < 400, so it stops at 4, yielding 500x375,
     * which still covers the request.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Without this check a zero request would keep the loop condition true forever, since
            // any quotient is at least 0.
            if (reqWidth == 0 || reqHeight == 0) {
                return inSampleSize;
            }

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static void copy(InputStream input, OutputStream output) throws IOException {
        // Copies in 256-byte chunks until read returns -1; neither stream is closed here.
        byte buffer[] = new byte[256];

        int bytesRead = 0;
        while (-1 != (bytesRead = input.read(buffer))) {
            output.write(buffer, 0, bytesRead);
        }
    }
}
