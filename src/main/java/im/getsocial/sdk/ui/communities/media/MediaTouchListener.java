/*
 * Handles every touch on the dialog's root view. It feeds the scale and tap detectors, then pans
 * the zoomed image or, at scale 1, dismisses the dialog after a fast vertical drag. One active
 * pointer id is tracked, and tracking moves to another pointer when that one lifts. Each event is
 * consumed.
 */
package im.getsocial.sdk.ui.communities.media;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class MediaTouchListener implements View.OnTouchListener {

    private final ExpandedMediaDialog dialog;

    MediaTouchListener(ExpandedMediaDialog dialog) {
        this.dialog = dialog;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Between onPause or onDetach and the next onResume or onAttach, touches are swallowed
        // without effect.
        if (!dialog.attached) {
            return true;
        }

        // The detectors run before the switch, so a pinch has already updated scale and
        // isInProgress when the move is handled.
        dialog.scaleDetector.onTouchEvent(event);
        dialog.gestureDetector.onTouchEvent(event);

        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN: {
                final float x = event.getX();
                final float y = event.getY();

                dialog.touchStartX = x;
                dialog.touchStartY = y;
                dialog.activePointerId = event.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_MOVE: {

                final int pointerIndex = event.findPointerIndex(dialog.activePointerId);
                final float x = event.getX(pointerIndex);
                final float y = event.getY(pointerIndex);

                // Only pan while the ScaleGestureDetector isn't processing a gesture.
                if (!dialog.scaleDetector.isInProgress()) {
                    final float dx = x - dialog.touchStartX;
                    final float dy = y - dialog.touchStartY;
                    if (dialog.scale == 1.0f) {
                        // dy is the distance since the previous move event, not since the finger
                        // went down. A jump of 170 pixels between two events dismisses the dialog,
                        // while ten steps of 20 pixels each do not.
                        if (dy > 160 || -dy > 160) {
                            // Shrinks the view toward the top over 200 ms, and the dismiss is
                            // posted for the same delay so it follows the animation.
                            dialog.rootView.animate().translationY(-(dialog.rootView.getHeight() / 6)).scaleX(0.0f).scaleY(0.0f).setDuration(200);
                            dialog.rootView.postDelayed(this::dismissDialog, 200);
                        }
                        // At scale 1 any pan offset is cleared, so the unzoomed image stays
                        // centred.
                        dialog.translateX = 0.0f;
                        dialog.translateY = 0.0f;
                        dialog.applyImageTransform();
                    } else {
                        // Per-event deltas add up into the total offset that applyImageTransform
                        // applies.
                        dialog.translateX = dialog.translateX + dx;
                        dialog.translateY = dialog.translateY + dy;
                        dialog.applyImageTransform();
                    }
                }

                dialog.touchStartX = x;
                dialog.touchStartY = y;
                break;
            }
            case MotionEvent.ACTION_UP: {
                dialog.activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                dialog.activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = (event.getAction() &
                        MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == dialog.activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    dialog.touchStartX = event.getX(newPointerIndex);
                    dialog.touchStartY = event.getY(newPointerIndex);
                    dialog.activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }
        }
        return true;
    }

    private void dismissDialog() {
        dialog.dismiss();
    }


}
