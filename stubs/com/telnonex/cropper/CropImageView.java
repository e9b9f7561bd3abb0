// Stand-in for Android-Image-Cropper's CropImageView (the app keeps its copy of that library under
// com.telnonex.cropper; no registry serves it with this API): shows the image fitted to the view
// with a crop window over it (CropOverlayView), loads the image from a uri and crops it off the
// main thread through the app's worker tasks (app.crop.task), and reports to its listeners. The
// library's zoom and pinch handling are not reproduced.
package com.telnonex.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.crop.task.CropImageTask;
import app.crop.task.LoadImageTask;

public class CropImageView extends FrameLayout {

    /** When the crop window's guidelines are drawn. */
    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }

    /** The crop window's shape. */
    public enum CropShape {
        RECTANGLE,
        OVAL
    }

    /** How a crop result is resized to a requested width and height. */
    public enum RequestSizeOptions {
        NONE,
        SAMPLING,
        RESIZE_INSIDE,
        RESIZE_FIT,
        RESIZE_EXACT
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public interface OnGetCroppedImageCompleteListener {
        void onGetCroppedImageComplete(CropImageView view, Bitmap bitmap, Exception error);
    }

    public interface OnSaveCroppedImageCompleteListener {
        void onSaveCroppedImageComplete(CropImageView view, Uri uri, Exception error);
    }

    /** The outcome of a crop: a bitmap, or the uri it was saved to, or the error. */
    public static class CropResult {
        private final Bitmap mBitmap;
        private final Uri mUri;
        private final Exception mError;
        private final float[] mCropPoints;
        private final Rect mCropRect;
        private final int mRotation;
        private final int mSampleSize;

        public CropResult(Bitmap bitmap, Uri uri, Exception error, float[] cropPoints, Rect cropRect, int rotation, int sampleSize) {
            mBitmap = bitmap;
            mUri = uri;
            mError = error;
            mCropPoints = cropPoints;
            mCropRect = cropRect;
            mRotation = rotation;
            mSampleSize = sampleSize;
        }

        public boolean isSuccessful() {
            return mError == null;
        }

        public Bitmap getBitmap() {
            return mBitmap;
        }

        public Uri getUri() {
            return mUri;
        }

        public Exception getError() {
            return mError;
        }

        public float[] getCropPoints() {
            return mCropPoints;
        }

        public Rect getCropRect() {
            return mCropRect;
        }

        public int getRotation() {
            return mRotation;
        }

        public int getSampleSize() {
            return mSampleSize;
        }
    }

    private final ImageView mImageView;
    private final CropOverlayView mCropOverlayView;
    private final ProgressBar mProgressBar;

    private Bitmap mBitmap;
    private int mImageResource;
    private Uri mLoadedImageUri;
    private int mLoadedSampleSize = 1;
    private int mDegreesRotated;

    public LoadImageTask mBitmapLoadingWorkerTask;
    public CropImageTask mBitmapCroppingWorkerTask;

    public OnSetImageUriCompleteListener mOnSetImageUriCompleteListener;
    public OnCropImageCompleteListener mOnCropImageCompleteListener;
    public OnGetCroppedImageCompleteListener mOnGetCroppedImageCompleteListener;
    public OnSaveCroppedImageCompleteListener mOnSaveCroppedImageCompleteListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCropOverlayView = new CropOverlayView(context, mImageView);
        addView(mCropOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(INVISIBLE);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public CropOverlayView getCropOverlayView() {
        return mCropOverlayView;
    }

    public void setGuidelines(Guidelines guidelines) {
        mCropOverlayView.setGuidelines(guidelines);
    }

    public void setMultiTouchEnabled(boolean multiTouchEnabled) {
        mCropOverlayView.setMultiTouchEnabled(multiTouchEnabled);
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        mCropOverlayView.setFixedAspectRatio(fixAspectRatio);
    }

    public Uri getImageUri() {
        return mLoadedImageUri;
    }

    public int getRotatedDegrees() {
        return mDegreesRotated;
    }

    public void setRotatedDegrees(int degrees) {
        // Only the angle is stored, brought into 0 to 359 (-90 gives 270, 450 gives 90), so
        // nothing on screen turns, unlike the library, which rotates the shown image and the crop
        // window with it; crops still apply the stored angle.
        mDegreesRotated = ((degrees % 360) + 360) % 360;
    }

    /** Sets the crop window to rect, given in the original image's pixels. */
    public void setCropRect(Rect rect) {
        if (rect != null) {
            mCropOverlayView.setCropWindowRect(new RectF(
                    rect.left / (float) mLoadedSampleSize, rect.top / (float) mLoadedSampleSize,
                    rect.right / (float) mLoadedSampleSize, rect.bottom / (float) mLoadedSampleSize));
        }
    }

    /** The crop window's four corners (x, y pairs, clockwise from top left) in the original image's pixels. */
    public float[] getCropPoints() {
        RectF window = mCropOverlayView.getCropWindowRect();
        float s = mLoadedSampleSize;
        return new float[]{
                window.left * s, window.top * s,
                window.right * s, window.top * s,
                window.right * s, window.bottom * s,
                window.left * s, window.bottom * s};
    }

    /** The crop window in the original image's pixels, or null when no image is set. */
    public Rect getCropRect() {
        if (mBitmap == null) {
            return null;
        }
        return BitmapUtils.getRectFromPoints(getCropPoints(),
                mBitmap.getWidth() * mLoadedSampleSize, mBitmap.getHeight() * mLoadedSampleSize,
                mCropOverlayView.isFixAspectRatio(), mCropOverlayView.getAspectRatioX(), mCropOverlayView.getAspectRatioY());
    }

    /** The cropped image, cropped on the calling thread; null when no image is set. */
    public Bitmap getCroppedImage() {
        return getCroppedImage(0, 0, RequestSizeOptions.NONE);
    }

    public Bitmap getCroppedImage(int reqWidth, int reqHeight, RequestSizeOptions options) {
        if (mBitmap == null) {
            return null;
        }
        Bitmap cropped;
        if (mLoadedImageUri != null && (mLoadedSampleSize > 1 || options == RequestSizeOptions.SAMPLING)) {
            cropped = BitmapUtils.cropBitmap(getContext(), mLoadedImageUri, getCropPoints(), mDegreesRotated,
                    mBitmap.getWidth() * mLoadedSampleSize, mBitmap.getHeight() * mLoadedSampleSize,
                    mCropOverlayView.isFixAspectRatio(), mCropOverlayView.getAspectRatioX(), mCropOverlayView.getAspectRatioY(),
                    reqWidth, reqHeight).bitmap;
        } else {
            cropped = BitmapUtils.cropBitmapObjectHandleOOM(mBitmap, getCropPoints(), mDegreesRotated,
                    mCropOverlayView.isFixAspectRatio(), mCropOverlayView.getAspectRatioX(), mCropOverlayView.getAspectRatioY()).bitmap;
        }
        return BitmapUtils.resizeBitmap(cropped, reqWidth, reqHeight, options);
    }

    /** Crops off the main thread; the result goes to the crop-complete listener. */
    public void getCroppedImageAsync() {
        // This stub does not check that a crop-complete listener is set, whereas the library's
        // getCroppedImageAsync throws IllegalArgumentException when none is set.
        startCropWorkerTask(0, 0, RequestSizeOptions.NONE, null, null, 0);
    }

    /** Crops off the main thread and writes the result to saveUri; the crop-complete listener gets the uri. */
    public void saveCroppedImageAsync(Uri saveUri, Bitmap.CompressFormat saveCompressFormat, int saveCompressQuality,
                                      int reqWidth, int reqHeight, RequestSizeOptions options) {
        // This stub does not check that a crop-complete listener is set, whereas the library's
        // saveCroppedImageAsync throws IllegalArgumentException when none is set.
        startCropWorkerTask(reqWidth, reqHeight, options, saveUri, saveCompressFormat, saveCompressQuality);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        mOnSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        mOnCropImageCompleteListener = listener;
    }

    /** Loads the image at uri off the main thread; the bitmap is set when it is decoded. */
    public void setImageUriAsync(Uri uri) {
        if (uri != null) {
            if (mBitmapLoadingWorkerTask != null) {
                mBitmapLoadingWorkerTask.cancel(true);
            }
            clearImageInt();
            // This stub holds the task directly, while the library keeps its loading and cropping
            // tasks behind WeakReferences.
            mBitmapLoadingWorkerTask = new LoadImageTask(this, uri);
            mBitmapLoadingWorkerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            setProgressBarVisibility();
        }
    }

    /** Shows a decoded bitmap and resets the crop window to it. */
    public void setBitmap(Bitmap bitmap, int imageResource, Uri imageUri, int loadSampleSize, int degreesRotated) {
        if (mBitmap == null || !mBitmap.equals(bitmap)) {
            clearImageInt();
            mBitmap = bitmap;
            mImageView.setImageBitmap(bitmap);
            mLoadedImageUri = imageUri;
            mImageResource = imageResource;
            mLoadedSampleSize = loadSampleSize;
            mDegreesRotated = degreesRotated;
            mCropOverlayView.setBounds(bitmap.getWidth(), bitmap.getHeight());
        }
    }

    /** The progress bar shows while an image loads or a crop runs. */
    public void setProgressBarVisibility() {
        boolean visible = (mBitmap == null && mBitmapLoadingWorkerTask != null) || mBitmapCroppingWorkerTask != null;
        mProgressBar.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    private void startCropWorkerTask(int reqWidth, int reqHeight, RequestSizeOptions options, Uri saveUri,
                                     Bitmap.CompressFormat saveCompressFormat, int saveCompressQuality) {
        if (mBitmap != null) {
            if (mBitmapCroppingWorkerTask != null) {
                mBitmapCroppingWorkerTask.cancel(true);
            }
            boolean fix = mCropOverlayView.isFixAspectRatio();
            int aspectRatioX = mCropOverlayView.getAspectRatioX();
            int aspectRatioY = mCropOverlayView.getAspectRatioY();
            if (mLoadedImageUri != null && (mLoadedSampleSize > 1 || options == RequestSizeOptions.SAMPLING)) {
                mBitmapCroppingWorkerTask = new CropImageTask(this, mLoadedImageUri, getCropPoints(), mDegreesRotated,
                        mBitmap.getWidth() * mLoadedSampleSize, mBitmap.getHeight() * mLoadedSampleSize,
                        fix, aspectRatioX, aspectRatioY, reqWidth, reqHeight, options,
                        saveUri, saveCompressFormat, saveCompressQuality);
            } else {
                mBitmapCroppingWorkerTask = new CropImageTask(this, mBitmap, getCropPoints(), mDegreesRotated,
                        fix, aspectRatioX, aspectRatioY, reqWidth, reqHeight, options,
                        saveUri, saveCompressFormat, saveCompressQuality);
            }
            mBitmapCroppingWorkerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            setProgressBarVisibility();
        }
    }

    private void clearImageInt() {
        if (mBitmap != null && (mImageResource > 0 || mLoadedImageUri != null)) {
            mBitmap.recycle();
        }
        mBitmap = null;
        mImageResource = 0;
        mLoadedImageUri = null;
        mLoadedSampleSize = 1;
        mDegreesRotated = 0;
        mImageView.setImageBitmap(null);
        mCropOverlayView.setBounds(0, 0);
    }
}
