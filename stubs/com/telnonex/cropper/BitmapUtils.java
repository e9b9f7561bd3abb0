// Stand-in for Android-Image-Cropper's BitmapUtils (the app keeps its copy of that library under
// com.telnonex.cropper; no registry serves it with this API): decoding a sampled bitmap, finding the
// file behind a uri for its EXIF data, cropping a bitmap or a uri's image to the crop points, and
// resizing the result; used by the worker tasks in app.crop.task.
package com.telnonex.cropper;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** A decoded bitmap and the sample size it was decoded with. */
    public static final class BitmapSampled {
        public final Bitmap bitmap;
        public final int sampleSize;

        public BitmapSampled(Bitmap bitmap, int sampleSize) {
            this.bitmap = bitmap;
            this.sampleSize = sampleSize;
        }
    }

    /** A bitmap and the rotation, in degrees, that applies to it. */
    public static final class RotateBitmapResult {
        public final Bitmap bitmap;
        public final int degrees;

        public RotateBitmapResult(Bitmap bitmap, int degrees) {
            this.bitmap = bitmap;
            this.degrees = degrees;
        }
    }

    /** Decodes the image at uri, sampled down by powers of two to about reqWidth x reqHeight. */
    public static BitmapSampled decodeSampledBitmap(Context context, Uri uri, int reqWidth, int reqHeight) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream stream = open(context, uri)) {
            BitmapFactory.decodeStream(stream, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Failed to decode image: " + uri);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The library also raises the sample size so that neither side exceeds the GPU's maximum
        // texture size; this stub samples only toward reqWidth x reqHeight, so a large image can
        // decode larger than a texture allows.
        options.inSampleSize = calculateInSampleSize(bounds.outWidth, bounds.outHeight, reqWidth, reqHeight);
        Bitmap bitmap;
        try (InputStream stream = open(context, uri)) {
            bitmap = BitmapFactory.decodeStream(stream, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Failed to decode image: " + uri);
        }
        return new BitmapSampled(bitmap, options.inSampleSize);
    }

    /** The file behind uri: its path for a file uri, else the media store's data column. */
    public static File getFileFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (path != null) {
                    return new File(path);
                }
            }
        } catch (Exception ignored) {
            // no media store entry: fall back to the uri's path
        }
        return new File(uri.getPath() == null ? "" : uri.getPath());
    }

    /**
     * The bounding rectangle of the crop points (x, y pairs) within the image; with a fixed 1:1
     * ratio the longer side is trimmed to make it square.
     */
    public static Rect getRectFromPoints(float[] points, int imageWidth, int imageHeight, boolean fixAspectRatio, int aspectRatioX, int aspectRatioY) {
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (int i = 0; i + 1 < points.length; i += 2) {
            left = Math.min(left, points[i]);
            right = Math.max(right, points[i]);
            top = Math.min(top, points[i + 1]);
            bottom = Math.max(bottom, points[i + 1]);
        }
        Rect rect = new Rect(
                Math.max(0, Math.round(left)),
                Math.max(0, Math.round(top)),
                Math.min(imageWidth, Math.round(right)),
                Math.min(imageHeight, Math.round(bottom)));
        if (fixAspectRatio && aspectRatioX == aspectRatioY && rect.width() != rect.height()) {
            if (rect.height() > rect.width()) {
                rect.bottom -= rect.height() - rect.width();
            } else {
                rect.right -= rect.width() - rect.height();
            }
        }
        return rect;
    }

    /**
     * Crops the loaded bitmap to the crop points and rotates the result; on running out of memory
     * it retries at half the scale, up to 1/8.
     */
    public static BitmapSampled cropBitmapObjectHandleOOM(Bitmap bitmap, float[] points, int degreesRotated, boolean fixAspectRatio, int aspectRatioX, int aspectRatioY) {
        int scale = 1;
        while (true) {
            try {
                Rect rect = getRectFromPoints(points, bitmap.getWidth(), bitmap.getHeight(), fixAspectRatio, aspectRatioX, aspectRatioY);
                Bitmap cropped = cropRotate(bitmap, rect, degreesRotated, 1f / scale);
                // the shown bitmap itself is never handed out, since the result may be recycled
                if (cropped == bitmap) {
                    cropped = bitmap.copy(bitmap.getConfig(), false);
                }
                return new BitmapSampled(cropped, scale);
            } catch (OutOfMemoryError e) {
                scale *= 2;
                if (scale > 8) {
                    throw e;
                }
            }
        }
    }

    /**
     * Crops the image at uri (orgWidth x orgHeight) to the crop points, decoding only that region,
     * sampled toward reqWidth x reqHeight when they are set; on running out of memory it samples
     * twice as coarsely, up to 16 times.
     */
    public static BitmapSampled cropBitmap(Context context, Uri uri, float[] points, int degreesRotated, int orgWidth, int orgHeight, boolean fixAspectRatio, int aspectRatioX, int aspectRatioY, int reqWidth, int reqHeight) {
        int sampleMulti = 1;
        while (true) {
            try {
                Rect rect = getRectFromPoints(points, orgWidth, orgHeight, fixAspectRatio, aspectRatioX, aspectRatioY);
                int width = reqWidth > 0 ? reqWidth : rect.width();
                int height = reqHeight > 0 ? reqHeight : rect.height();
                int sampleSize = sampleMulti * calculateInSampleSize(rect.width(), rect.height(), width, height);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
                Bitmap region;
                try (InputStream stream = open(context, uri)) {
                    BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(stream, false);
                    try {
                        region = decoder.decodeRegion(rect, options);
                    } finally {
                        decoder.recycle();
                    }
                }
                if (region == null) {
                    // When the region decode yields null, the library falls back to decoding the
                    // whole image and cropping it, but this stub gives up, and the IOException is
                    // rethrown below as a RuntimeException.
                    throw new IOException("Failed to decode region of " + uri);
                }
                Bitmap rotated = cropRotate(region, new Rect(0, 0, region.getWidth(), region.getHeight()), degreesRotated, 1f);
                if (rotated != region) {
                    region.recycle();
                }
                return new BitmapSampled(rotated, sampleSize);
            } catch (OutOfMemoryError e) {
                sampleMulti *= 2;
                if (sampleMulti > 16) {
                    throw new RuntimeException("Failed to handle OOM by sampling (" + sampleMulti + "): " + uri + "\r\n" + e.getMessage(), e);
                }
            } catch (IOException e) {
                throw new RuntimeException("Failed to load sampled bitmap: " + uri + "\r\n" + e.getMessage(), e);
            }
        }
    }

    /**
     * Scales the bitmap to reqWidth x reqHeight: RESIZE_EXACT to exactly that size, RESIZE_FIT to fit
     * inside it, RESIZE_INSIDE only down to fit; other options keep the bitmap as it is.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int reqWidth, int reqHeight, CropImageView.RequestSizeOptions options) {
        if (bitmap != null && reqWidth > 0 && reqHeight > 0 && (options == CropImageView.RequestSizeOptions.RESIZE_FIT
                || options == CropImageView.RequestSizeOptions.RESIZE_INSIDE || options == CropImageView.RequestSizeOptions.RESIZE_EXACT)) {
            Bitmap resized = null;
            if (options == CropImageView.RequestSizeOptions.RESIZE_EXACT) {
                resized = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, false);
            } else {
                float width = bitmap.getWidth();
                float height = bitmap.getHeight();
                float scale = Math.max(width / reqWidth, height / reqHeight);
                if (scale > 1 || options == CropImageView.RequestSizeOptions.RESIZE_FIT) {
                    resized = Bitmap.createScaledBitmap(bitmap, (int) (width / scale), (int) (height / scale), false);
                }
            }
            if (resized != null) {
                if (resized != bitmap) {
                    bitmap.recycle();
                }
                return resized;
            }
        }
        return bitmap;
    }

    private static Bitmap cropRotate(Bitmap bitmap, Rect rect, int degrees, float scale) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        matrix.postScale(scale, scale);
        // When the rotation is not a multiple of 90 degrees, the library trims the result again to
        // the crop points; this stub keeps the whole rotated bounding box, so such crops carry
        // extra corner area.
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, Math.max(1, rect.width()), Math.max(1, rect.height()), matrix, true);
    }

    private static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            // The library stops doubling once a halved side is no longer strictly larger than the
            // request, but this stub also doubles on equality: a 2000 x 2000 image with a 1000 x
            // 1000 request gets 2 here and 1 in the library.
            while ((height / 2 / inSampleSize) >= reqHeight && (width / 2 / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        InputStream stream = context.getContentResolver().openInputStream(uri);
        if (stream == null) {
            throw new IOException("Cannot open " + uri);
        }
        return stream;
    }
}
