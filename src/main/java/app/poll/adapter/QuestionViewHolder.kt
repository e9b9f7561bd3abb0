/*
 * Row holder for questions whose companion functions pass taps to a QuestionActionListener. Yes
 * and no map to onVoteChosen with true and false, and details maps to onQuestionDetails. A null
 * listener makes each one do nothing.
 */
package app.poll.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telnonex.community.model.QuestionsResponse

class QuestionViewHolder(itemView:View): RecyclerView.ViewHolder(itemView){

  companion object {
    fun onYesVoteClick(listener: QuestionActionListener?, questionsResponse: QuestionsResponse, it: View) {
      listener?.onVoteChosen(questionsResponse, true)
    }

    fun onNoVoteClick(listener: QuestionActionListener?, questionsResponse: QuestionsResponse, it: View) {
      listener?.onVoteChosen(questionsResponse, false)
    }

    fun onDetailsClick(listener: QuestionActionListener?, questionsResponse: QuestionsResponse, it: View) {
      listener?.onQuestionDetails(questionsResponse)
    }
  }
}
