/*
 * Resets alpha to 0 before animating, so a rebound row fades in again from transparent over 300
 * ms.
 */
package app.util

import android.widget.TextView

/** Fades the text in (a poll's question as its row first shows in the list). */
fun TextView.animateText() {
    alpha = 0f
    animate().alpha(1f).setDuration(300L).start()
}
