/*
 * Handles Result updates for the question form and decides whether and how to send the question.
 * On success, if the view model asks for validation, the result data is taken as the hashtag list
 * and the typed question is checked. Blank text shows a toast. A selected topic plus an available
 * network opens the socket send. A missing topic shows a long toast. Without validation, the
 * hashtags go straight to postTextQuestion. Loading and error behave as in the result observer,
 * and an error also hides the keyboard.
 */
package app.community.handlers

import android.widget.EditText
import androidx.lifecycle.Observer
import e.o.common.result.Result
import e.o.common.result.Result.Status
import app.home.ViewIds
import app.utils.CoroutineUtils
import com.telnonex.R
import com.telnonex.community.fragments.CreateQuestionFragment

class CreateQuestionStateObserver<T>(private val fragment: CreateQuestionFragment) :
    Observer<T> {
    override fun onChanged(value: T) {
        val result = value as Result<*>
        when (result.status) {
            Status.SUCCESS -> {
                fragment.hideProgress()
                fragment.hideKeyboard()
                if (fragment.getCreateQuestionViewModel().needsValidation()) {
                    @Suppress("UNCHECKED_CAST") val hashTags =
                        result.data as MutableList<String>
                    val text =
                        fragment.view?.findViewById<EditText>(ViewIds.etQuestion)!!.text
                    if (text.isNullOrBlank()) {
                        fragment.context?.let {
                            CoroutineUtils.showToast(
                                it,
                                fragment.getString(R.string.question_not_added)
                            )
                        }
                    } else if (fragment.getCreateQuestionViewModel().hasTopicSelected()) {
                        // With no network connection, nothing is sent and this observer shows no
                        // message.
                        if (fragment.isNetworkAvailable()) {
                            fragment.connectSocket(text.toString(), hashTags)
                        }
                    } else {
                        fragment.showLongToast(fragment.getString(R.string.err_select_topic))
                    }
                } else {
                    @Suppress("UNCHECKED_CAST") fragment.postTextQuestion(result.data as MutableList<String>)
                }
            }
            Status.ERROR -> {
                fragment.hideProgress()
                fragment.hideKeyboard()
                fragment.context?.let { CoroutineUtils.showToast(it, result.message ?: "") }
            }
            Status.LOADING -> {
                fragment.showProgress()
                fragment.hideKeyboard()
            }
        }
    }
}
