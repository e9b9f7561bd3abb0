/*
 * Builds the create sheet's three rows, each pairing a post option and its localized label with an
 * icon, read through the application context.
 */
package app.community.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import api.model.PostOption
import api.model.CreatePostOptionsModel
import com.telnonex.R
import com.telnonex.TelnonexApplication

class AppViewModel : ViewModel() {
    /**
     * The application context resolves the labels without holding an Activity, and each call reads
     * the strings afresh.
     */
    val context: Context = TelnonexApplication.instance

    /** The create sheet's rows; the profile opens a post, a poll or a question. */
    fun createPostOptions(): ArrayList<CreatePostOptionsModel> = arrayListOf(
        CreatePostOptionsModel(PostOption.Post(context.getString(R.string.create_option_post)), R.drawable.ic_create_post),
        CreatePostOptionsModel(PostOption.Poll(context.getString(R.string.create_option_poll)), R.drawable.ic_create_poll),
        CreatePostOptionsModel(PostOption.Question(context.getString(R.string.create_option_question)), R.drawable.ic_create_question)
    )
}
