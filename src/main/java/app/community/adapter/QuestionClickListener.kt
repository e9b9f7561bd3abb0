/*
 * Forwards a tap to the given SocialFeedAdapter's interactor, passing the question this listener
 * was created for.
 */
package app.community.adapter

import android.view.View
import app.banking.DebouncedClickListener
import app.campaign.adapter.SocialFeedAdapter
import com.telnonex.community.model.QuestionsResponse

class QuestionClickListener(private val presenter : SocialFeedAdapter, private val question: QuestionsResponse) :
    DebouncedClickListener() {
    override fun onClicked(v: View) {
        presenter.interactor.onQuestionDetails(question)
    }
}
