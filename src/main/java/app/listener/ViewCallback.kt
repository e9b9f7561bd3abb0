/*
 * Callback passing a View, a string and an integer view id.
 */
package app.listener

import android.view.View

interface ViewCallback {
    fun onView(view: View, data: String, viewId: Int)
}
