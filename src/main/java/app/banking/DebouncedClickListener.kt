/*
 * Disables the clicked view, runs onClicked, then posts EnableViewRunnable for that view 600 ms
 * later; a null view is ignored.
 */
package app.banking

import android.os.Handler
import android.view.View

abstract class DebouncedClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        if (view != null) {
            view.isEnabled = false
            onClicked(view)
            Handler().postDelayed(EnableViewRunnable(view), 600L)
        }
    }

    abstract fun onClicked(view: View)
}
