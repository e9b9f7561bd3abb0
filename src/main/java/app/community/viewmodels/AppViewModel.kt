package app.community.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import api.model.ButtonLabel
import api.model.CreatePostOptionsModel
import com.telnonex.R
import com.telnonex.TelnonexApplication

/**
 * Holds the application context, not an activity context.
 */
class AppViewModel : ViewModel() {
    val context: Context = TelnonexApplication.instance

    /** The create sheet's rows; the profile opens a post for Tertiary, a poll for Secondary, a question for Primary. */
    fun createPostOptions(): ArrayList<CreatePostOptionsModel> = arrayListOf(
        CreatePostOptionsModel(ButtonLabel.Tertiary(context.getString(R.string.create_option_post)), R.drawable.ic_create_post),
        CreatePostOptionsModel(ButtonLabel.Secondary(context.getString(R.string.create_option_poll)), R.drawable.ic_create_poll),
        CreatePostOptionsModel(ButtonLabel.Primary(context.getString(R.string.create_option_question)), R.drawable.ic_create_question)
    )
}
