/*
 * Smooth scroller that stops with the target row's top aligned to the list's top; horizontal
 * snapping is unchanged.
 */
package app.banking

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class StartSnapScroller(context: Context) : LinearSmoothScroller(context) {

    /**
     * Returns SNAP_TO_START (-1) for every call, whatever the base class would return.
     */
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START;
    }


}
