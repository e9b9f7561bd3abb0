/*
 * Draws a mask over whatever lies beneath it. onDraw fills the view's rectangle minus a rounded
 * rectangle with the same bounds, leaving only the four corner pieces painted. Both setters redraw
 * at once.
 */
package im.getsocial.sdk.ui.internal.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Laid over an image, it paints the image's corners in its colour, so the image shows with rounded corners.
 */
public class RoundedCornerMaskView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF bounds = new RectF();
    /**
     * In pixels; at 0 the rounded rectangle equals the plain one and nothing is painted.
     */
    private float cornerRadius;

    public RoundedCornerMaskView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(final float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    /** The colour of the corners; the middle stays clear. */
    @Override
    public void setBackgroundColor(final int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        path.reset();
        // With EVEN_ODD, points inside both shapes count as outside, so only the area between the
        // rectangle and its rounded copy is filled.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(bounds, Path.Direction.CW);
        path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
