/*
 * Offers two ways to ask for a post's media: callers can check canPickMedia for a gallery app
 * before falling back to requestMediaPick.
 */
package com.telnonex.utils

import android.content.Intent
import android.provider.MediaStore
import androidx.fragment.app.Fragment

/** Picking a post's photo or video from the device. */
object MediaUtils {

    /** Whether an app answers the gallery pick. */
    fun canPickMedia(fragment: Fragment): Boolean =
        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            .resolveActivity(fragment.requireContext().packageManager) != null

    /** Else the system's document picker, for an image or a video; the result comes back with requestCode. */
    fun requestMediaPick(fragment: Fragment, requestCode: Int) {
        // The wildcard type lets the picker accept any file, and the extra array narrows the
        // choice to images and videos.
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
        fragment.startActivityForResult(intent, requestCode)
    }
}
