/*
 * Scales a bitmap by one uniform factor so that it fits inside the target box.
 */
package im.getsocial.sdk.internal.image;

import android.graphics.Bitmap;

/**
 * Scales a bitmap to fit within a width and height, keeping its aspect ratio.
 */
public final class BoundedBitmapResizer implements BitmapResizer {
    public final int width;
    public final int height;

    public BoundedBitmapResizer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public Bitmap resize(Bitmap bitmap) {
        // The smaller ratio wins so that both sides fit: 400x200 into 100x100 gives min(0.25, 0.5)
        // = 0.25, hence 100x50; bitmaps smaller than the box scale up.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Rounding can reach zero for very thin images, so each side is kept at a minimum of 1
        // pixel.
        int scaledWidth = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int scaledHeight = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
    }
}
