package im.getsocial.sdk.ui.internal.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {

    public double aspectRatio = -1;

    public AspectRatioImageView(final Context context) {
        super(context);
    }

    public AspectRatioImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setAspectRatio(double ratio) {
        aspectRatio = ratio;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // -1 means no ratio, so normal measuring is used. The width is then derived from the given
        // height, for example a height of 200 and a ratio of 1.5 give a width of 300.
        if (aspectRatio == -1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        final int width = (int) (height * aspectRatio);
        final Drawable drawable = getDrawable();
        if (drawable != null) {
            final int drawableWidth = drawable.getIntrinsicWidth();
            final int drawableHeight = drawable.getIntrinsicHeight();
            // Scale type changes only when both intrinsic sides differ from the target. A drawable
            // with an intrinsic width of 0 skips the division and falls to CENTER_CROP, while -1
            // gives a negative quotient and falls to CENTER_CROP.
            if (drawableWidth != width && drawableHeight != height) {
                final int wiggleRoom = 4;
                //if smaller on both scales and more than 4 times narrower, stretch
                if (drawableWidth < width && drawableHeight < height && drawableWidth != 0 && width / drawableWidth > wiggleRoom) {
                    setScaleType(ScaleType.FIT_XY);
                } else {
                    setScaleType(ScaleType.CENTER_CROP);
                }
            }
        }
        setMeasuredDimension(width, height);
    }
}
