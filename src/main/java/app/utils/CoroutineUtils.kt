/*
 * Groups stateless helpers in one object so Kotlin callers reach them as CoroutineUtils members;
 * each wraps a single platform or navigation call and keeps nothing between calls.
 */
package app.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.listener.ViewCallback
import app.navigation.destination.Destination
import app.navigation.navigate

/**
 * Small helpers shared by screens and handlers, reached as CoroutineUtils.x (callers import it
 * under several packages; this is the one class).
 */
object CoroutineUtils {

    /** Shows message briefly over the given context. */
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** True when the content resolver reports a video MIME type for uri. */
    fun isVideoUri(uri: Uri, context: Context): Boolean {
        // getType gives null for an unknown or unresolvable uri, which counts as not video; the
        // prefix check accepts any video/ subtype.
        return context.contentResolver.getType(uri)?.startsWith("video") == true
    }

    /** Reports a click on view with its text payload and the view's id to callback. */
    fun notifyView(callback: ViewCallback, view: View, data: String) {
        // The view's own id is passed as the third argument, so the callback can tell which view
        // was clicked without comparing views.
        callback.onView(view, data, view.id)
    }

    /** Opens destination from activity through navController (see app.navigation.navigate). */
    fun navigateToDestination(activity: Activity, navController: NavController, destination: Destination) {
        // All navigation logic lives in the navigate extension; this only forwards to it.
        activity.navigate(navController, destination)
    }

    /** The fragment's argument under key, or null when it has no arguments or no such key. */
    fun getArgument(fragment: Fragment, key: String): Any? = fragment.arguments?.get(key)

    /** The image behind uri as a bitmap, or null when it does not decode. */
    fun decodeBitmap(uri: Uri, context: Context): android.graphics.Bitmap? =
        context.contentResolver.openInputStream(uri)?.use { android.graphics.BitmapFactory.decodeStream(it) }
}
