/*
 * Builds enter and exit animations for a dialog from an animation style, then plays them on an
 * outer view and its content view. setStyle fills the four Animation fields for the chosen style.
 * startEnter and startExit play them and return how long the content animation lasts, so callers
 * can time the next step. The content gets the style's fade, zoom or both, while the outer view
 * always gets a plain fade of the same length. With NONE nothing plays and both start methods
 * return zero.
 */
package im.getsocial.sdk.ui.internal.style;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import im.getsocial.sdk.ui.internal.theme.StyleRegistry;
import im.getsocial.sdk.ui.internal.theme.model.AnimationStyle;

public class TransitionAnimations {
    /**
     * Pixel size of the animated area as the caller gives it; its centre is the pivot for the zoom
     * styles.
     */
    public final int width;
    public final int height;
    /**
     * Plain fades for the outer view, built by initDefaultAnimations for every animated style and
     * set back to null for NONE.
     */
    public Animation defaultEnterAnimation;
    public Animation defaultExitAnimation;
    /**
     * Style-specific animations for the content view; only exitAnimation ever carries a caller's
     * listener.
     */
    public Animation enterAnimation;
    public Animation exitAnimation;
    public AnimationStyle transitionStyle = AnimationStyle.NONE;

    public TransitionAnimations(int width, int height) {
        this.width = width;
        this.height = height;

        // Takes the initial style from the window element of the theme config in the StyleRegistry
        // singleton; setStyle can replace it later.
        setStyle(StyleRegistry.getInstance().getConfig().getElements().getWindow().getAnimationStyle(), 333);
    }

    /**
     * Transition animation utility method.
     */
    public final void setStyle(AnimationStyle style, int duration) {
        // The duration argument is ignored; every animation runs for a fixed 333 ms.
        transitionStyle = style;
        // NONE and any unlisted value null all four fields, which the start methods treat as no
        // transition.
        switch (transitionStyle) {
            case NONE:
            default:
                enterAnimation = null;
                exitAnimation = null;
                defaultEnterAnimation = null;
                defaultExitAnimation = null;
                break;
            case FADE:
                enterAnimation = new AlphaAnimation(0.0f, 1.0f);
                enterAnimation.setDuration(333);
                enterAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                exitAnimation = new AlphaAnimation(1.0f, 0.0f);
                exitAnimation.setDuration(333);
                exitAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                initDefaultAnimations(333);
                break;
            case FADE_AND_SCALE:
                // AnimationSet(false) lets each child keep its own interpolator, so the fade eases
                // in and out while the zoom decelerates. The set's duration is pushed down to its
                // children, which gives the zoom, with no duration of its own, the same 333 ms.
                final AnimationSet enterAnimationSet = new AnimationSet(false);
                enterAnimationSet.setDuration(333);
                final AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                fadeIn.setDuration(333);
                fadeIn.setInterpolator(new AccelerateDecelerateInterpolator());
                // Pivot at the centre of width by height, so content grows from and shrinks into
                // its middle; for example, 400 by 300 gives a pivot of (200.0, 150.0).
                final float px = width / 2.0f;
                final float py = height / 2.0f;
                final ScaleAnimation zoomIn = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, px, py);
                zoomIn.setInterpolator(new DecelerateInterpolator());
                enterAnimationSet.addAnimation(fadeIn);
                enterAnimationSet.addAnimation(zoomIn);
                enterAnimation = enterAnimationSet;
                final AnimationSet exitAnimationSet = new AnimationSet(false);
                exitAnimationSet.setDuration(333);
                final AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                fadeOut.setDuration(333);
                fadeOut.setInterpolator(new AccelerateDecelerateInterpolator());
                final ScaleAnimation zoomOut = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, px, py);
                zoomOut.setInterpolator(new AccelerateInterpolator());
                exitAnimationSet.addAnimation(fadeOut);
                exitAnimationSet.addAnimation(zoomOut);
                exitAnimation = exitAnimationSet;
                initDefaultAnimations(333);
                break;
            // The same centre-pivot zoom without the fade: the enter decelerates and the exit
            // accelerates.
            case SCALE:
                final float mpx = width / 2.0f;
                final float mpy = height / 2.0f;

                enterAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, mpx, mpy);
                enterAnimation.setDuration(333);
                enterAnimation.setInterpolator(new DecelerateInterpolator());
                exitAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, mpx, mpy);
                exitAnimation.setDuration(333);
                exitAnimation.setInterpolator(new AccelerateInterpolator());
                initDefaultAnimations(333);
                break;
        }
    }

    /**
     * Returns the content animation's length in ms, which is 333 for every animated style, or 0
     * when nothing plays.
     */
    public final int startExit(View container, View dialogContent, Animation.AnimationListener animationListener) {
        final int duration;
        if (transitionStyle != AnimationStyle.NONE && exitAnimation != null) {
            exitAnimation.setAnimationListener(animationListener);
            // The outer view fades while the content runs exitAnimation, and only the latter
            // reports to the listener.
            container.startAnimation(defaultExitAnimation);
            dialogContent.startAnimation(exitAnimation);
            duration = (int) exitAnimation.getDuration();
        } else {
            // With no animation the listener still gets start and then end, called at once and
            // with a null Animation, so close logic in onAnimationEnd runs either way; the
            // listener's methods must cope with null.
            if (animationListener != null) {
                animationListener.onAnimationStart(null);
                animationListener.onAnimationEnd(null);
            }
            duration = 0;
        }
        return duration;
    }

    public final int startEnter(View dialogView, View contentView) {
        final int duration;
        if (transitionStyle != AnimationStyle.NONE && enterAnimation != null) {
            // The enter animation runs with no listener; callers use the returned duration to time
            // what follows.
            enterAnimation.setAnimationListener(null);
            dialogView.startAnimation(defaultEnterAnimation);
            contentView.startAnimation(enterAnimation);
            duration = (int) enterAnimation.getDuration();
        } else {
            duration = 0;
        }
        return duration;
    }

    /**
     * Builds the outer-view fade in and fade out with the given length; setStyle always passes
     * 333.
     */
    private void initDefaultAnimations(final int duration) {
        defaultEnterAnimation = new AlphaAnimation(0.0f, 1.0f);
        defaultEnterAnimation.setDuration(duration);
        defaultEnterAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        defaultExitAnimation = new AlphaAnimation(1.0f, 0.0f);
        defaultExitAnimation.setDuration(duration);
        defaultExitAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    }
}
