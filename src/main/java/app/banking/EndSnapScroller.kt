/*
 * Only the vertical snap preference changes; horizontal snapping and scroll speed keep
 * LinearSmoothScroller's defaults.
 */
package app.banking

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Scrolls a list until its target row shows in full at the bottom. */
class EndSnapScroller(context: Context?) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_END
}
