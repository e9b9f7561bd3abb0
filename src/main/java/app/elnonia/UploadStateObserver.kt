/*
 * Follows the media upload Result and, once it succeeds, publishes the post. It reads the trimmed
 * caption, wraps the first returned media URL as an image or video attachment according to
 * mediaType, and sends an UploadContentRequest. The reply goes to postViewModel through
 * ObjectResponseCallback. LOADING and ERROR only toggle the spinner and the keyboard, and ERROR
 * also shows the Result message.
 */
package app.elnonia

import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import app.home.ViewIds
import app.banking.PrefsHolder
import e.o.common.result.Result
import e.o.common.result.Result.Status
import app.model2.Attachemnt as Attachment
import app.model2.CommunityContent
import app.model2.UploadContentRequest
import app.community.viewmodels.ObjectResponseCallback
import app.network.api.ApiServiceProvider
import com.telnonex.ui.telnonex2.CreatePostFragment
import app.extensions.showToast

class UploadStateObserver<T>(private val fragment: CreatePostFragment) : Observer<T> {
    override fun onChanged(data: T) {
        // There is no else branch, so any other status is ignored.
        when ((data as Result<*>).status) {
            Status.LOADING -> fragment.apply {
                CreatePostFragment.showLoading(this)
                hideKeyboard()
            }
            Status.SUCCESS -> fragment.apply {
                CreatePostFragment.hideProgress(this)
                hideKeyboard()
                var caption =
                    (view?.findViewById<View>(ViewIds.etxtCaption) as EditText).text.toString();
                caption = caption.trim()
                val viewModel = postViewModel
                viewModel.apply {
                    // Only the first URL is used. A null or empty list posts the caption with no
                    // attachment.
                    val media = data.data as List<String>?
                    var attachments: List<Attachment>? = null
                    if (!media.isNullOrEmpty()) {
                        // 101 = image, 102 = video
                        if (fragment.mediaType == 101) {
                            // A mediaType other than 101 or 102 also leaves attachments null.
                            attachments = listOf(Attachment(image = media.first()))
                        } else if (fragment.mediaType == 102) {
                            attachments = listOf(Attachment(video = media.first()))
                        }
                    }

                    val body = CommunityContent(
                        communityPostText = caption,
                        attachments = attachments
                    )
                    val token = PrefsHolder.mSharePref
                        .getString("user_auth_token", "")!!
                    // Both ids must parse as Int; non-numeric text throws NumberFormatException
                    // before the request is sent.
                    val request = UploadContentRequest(token, campaignId!!.toInt(), body, contentId!!.toInt())
                    // The call is asynchronous, and its outcome reaches postViewModel through the
                    // callback, not through this observer.
                    ApiServiceProvider.getApiService().uploadMyGlammContent(request)
                        .enqueue(ObjectResponseCallback(viewModel))
                }
            }
            Status.ERROR -> fragment.apply {
                CreatePostFragment.hideProgress(this)
                hideKeyboard()
                context?.showToast(data.message ?: "")
            }
        }
    }

}
