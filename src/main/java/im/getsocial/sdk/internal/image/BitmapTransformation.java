/*
 * Single-method contract that takes a bitmap and returns the transformed one.
 */
package im.getsocial.sdk.internal.image;

import android.graphics.Bitmap;

/**
 * A change applied to a loaded bitmap (rounding, tinting …) before it is shown.
 */
public interface BitmapTransformation {
    Bitmap transform(Bitmap bitmap);
}
