/*
 * One boolean switch for callers in place of VISIBLE/GONE; INVISIBLE is never used.
 */
package app.core.ui.extensions

import android.view.View

/**
 * Shows the view when visible is true and removes it from the layout (GONE) otherwise.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
