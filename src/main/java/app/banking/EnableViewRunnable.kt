/*
 * Each run sets the held view enabled; repeated runs leave it enabled.
 */
package app.banking

import android.view.View

/** Enables the view again once DebouncedClickListener's quiet time has passed. */
class EnableViewRunnable(private val view: View) : Runnable {
    override fun run() {
        view.isEnabled = true
    }
}
