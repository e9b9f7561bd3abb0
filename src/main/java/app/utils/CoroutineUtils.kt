package app.utils

import android.content.Context
import android.widget.Toast

/**
 * Small helpers shared by screens and handlers, reached as CoroutineUtils.x (callers import it
 * under several packages; this is the one class).
 */
object CoroutineUtils {

    /** Shows message briefly over the given context. */
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
