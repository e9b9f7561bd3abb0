/*
 * Two small helpers: combine hands its work to CoroutineUtils.combineLiveData, and showOverlayIcon
 * toggles visibility.
 */
package app.common.utils.ext

import android.view.View
import androidx.lifecycle.LiveData
import app.shared.extensions.util.CoroutineUtils

/** Emits block(this, other) on every change of either, once both have emitted. */
fun <A, B, R> LiveData<A>.combine(other: LiveData<B>, block: (A?, B?) -> R): LiveData<R> =
    CoroutineUtils.combineLiveData(this, other, block)

/** Shows the overlay icon (such as the filter-applied dot) while show holds. */
fun View.showOverlayIcon(show: Boolean) {
    // GONE also removes the view from layout, so its neighbours shift when it hides.
    visibility = if (show) View.VISIBLE else View.GONE
}
