/*
 * Callbacks for opening question details and reporting a vote, true meaning yes.
 */
package app.poll.adapter

import com.telnonex.community.model.QuestionsResponse

interface QuestionActionListener {
  fun onQuestionDetails(response: QuestionsResponse)

  fun onVoteChosen(response: QuestionsResponse, chosen: Boolean)
}
