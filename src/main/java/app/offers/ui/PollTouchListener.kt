/*
 * Lets a poll option be removed by tapping the end drawable of its edit text.
 */
package app.offers.ui

import android.view.MotionEvent
import android.view.View

class PollTouchListener(
    private val holder: PollOptionAdapter2.PollOptionViewHolder,
    private val adapter: PollOptionAdapter2
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // drawable right => index 2
            val drawableEnd = holder.editText.compoundDrawables[2]
            // For example, with a right edge of 600 and a 48-wide drawable, any lift at x ≥ 552
            // counts as a tap on the drawable.
            val endRaw = holder.editText.right - drawableEnd.bounds.width()
            if (event.rawX >= endRaw) {
                // The touch is consumed only for a removal. Every other event returns false, so
                // the edit text still handles ordinary typing and cursor touches.
                adapter.textPollInteractor.removeOption(holder.adapterPosition)
                return true
            }
        }
        return false
    }

}
