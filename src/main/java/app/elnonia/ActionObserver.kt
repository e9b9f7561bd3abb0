/*
 * Maps each emitted result's status to a reaction on the given fragment. Success finishes the host
 * activity only when it is the deliverable activity, loading refreshes the fragment's content, and
 * error toasts the message.
 */
package app.elnonia

import androidx.lifecycle.Observer
import e.o.common.result.Result
import app.extensions.showToast
import com.telnonex.ui.telnonex2.CreatePostFragment
import com.telnonex.ui.telnonex2.MyGlammDeliverableActivity

class ActionObserver<T>(val fragment: CreatePostFragment):
    Observer<T> {
    override fun onChanged(value: T) {
        // Throws ClassCastException if the value is not a Result.
        val data = value as Result<String>
        when(data.status){
            Result.Status.SUCCESS->{
                val activity = fragment.activity
                if(activity is MyGlammDeliverableActivity)
                    activity.setResultAndFinish()
            }
            Result.Status.LOADING->{
                CreatePostFragment.refreshContent(fragment)
            }
            Result.Status.ERROR->{
                fragment.context?.showToast(data.message ?: "")
            }
        }
    }
}
