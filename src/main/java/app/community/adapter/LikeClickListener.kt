/*
 * Click handler, built on DebouncedClickListener, that forwards a row's liked state to the
 * AnswersAdapter listener.
 */
package app.community.adapter

import android.view.View
import app.banking.DebouncedClickListener
import com.telnonex.community.model.QuestionsResponse

class LikeClickListener(
    val answers: AnswersAdapter,
    val response: QuestionsResponse
) : DebouncedClickListener() {
    override fun onClicked(v: View) {
        answers.listener.onLikeChanged(response.isLiked)
    }
}
