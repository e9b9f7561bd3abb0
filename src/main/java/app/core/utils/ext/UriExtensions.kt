/*
 * Reads facts about a content uri through the ContentResolver, turning any exception into 0 or
 * false.
 */
package app.core.utils.ext

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri

/** The size of the file behind this uri in megabytes (0 when it cannot be read). */
fun Uri?.fileSizeInMb(context: Context?): Float {
    val uri = this ?: return 0f
    val bytes = runCatching { context?.contentResolver?.openAssetFileDescriptor(uri, "r")?.use { it.length } }.getOrNull() ?: 0L
    // An unknown length of -1 becomes 0; 5242880 bytes give 5.0.
    return bytes.coerceAtLeast(0L) / (1024f * 1024f)
}

/** Whether this uri holds an image that decodes. */
fun Uri?.isValidImage(context: Context?): Boolean {
    val uri = this ?: return false
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    runCatching { context?.contentResolver?.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) } }
    // Only the bounds are decoded, so no bitmap is kept; an unreadable or non-image stream leaves
    // outWidth or outHeight at 0 or below.
    return options.outWidth > 0 && options.outHeight > 0
}
