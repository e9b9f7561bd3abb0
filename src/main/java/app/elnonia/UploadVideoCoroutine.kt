/*
 * On the IO dispatcher, creates an empty cache temp file, stores it in the shared Ref, and writes
 * the URI's bytes to an app-private file named fileName for the caller to copy.
 */
package app.elnonia

import android.content.Context
import android.net.Uri
import com.telnonex.ui.telnonex2.CreatePostFragment
import shared.core.util.ext.readBytes
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadVideoCoroutine(
    private val tempFile: Ref.ObjectRef<File?>,
    private val fileName: String,
    private val fragment: CreatePostFragment,
    private val uri: Uri
) {
    suspend fun invokeSuspend() {
        withContext(Dispatchers.IO) {
            // fileName is only the temp file's prefix, so the temp file's name differs from the
            // private file's name.
            tempFile.element = File.createTempFile(
                fileName,
                ".mp4",
                fragment.context?.cacheDir
            )

            val output = fragment.context?.openFileOutput(fileName, Context.MODE_PRIVATE)
            output.use { out ->
                fragment.context?.let { ctx -> uri.readBytes(ctx) }?.let { bytes ->
                    out?.write(bytes)
                }
            }
        }
    }
}
