/*
 * Produces a new bitmap of the same size and config as the source, clipped to a rounded rectangle
 * with an optional border. transform paints a filled shape, then draws the source through a SRC_IN
 * mask so only pixels inside that shape survive, then strokes the border. bounds and roundedBounds
 * are fields reset at the start of each call, so calls on one instance share them.
 */
package im.getsocial.sdk.ui.internal.style;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import im.getsocial.sdk.internal.image.BitmapTransformation;

public class BitmapRounder implements BitmapTransformation {

    public final int cornerRadius;
    public final int strokeWidth;
    public final Paint fillPaint;
    public final Paint maskPaint;
    public final Rect bounds = new Rect();
    public Paint strokePaint;
    public RectF roundedBounds = new RectF();

    public BitmapRounder(int cornerRadius, int strokeWidth, int strokeColor) {
        this.cornerRadius = cornerRadius;
        this.strokeWidth = strokeWidth;

        // strokePaint stays null when strokeWidth is zero or negative; transform reads it only
        // under the same check.
        if (strokeWidth > 0) {
            strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(strokeWidth);
        }

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps source pixels only where the destination already has alpha, so the filled
        // shape acts as the clip.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    @Override
    public final Bitmap transform(Bitmap srcBitmap) {
        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();

        bounds.set(0, 0, width, height);
        roundedBounds.set(0, 0, width, height);

        Bitmap spriteBitmap = Bitmap.createBitmap(width, height, srcBitmap.getConfig());
        Canvas canvas = new Canvas(spriteBitmap);
        // Starts fully transparent, so everything outside the filled shape stays transparent.
        canvas.drawARGB(0, 0, 0, 0);
        // A radius of zero draws a plain rectangle, so the output keeps square corners.
        if (cornerRadius == 0) {
            canvas.drawRect(bounds, fillPaint);
        } else {
            canvas.drawRoundRect(new RectF(bounds), cornerRadius, cornerRadius, fillPaint);
        }
        canvas.drawBitmap(srcBitmap, bounds, bounds, maskPaint);
        // draw rounded border
        if (strokeWidth > 0) {
            // A stroke is centred on its path, so insetting by half its width keeps it inside the
            // bitmap; e.g. width 4 on 100x100 strokes the rect 2..98, covering pixels 0..100.
            roundedBounds.left += strokePaint.getStrokeWidth() / 2;
            roundedBounds.top += strokePaint.getStrokeWidth() / 2;
            roundedBounds.right -= strokePaint.getStrokeWidth() / 2;
            roundedBounds.bottom -= strokePaint.getStrokeWidth() / 2;
            canvas.drawRoundRect(roundedBounds, cornerRadius, cornerRadius, strokePaint);
        }

        return spriteBitmap;
    }
}
