/*
 * Turns paging load failures into a toast on the given activity, showing the message of the first
 * failed load state.
 */
package app.elnonia

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.telnonex.ui.telnonex2.MyGlammXoPointsActivity

class LoadStatesErrorHandler(
    private val activity: MyGlammXoPointsActivity,
) : (CombinedLoadStates) -> Unit {

    override fun invoke(loadStates: CombinedLoadStates) {
        // Prepend is checked before append and refresh, so its error wins when several fail at
        // once.
        val error = sequence {
            yield(loadStates.prepend)
            yield(loadStates.append)
            yield(loadStates.refresh)
        }.filterIsInstance<LoadState.Error>().firstOrNull()?.error

        val msg = error?.message
        if (!msg.isNullOrBlank()) {
            activity.showToast2(msg)
        }
    }
}
