/*
 * After a copy animation ends, marks the animated row as selected and rebinds the old selection so
 * it shows collapsed. The other animator callbacks do nothing.
 */
package app.offers.ui

import android.animation.Animator

class ExpandAnimationListener(
    val owner: ActiveOfferAdapter,
    val position: Int
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
        owner.previousPosition = owner.selectedPosition
        owner.selectedPosition = position
        owner.notifyItemChanged(owner.previousPosition)

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
