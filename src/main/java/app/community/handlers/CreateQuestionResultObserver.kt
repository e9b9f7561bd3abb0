/*
 * Updates the given CreateQuestionFragment for each Result of a question-creation request. Loading
 * shows progress and hides the keyboard. An error shows its message as a toast. Success hides
 * progress and the keyboard, then finishes the host activity when it is the deliverable activity
 * type.
 */
package app.community.handlers

import androidx.lifecycle.Observer
import e.o.common.result.Result
import e.o.common.result.Result.Status
import app.utils.CoroutineUtils
import com.telnonex.community.fragments.CreateQuestionFragment
import com.telnonex.ui.telnonex2.MyGlammDeliverableActivity

class CreateQuestionResultObserver<T>(private val fragment: CreateQuestionFragment) :
    Observer<T> {
    override fun onChanged(value: T) {
        val result = value as Result<*>
        when (result.status) {
            Status.SUCCESS -> {
                fragment.hideProgress()
                fragment.hideKeyboard()
                val activity = fragment.activity
                if (activity is MyGlammDeliverableActivity) {
                    activity.setResultAndFinish()
                }
            }
            Status.ERROR -> {
                fragment.hideProgress()
                // A null message falls back to empty toast text. No toast appears when the
                // fragment is detached and has no context.
                fragment.context?.let { CoroutineUtils.showToast(it, result.message ?: "") }
            }
            Status.LOADING -> {
                fragment.showProgress()
                fragment.hideKeyboard()
            }
        }
    }
}
