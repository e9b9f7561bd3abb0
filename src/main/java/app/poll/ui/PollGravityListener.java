/*
 * Animator listener that, as soon as the animation it is attached to starts, aligns the poll
 * view's text to the left and centres it vertically. It keeps no other state, and the superclass
 * start callback still runs first.
 */
package app.poll.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.Gravity;

import com.telnonex.customviews.telnonex2.PollView;

public class PollGravityListener extends AnimatorListenerAdapter {

    public final PollView pollView;

    public PollGravityListener(PollView pollView) {
        this.pollView = pollView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        pollView.pollText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }
}
