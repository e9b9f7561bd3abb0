/*
 * Decodes an image uri off the main thread at roughly screen size and gives it to a CropImageView.
 * The constructor fixes the target size from display metrics; doInBackground decodes a sampled
 * bitmap and pairs it with its EXIF rotation. onPostExecute, on the main thread, sets the bitmap
 * on the view if the view still exists and notifies its uri listener, recycling bitmaps that
 * nobody receives.
 */
package app.crop.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import com.telnonex.cropper.BitmapUtils;
import com.telnonex.cropper.CropImageView;

import java.io.File;
import java.lang.ref.WeakReference;

public final class LoadImageTask extends AsyncTask {

    public final Uri sourceUri;
    public final WeakReference<CropImageView> viewRef;
    public final Context context;
    public final int reqWidth;
    public final int reqHeight;


    public LoadImageTask(CropImageView view, Uri data) {
        this.sourceUri = data;
        this.viewRef = new WeakReference<>(view);
        this.context = view.getContext();
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        // The target size is the screen size in pixels divided by density when density exceeds 1.
        // For example, 1080 by 1920 at density 3.0 gives 360 by 640; at density 1.0 or below the
        // raw pixel size is kept.
        double densityAdj = metrics.density > 1.0F ? (1.0F / metrics.density) : 1.0D;
        this.reqWidth = (int)((double)metrics.widthPixels * densityAdj);
        this.reqHeight = (int)((double)metrics.heightPixels * densityAdj);
    }

    @Override
    public Object doInBackground(Object[] params) {
        try {
            // Cancellation is checked before the decode and again before the EXIF step, so a task
            // cancelled mid-decode returns null instead of a result.
            if (!this.isCancelled()) {
                BitmapUtils.BitmapSampled ctx = BitmapUtils.decodeSampledBitmap(this.context, sourceUri, reqWidth, reqHeight);
                if (!this.isCancelled()) {
                    BitmapUtils.RotateBitmapResult rotate = this.rotateByExif(ctx.bitmap, this.context, this.sourceUri);
                    return new LoadResult(sourceUri, rotate.bitmap, ctx.sampleSize, rotate.degrees);
                }
            }
        } catch (Exception e) {
            // Any exception becomes an error result that still carries the source uri.
            return new LoadResult(this.sourceUri, e);
        }
        return null;
    }


    // Pairs the bitmap with the rotation read from the source's EXIF orientation (0 when unknown)
    private BitmapUtils.RotateBitmapResult rotateByExif(Bitmap bitmap, Context context, Uri uri) {
        // Only the three plain rotation orientations map to degrees; a missing tag defaults to 1
        // (normal), and flipped or transposed orientations also give 0. A uri that does not
        // resolve to an existing file, or a read failure, also yields 0.
        int degrees = 0;
        try {
            File exifFile = BitmapUtils.getFileFromUri(context, uri);
            if (exifFile.exists()) {
                ExifInterface exifInterface = new ExifInterface(exifFile.getAbsolutePath());
                int orientation = exifInterface.getAttributeInt("Orientation", 1);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degrees = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degrees = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degrees = 270;
                }
                return new BitmapUtils.RotateBitmapResult(bitmap, degrees);
            }
        } catch (Exception e) {
            return new BitmapUtils.RotateBitmapResult(bitmap, 0);
        }
        return new BitmapUtils.RotateBitmapResult(bitmap, 0);
    }

    @Override
    public void onPostExecute(Object o) {
        LoadResult result = (LoadResult) o;
        if (result != null) {
            boolean completeCalled = false;
            if (!this.isCancelled()) {
                CropImageView view = this.viewRef.get();
                if (view != null) {
                    completeCalled = true;
                    view.mBitmapLoadingWorkerTask = null;
                    view.setProgressBarVisibility();
                    // The bitmap is set on the view only on success, but the uri listener is
                    // called either way, with an error that is null on success.
                    if (result.error == null) {
                        view.setBitmap(result.bitmap, 0, result.uri, result.sampleSize, result.degrees);
                    }
                    CropImageView.OnSetImageUriCompleteListener listener = view.mOnSetImageUriCompleteListener;
                    if (listener != null) {
                        listener.onSetImageUriComplete(view, result.uri, result.error);
                    }
                }
            }
            // If no view took the bitmap it is recycled here; on the error path the bitmap is
            // already null.
            if (!completeCalled && result.bitmap != null) {
                result.bitmap.recycle();
            }
        }
    }


    /**
     * Outcome of a load: the success form carries bitmap, sample size and EXIF degrees, and the
     * error form has a null bitmap with both numbers 0.
     */
    public static final class LoadResult {
        public final Uri uri;
        public final Bitmap bitmap;
        public final Exception error;
        public final int sampleSize;
        public final int degrees;

        public LoadResult(Uri uri, Bitmap bitmap, int sampleSize, int degrees) {
            this.uri = uri;
            this.bitmap = bitmap;
            this.error = null;
            this.sampleSize = sampleSize;
            this.degrees = degrees;
        }

        public LoadResult(Uri uri, Exception error) {
            this.uri = uri;
            this.bitmap = null;
            this.error = error;
            this.sampleSize = 0;
            this.degrees = 0;
        }
    }
}
