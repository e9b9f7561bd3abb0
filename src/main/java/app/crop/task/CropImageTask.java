/*
 * Crops an image off the main thread and hands the outcome back to a CropImageView. doInBackground
 * crops from the in-memory bitmap or the source uri, resizes the crop, and either returns the
 * bitmap or writes it to an output uri. onPostExecute then runs on the main thread, clears the
 * view's worker reference and notifies its listeners; bitmaps that cannot be delivered are
 * recycled.
 */
package app.crop.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.telnonex.cropper.BitmapUtils;
import com.telnonex.cropper.CropImageView;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

public final class CropImageTask extends AsyncTask {

    /**
     * Held weakly so a pending task does not keep a discarded view alive; onPostExecute skips
     * delivery once the reference is cleared.
     */
    public final WeakReference<CropImageView> viewRef;
    public final Context context;

    public final Uri sourceUri;
    public final Bitmap bitmap;

    public final float[] points;
    public final int degrees;
    public final boolean flipped;
    public final int reqWidth;
    public final int reqHeight;
    public final int cropWidth;
    public final int cropHeight;

    public final CropImageView.RequestSizeOptions callback;

    public final int sampleWidth;
    public final int sampleHeight;
    public final Uri outputUri;
    public final Bitmap.CompressFormat compressFormat;
    public final int quality;


    /**
     * Bitmap source constructor: sourceUri stays null and both sample sizes are 0, so
     * doInBackground takes the in-memory branch.
     */
    public CropImageTask(CropImageView view, Bitmap sourceBitmap, float[] points, int rotatedDegrees, boolean flipped, int reqWidth, int reqHeight, int cropWidth, int cropHeight, CropImageView.RequestSizeOptions callback, Uri uri, Bitmap.CompressFormat compressFormat, int quality) {
        this.viewRef = new WeakReference<>(view);
        this.context = view.getContext();
        this.bitmap = sourceBitmap;
        this.points = points;
        this.sourceUri = null;
        this.degrees = rotatedDegrees;
        this.flipped = flipped;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.callback = callback;
        this.sampleWidth = 0;
        this.sampleHeight = 0;
        this.outputUri = uri;
        this.compressFormat = compressFormat;
        this.quality = quality;

    }

    /**
     * Uri source constructor. Parameter names differ from the fields they fill: reqWidth and
     * reqHeight become sampleWidth and sampleHeight, width and height become reqWidth and
     * reqHeight, and cropRotate is stored as cropHeight.
     */
    public CropImageTask(CropImageView view, Uri sourceUri, float[] points, int rotatedDegrees, int reqWidth, int reqHeight, boolean flipped, int width, int height, int cropWidth, int cropRotate, CropImageView.RequestSizeOptions callback, Uri uri, Bitmap.CompressFormat compressFormat, int quality) {
        this.viewRef = new WeakReference<>(view);
        this.context = view.getContext();
        this.sourceUri = sourceUri;
        this.points = points;
        this.degrees = rotatedDegrees;
        this.flipped = flipped;
        this.reqWidth = width;
        this.reqHeight = height;
        this.cropWidth = cropWidth;
        this.cropHeight = cropRotate;
        this.callback = callback;
        this.sampleWidth = reqWidth;
        this.sampleHeight = reqHeight;
        this.outputUri = uri;
        this.compressFormat = compressFormat;
        this.quality = quality;
        this.bitmap = null;
    }

    @Override
    public Object doInBackground(Object[] params) {
        try {
            // A task cancelled before it starts falls through and returns null, which
            // onPostExecute ignores.
            if (!this.isCancelled()) {
                BitmapUtils.BitmapSampled cropResult;
                // sourceUri is checked first; each constructor sets at most one of sourceUri and
                // bitmap, so only a null source argument reaches the last branch.
                if (this.sourceUri != null) {
                    cropResult = BitmapUtils.cropBitmap(this.context, this.sourceUri, this.points, this.degrees,
                            this.sampleWidth, this.sampleHeight,
                            this.flipped, this.reqWidth, this.reqHeight, this.cropWidth, this.cropHeight);
                } else if (this.bitmap != null) {
                    cropResult = BitmapUtils.cropBitmapObjectHandleOOM(this.bitmap, this.points, this.degrees, this.flipped, this.reqWidth, this.reqHeight);
                } else {
                    // The cast selects the Bitmap constructor, because a bare null with an int
                    // matches both the Bitmap and Uri overloads. The result is an empty bitmap
                    // result with sample size 1 and saveRequested false, even when an output uri
                    // was given.
                    return new CropResult((Bitmap) null, 1);
                }

                // Both return paths use the crop scaled to cropWidth by cropHeight according to
                // the request size option.
                Bitmap bitmap = BitmapUtils.resizeBitmap(cropResult.bitmap, this.cropWidth, this.cropHeight, this.callback);
                if (this.outputUri == null) {
                    // cropResult.sampleSize is carried through as the result's sample size.
                    return new CropResult(bitmap, cropResult.sampleSize);
                } else {
                    // Write the cropped bitmap to the requested output uri
                    OutputStream stream = null;
                    try {
                        // The stream is closed in finally even if compress throws, and an
                        // IOException from close is swallowed so it cannot replace the outcome of
                        // compress.
                        stream = this.context.getContentResolver().openOutputStream(this.outputUri);
                        bitmap.compress(this.compressFormat, this.quality, stream);
                    } finally {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                    // Once written, the bitmap is recycled here, so the save result carries only
                    // the uri and onPostExecute has nothing left to recycle.
                    bitmap.recycle();

                    return new CropResult(this.outputUri, cropResult.sampleSize);
                }
            }
        } catch (Exception e) {
            // Any failure becomes an error result; saveRequested mirrors whether an output uri was
            // set, so the error goes to the save listener rather than the bitmap listener.
            return new CropResult(e, this.outputUri != null);
        }
        return null;
    }

    @Override
    public void onPostExecute(Object o) {
        CropResult result = (CropResult) o;
        if (result != null) {
            boolean completeCalled = false;
            if (!this.isCancelled()) {
                CropImageView view = this.viewRef.get();
                if (view != null) {
                    completeCalled = true;
                    view.mBitmapCroppingWorkerTask = null;
                    view.setProgressBarVisibility();
                    CropImageView.OnCropImageCompleteListener listener = view.mOnCropImageCompleteListener;
                    if (listener != null) {
                        // Crop points, rect and rotation are read from the view now, at delivery,
                        // not from the values the task was started with.
                        listener.onCropImageComplete(view, new CropImageView.CropResult(result.bitmap, result.uri, result.error, view.getCropPoints(), view.getCropRect(), view.getRotatedDegrees(), result.sampleSize));
                    }

                    if (result.saveRequested) {
                        CropImageView.OnSaveCroppedImageCompleteListener saveCompleteListener = view.mOnSaveCroppedImageCompleteListener;
                        if (saveCompleteListener != null) {
                            saveCompleteListener.onSaveCroppedImageComplete(view, result.uri, result.error);
                        }
                    } else {
                        CropImageView.OnGetCroppedImageCompleteListener bitmapCropListener = view.mOnGetCroppedImageCompleteListener;
                        if (bitmapCropListener != null) {
                            bitmapCropListener.onGetCroppedImageComplete(view, result.bitmap, result.error);
                        }
                    }
                }
            }

            // A bitmap no view received has no other holder, so it is recycled to free its memory;
            // delivered bitmaps are left to the receivers.
            if (!completeCalled && result.bitmap != null) {
                result.bitmap.recycle();
            }
        }

    }


    /**
     * Outcome of doInBackground. Each constructor fills one of bitmap, uri or error and leaves the
     * other two null; saveRequested is false for the bitmap form, true for the uri form, and
     * chosen by the caller for the error form, which always reports sample size 1.
     */
    public static final class CropResult {
        public final Bitmap bitmap;
        public final Uri uri;

        public final Exception error;
        public final boolean saveRequested;
        public final int sampleSize;

        public CropResult(Bitmap data, int sampleValue) {
            this.bitmap = data;
            this.uri = null;
            this.error = null;
            this.saveRequested = false;
            this.sampleSize = sampleValue;
        }

        public CropResult(Uri uri, int sampleValue) {
            this.bitmap = null;
            this.uri = uri;
            this.error = null;
            this.saveRequested = true;
            this.sampleSize = sampleValue;
        }

        public CropResult(Exception exception, boolean saveRequested) {
            this.bitmap = null;
            this.uri = null;
            this.error = exception;
            this.saveRequested = saveRequested;
            this.sampleSize = 1;
        }
    }
}
