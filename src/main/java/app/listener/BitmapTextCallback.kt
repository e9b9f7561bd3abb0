/*
 * Callback that hands its listener one Bitmap and one string together.
 */
package app.listener

import android.graphics.Bitmap

interface BitmapTextCallback {
    fun accept(bitmap: Bitmap, data: String)
}
