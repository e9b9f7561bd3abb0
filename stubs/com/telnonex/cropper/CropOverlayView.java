// Stand-in for Android-Image-Cropper's CropOverlayView (the app keeps its copy of that library under
// com.telnonex.cropper; no registry serves it with this API): the crop window over the image, kept
// in the image's pixels, drawn with a dimmed surround and optional guidelines, and moved by dragging
// it. The library's corner and edge resizing is not reproduced.
package com.telnonex.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class CropOverlayView extends View {

    /** Part of each side left outside the initial crop window. */
    private static final float INITIAL_PADDING_RATIO = 0.1f;

    private final ImageView mImageView;
    private final RectF mCropWindow = new RectF();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGuidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint();

    private CropImageView.Guidelines mGuidelines = CropImageView.Guidelines.ON_TOUCH;
    private boolean mFixAspectRatio;
    private int mAspectRatioX = 1;
    private int mAspectRatioY = 1;
    private boolean mMultiTouchEnabled;
    private int mBoundsWidth;
    private int mBoundsHeight;

    private boolean mTouching;
    private float mLastX;
    private float mLastY;

    public CropOverlayView(Context context, ImageView imageView) {
        super(context);
        mImageView = imageView;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mBorderPaint.setColor(Color.argb(170, 255, 255, 255));
        mGuidelinePaint.setStyle(Paint.Style.STROKE);
        mGuidelinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mGuidelinePaint.setColor(Color.argb(170, 255, 255, 255));
        mBackgroundPaint.setColor(Color.argb(119, 0, 0, 0));
    }

    public void setGuidelines(CropImageView.Guidelines guidelines) {
        if (guidelines != null && mGuidelines != guidelines) {
            mGuidelines = guidelines;
            invalidate();
        }
    }

    public void setMultiTouchEnabled(boolean multiTouchEnabled) {
        // This stub only stores the flag, and no code in this view reads it; the library's overlay
        // uses it to let a pinch gesture resize the crop window.
        mMultiTouchEnabled = multiTouchEnabled;
    }

    public boolean isFixAspectRatio() {
        return mFixAspectRatio;
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        if (mFixAspectRatio != fixAspectRatio) {
            mFixAspectRatio = fixAspectRatio;
            resetCropWindow();
        }
    }

    public int getAspectRatioX() {
        return mAspectRatioX;
    }

    public void setAspectRatioX(int aspectRatioX) {
        if (aspectRatioX <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        if (mAspectRatioX != aspectRatioX) {
            mAspectRatioX = aspectRatioX;
            if (mFixAspectRatio) {
                resetCropWindow();
            }
        }
    }

    public int getAspectRatioY() {
        return mAspectRatioY;
    }

    public void setAspectRatioY(int aspectRatioY) {
        if (aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        if (mAspectRatioY != aspectRatioY) {
            mAspectRatioY = aspectRatioY;
            if (mFixAspectRatio) {
                resetCropWindow();
            }
        }
    }

    /** The image's size in pixels; the crop window is reset inside it. */
    void setBounds(int width, int height) {
        mBoundsWidth = width;
        mBoundsHeight = height;
        resetCropWindow();
    }

    /** The crop window in the image's pixels. */
    public RectF getCropWindowRect() {
        return new RectF(mCropWindow);
    }

    public void setCropWindowRect(RectF rect) {
        mCropWindow.set(
                Math.max(0, rect.left), Math.max(0, rect.top),
                Math.min(mBoundsWidth, rect.right), Math.min(mBoundsHeight, rect.bottom));
        invalidate();
    }

    private void resetCropWindow() {
        float padX = mBoundsWidth * INITIAL_PADDING_RATIO;
        float padY = mBoundsHeight * INITIAL_PADDING_RATIO;
        RectF window = new RectF(padX, padY, mBoundsWidth - padX, mBoundsHeight - padY);
        if (mFixAspectRatio && window.width() > 0 && window.height() > 0) {
            float ratio = mAspectRatioX / (float) mAspectRatioY;
            if (window.width() / window.height() > ratio) {
                float width = window.height() * ratio;
                window.left = window.centerX() - width / 2;
                window.right = window.left + width;
            } else {
                float height = window.width() / ratio;
                window.top = window.centerY() - height / 2;
                window.bottom = window.top + height;
            }
        }
        mCropWindow.set(window);
        invalidate();
    }

    private RectF windowOnScreen() {
        RectF onScreen = new RectF(mCropWindow);
        Matrix matrix = new Matrix(mImageView.getImageMatrix());
        matrix.postTranslate(mImageView.getPaddingLeft(), mImageView.getPaddingTop());
        matrix.mapRect(onScreen);
        return onScreen;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBoundsWidth <= 0 || mBoundsHeight <= 0) {
            return;
        }
        RectF rect = windowOnScreen();
        canvas.drawRect(0, 0, getWidth(), rect.top, mBackgroundPaint);
        canvas.drawRect(0, rect.bottom, getWidth(), getHeight(), mBackgroundPaint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, mBackgroundPaint);
        canvas.drawRect(rect.right, rect.top, getWidth(), rect.bottom, mBackgroundPaint);
        if (mGuidelines == CropImageView.Guidelines.ON || (mGuidelines == CropImageView.Guidelines.ON_TOUCH && mTouching)) {
            float thirdWidth = rect.width() / 3;
            float thirdHeight = rect.height() / 3;
            for (int i = 1; i <= 2; i++) {
                canvas.drawLine(rect.left + thirdWidth * i, rect.top, rect.left + thirdWidth * i, rect.bottom, mGuidelinePaint);
                canvas.drawLine(rect.left, rect.top + thirdHeight * i, rect.right, rect.top + thirdHeight * i, mGuidelinePaint);
            }
        }
        // This stub always draws a plain rectangle; the library's overlay draws an oval window for
        // CropShape.OVAL and adds thick corner marks to the border.
        canvas.drawRect(rect, mBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mBoundsWidth <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!windowOnScreen().contains(event.getX(), event.getY())) {
                    return false;
                }
                mTouching = true;
                mLastX = event.getX();
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mTouching) {
                    float[] values = new float[9];
                    mImageView.getImageMatrix().getValues(values);
                    float scale = values[Matrix.MSCALE_X] == 0 ? 1 : values[Matrix.MSCALE_X];
                    float dx = (event.getX() - mLastX) / scale;
                    float dy = (event.getY() - mLastY) / scale;
                    dx = Math.max(-mCropWindow.left, Math.min(mBoundsWidth - mCropWindow.right, dx));
                    dy = Math.max(-mCropWindow.top, Math.min(mBoundsHeight - mCropWindow.bottom, dy));
                    mCropWindow.offset(dx, dy);
                    mLastX = event.getX();
                    mLastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
            default:
                return mTouching;
        }
    }
}
