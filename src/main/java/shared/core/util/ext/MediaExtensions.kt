package shared.core.util.ext

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import com.telnonex.utils.getFilePath as filePath

/** The picked file's MIME type: the resolver's, else the one its extension names. */
private fun Uri.mimeType(context: Context?): String? =
    context?.contentResolver?.getType(this)
        ?: MimeTypeMap.getFileExtensionFromUrl(toString()).lowercase().let { extension ->
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: when (extension) {
                "jpg", "jpeg", "png", "gif", "webp" -> "image/$extension"
                "mp4", "3gp", "webm", "mkv", "mov" -> "video/$extension"
                else -> null
            }
        }

fun Uri.isImage(context: Context?): Boolean = mimeType(context)?.startsWith("image/") == true

fun Uri.isVideo(context: Context?): Boolean = mimeType(context)?.startsWith("video/") == true

/** The file's bytes, or null when it can't be read. */
fun Uri.readBytes(context: Context): ByteArray? =
    try {
        context.contentResolver.openInputStream(this)?.use { it.readBytes() }
    } catch (e: Exception) {
        null
    }

/** The file's size in megabytes (0 when it can't be read). */
fun Uri?.getFileSize(context: Context?): Double {
    val bytes = context?.let { this?.readBytes(it) } ?: return 0.0
    return bytes.size / (1024.0 * 1024.0)
}

fun Context.getFilePath(uri: Uri): String = filePath(this, uri)
