/*
 * Runs adjustText once on the question details text, just before a draw. The listener removes
 * itself first, then returns true so the frame still draws.
 */
package app.poll.adapter

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import app.core.utils.extensions.adjustText
import app.home.ViewIds

class QuestionDetailsPreDrawListener(private val questionView: View) :
  ViewTreeObserver.OnPreDrawListener {
  override fun onPreDraw(): Boolean {
    questionView.findViewById<TextView>(ViewIds.tv_question_details)!!.viewTreeObserver.removeOnPreDrawListener(this)
    questionView.findViewById<TextView>(ViewIds.tv_question_details)!!.adjustText()

    return true
  }
}
