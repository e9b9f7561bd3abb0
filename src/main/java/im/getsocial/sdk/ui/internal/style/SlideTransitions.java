package im.getsocial.sdk.ui.internal.style;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public final class SlideTransitions {
    /**
     * Moves the current page from rest one width to its left while the next page moves from one
     * width to the right to rest; both use the current page's width, so pages of different widths
     * will not line up.
     */
    public static void slideForward(View currentPage, View nextPage, Animator.AnimatorListener onFinished) {
        final ObjectAnimator currentPageAnimator = ObjectAnimator.ofFloat(currentPage, "translationX", 0f, -currentPage.getWidth());
        final ObjectAnimator nextPageAnimator = ObjectAnimator.ofFloat(nextPage, "translationX", currentPage.getWidth(), 0f);

        final AnimatorSet slideForward = new AnimatorSet();
        slideForward.playTogether(currentPageAnimator, nextPageAnimator);
        slideForward.setInterpolator(new DecelerateInterpolator());
        // Both page animations share this 128 ms duration and one interpolator.
        slideForward.setDuration(128L);
        slideForward.addListener(onFinished);
        slideForward.start();
    }

    /**
     * Reverse of slideForward: the page that becomes current comes back from one width to the left
     * and the previous page leaves to the right.
     */
    public static void slideBackward(View currentPage, View previousPage, Animator.AnimatorListener onFinished) {
        final ObjectAnimator currentPageAnimator = ObjectAnimator.ofFloat(currentPage, "translationX", -currentPage.getWidth(), 0f);
        final ObjectAnimator nextPageAnimator = ObjectAnimator.ofFloat(previousPage, "translationX", 0f, currentPage.getWidth());

        final AnimatorSet slideForward = new AnimatorSet();
        slideForward.playTogether(currentPageAnimator, nextPageAnimator);
        slideForward.setInterpolator(new AccelerateInterpolator());
        slideForward.setDuration(128L);
        slideForward.addListener(onFinished);
        slideForward.start();
    }
}
