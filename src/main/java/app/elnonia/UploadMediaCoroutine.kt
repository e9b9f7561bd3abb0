/*
 * Turns the image URI into a file path through the host activity and passes that file to setMedia
 * as an image. invokeSuspend is not suspending, so it runs on the caller's thread.
 */
package app.elnonia

import android.net.Uri
import com.telnonex.ui.telnonex2.CreatePostFragment
import shared.core.util.ext.getFilePath
import java.io.File

class UploadMediaCoroutine(
    private val fragment: CreatePostFragment,
    private val uri: Uri
) {
    fun invokeSuspend() {
        val file = File(fragment.requireActivity().getFilePath(uri))
        // 101 = image
        fragment.hashtagViewModel.setMedia(file, 101)
    }
}
