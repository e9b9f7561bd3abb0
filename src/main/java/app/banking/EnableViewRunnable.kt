package app.banking

import android.view.View

/** Enables view again once DebouncedClickListener's pause is over. */
class EnableViewRunnable(private val view: View) : Runnable {
    override fun run() {
        view.isEnabled = true
    }
}
