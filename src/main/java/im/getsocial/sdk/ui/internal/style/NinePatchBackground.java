/*
 * Builds a nine-patch drawable at runtime from a bitmap loaded by key, scaling both the image and
 * the insets through StyleRegistry and serializing its own chunk so that the area between the
 * insets stretches. create does this setup once and returns null when no bitmap loads. draw
 * renders the patch into an offscreen bitmap that is cached per size, then copies it onto the real
 * canvas.
 */
package im.getsocial.sdk.ui.internal.style;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import im.getsocial.sdk.ui.internal.theme.StyleRegistry;
import im.getsocial.sdk.ui.internal.theme.model.Insets;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NinePatchBackground extends NinePatchDrawable {
  /**
   * target is the offscreen area at the origin and bounds is the saved real area; draw switches
   * the drawable between them.
   */
  public final Rect target = new Rect();
  public final Rect bounds = new Rect();
  /**
   * Size of the cached offscreen bitmap; it starts at zero, so the first draw with a real size
   * allocates it.
   */
  public int lastWidth;
  public int lastHeight;
  public Canvas canvas;
  public Bitmap buffer;
  
  public NinePatchBackground(final Resources res,
                             final Bitmap bitmap,
                             final byte[] chunk) {
    super(res, bitmap, chunk, new Rect(), null);
  }
  
  public static NinePatchBackground create(final Context context,
                                           final Resources resources,
                                           final String key,
                                           final Insets inset) {
    NinePatchBackground result = null;
    final Rect padding = new Rect(StyleRegistry.getInstance().scaleSize(inset.getLeft().getValue()),
                                  StyleRegistry.getInstance().scaleSize(inset.getTop().getValue()),
                                  StyleRegistry.getInstance().scaleSize(inset.getRight().getValue()),
                                  StyleRegistry.getInstance().scaleSize(inset.getBottom().getValue()));

    final Bitmap bitmap = StyleRegistry.getInstance().loadBitmap(context, key, null);
    if (bitmap != null) {
      final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                                                            StyleRegistry.getInstance().scaleSize(bitmap.getWidth()),
                                                            StyleRegistry.getInstance().scaleSize(bitmap.getHeight()),
                                                            true);
      final Rect scaledInset = new Rect(padding.left, padding.top, padding.right, padding.bottom);

      // Serialized nine-patch chunk: flag, two x divs, two y divs, nine colors
      ByteBuffer buffer = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder());
      buffer.put((byte)1);
      buffer.put((byte)(2));
      buffer.put((byte)(2));
      buffer.put((byte)(9));
      // offsets and padding, left at zero
      buffer.putInt(0);
      buffer.putInt(0);
      buffer.putInt(0);
      buffer.putInt(0);
      buffer.putInt(0);
      buffer.putInt(0);
      buffer.putInt(0);
      // The pair marks where horizontal stretching starts and ends: width 100 with insets 10 and
      // 10 gives 10 and 90. If the insets leave no room, as with width 15 and insets 10 and 10,
      // the end becomes left minus one, here 9.
      buffer.putInt(scaledInset.left);
      if (scaledBitmap.getWidth() > scaledInset.left + scaledInset.right) {
        buffer.putInt(scaledBitmap.getWidth() - scaledInset.right);
      } else {
        buffer.putInt(scaledInset.left - 1);
      }

      // The same rule applies vertically, using the top and bottom insets.
      buffer.putInt(scaledInset.top);
      if (scaledBitmap.getHeight() > scaledInset.top + scaledInset.bottom) {
        buffer.putInt(scaledBitmap.getHeight() - scaledInset.bottom);
      } else {
        buffer.putInt(scaledInset.top - 1);
      }

      // color entries
      buffer.putInt(1);
      buffer.putInt(1);
      buffer.putInt(1);
      buffer.putInt(1);
      buffer.putInt(1);
      buffer.putInt(1);
      buffer.putInt(1);
      buffer.putInt(1);
      buffer.putInt(1);

      result = new NinePatchBackground(resources, scaledBitmap, buffer.array());
      result.setFilterBitmap(true);
    }
    return result;
  }
  
  @Override
  public final void draw(final Canvas canvas) {
    // Copy the real bounds first, because setBounds below changes what getBounds returns.
    bounds.set(getBounds());

    final int width = bounds.right - bounds.left;
    final int height = bounds.bottom - bounds.top;
    // Empty bounds draw nothing, and Bitmap.createBitmap rejects zero or negative sizes.
    if (width <= 0 || height <= 0) {
      return;
    }
    // Reallocate only when the size changes, so repeated draws at one size reuse the bitmap and
    // canvas.
    if (width != lastWidth || height != lastHeight) {
      lastWidth = width;
      lastHeight = height;
      buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      this.canvas = new Canvas(buffer);
      target.set(0, 0, width, height);
    }

    // Draw the patch at the origin into the offscreen canvas, restore the real bounds, then copy
    // the result into them with the drawable's paint, which create set to filter bitmaps.
    setBounds(target);
    super.draw(this.canvas);
    setBounds(bounds);
    canvas.drawBitmap(buffer, target, bounds, getPaint());
  }
}
