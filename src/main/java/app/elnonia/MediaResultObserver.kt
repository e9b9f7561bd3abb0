/*
 * Handles the Result of hashtag validation and, when the server accepts, hands the selected media
 * to hashtagViewModel.setMedia. Images go straight through UploadMediaCoroutine with code 101.
 * Videos are first written to an app-private file by UploadVideoCoroutine, then copied into a
 * cache temp file and passed with code 102. The two video steps share a Ref box that carries the
 * temp file from the writer to the copier, and they run in order inside one coroutine. Every other
 * outcome ends in a toast or in showing progress.
 */
package app.elnonia

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import e.o.common.result.Result
import e.o.common.result.Result.Status
import app.model2.ValidateHashtagResponse
import com.telnonex.TelnonexApplication
import com.telnonex.R
import com.telnonex.ui.telnonex2.CreatePostFragment
import shared.core.util.ext.getFileSize
import shared.core.util.ext.isImage
import shared.core.util.ext.isVideo
import shared.core.util.ext.readBytes
import app.extensions.showToast
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.io.use
import kotlin.jvm.internal.Ref

class MediaResultObserver<T>(private val fragment: CreatePostFragment) : Observer<T> {
    override fun onChanged(data: T) {
        // Runs for every status, so a LOADING emission first hides the progress and then shows it
        // again in the LOADING branch.
        CreatePostFragment.hideProgress(fragment)
        when ((data as Result<*>).status) {
            Status.SUCCESS -> {

                val response = data.data as ValidateHashtagResponse?
                if (response?.success == true) {
                    // The image check wins when both checks match. A URI that is neither image nor
                    // video does nothing and shows no message.
                    if (fragment.mediaUri != null && fragment.mediaUri
                            ?.isImage(fragment.context) == true
                    ) {
                        val uri = fragment.mediaUri!!
                        // The bytes are read only to check that the image can be opened; the
                        // upload itself goes by file path.
                        if (uri.readBytes(fragment.context!!) != null) {
                            fragment.lifecycleScope.launch {
                                UploadMediaCoroutine(
                                    fragment,
                                    uri
                                ).invokeSuspend()
                            }
                        } else {
                            fragment.context?.showToast(fragment.getString(R.string.add_post_image))
                        }
                    } else if (fragment.mediaUri != null && fragment.mediaUri
                            ?.isVideo(fragment.context) == true
                    ) {
                        val uri = fragment.mediaUri!!
                        // Names have one-second resolution, in the pattern yyyyMMdd_HHmmss.mp4,
                        // and that name keys the private file written and read below.
                        val timeStamp: String =
                            SimpleDateFormat(
                                "yyyyMMdd_HHmmss",
                                TelnonexApplication.locale
                            ).format(Date())
                        val fileName = "$timeStamp.mp4"
                        // Mutable box that UploadVideoCoroutine fills with the temp file; it is
                        // read back below once invokeSuspend returns.
                        val tempFile = Ref.ObjectRef<File?>()

                        // The coroutine waits for the IO work to finish, so the
                        // private file exists before openFileInput below.
                        fragment.lifecycleScope.launch {
                            UploadVideoCoroutine(
                                tempFile,
                                fileName,
                                fragment,
                                uri
                            ).invokeSuspend()
                        // A missing private file gives null and leads to the generic error toast
                        // in the else branch.
                        val input = try {
                            fragment.context?.openFileInput(fileName)
                        } catch (e: FileNotFoundException) {
                                null
                        }
                        if (input != null) {
                            try {
                                // use closes both streams, even when the copy throws.
                                withContext(Dispatchers.IO) {
                                    FileOutputStream(
                                        tempFile.element
                                    ).use { output -> input.use { it.copyTo(output) } }
                                }
                                // size details, built but not used
                                val sizeInfo =
                                    "uri filesize ${uri.getFileSize(fragment.context!!)} file size ${tempFile.element?.length()?.div(1024)}"
                                // Code 102 marks the file as video for setMedia.
                                tempFile.element?.let {
                                    fragment.hashtagViewModel
                                        .setMedia(it, 102)
                                }
                            } catch (ex: Exception) {
                                // A screen left during the copy cancels the coroutine; no toast then.
                                if (ex is CancellationException) throw ex
                                ex.printStackTrace()
                                fragment.showLongToast("Something went wrong")
                            }
                        } else {
                            fragment.showLongToast("Something went wrong")
                        }
                        }

                    }
                } else {
                    // Reached when validation reports failure or returns no body; the server's
                    // message is shown.
                    fragment.showLongToast(response?.message ?: "")
                }

            }
            Status.LOADING -> fragment.showProgress()
            // ERROR carries its own message from the Result.
            Status.ERROR -> fragment.showLongToast(data.message ?: "")

            else -> fragment.showLongToast(
                fragment.context?.getString(R.string.something_went_wrong)
                    ?: ""
            )
        }
    }
}
