/*
 * Takes a completed token task and passes its string result to WebEngage as the registration ID,
 * but only when the task succeeded and the string is not blank.
 */
package e.o.notification

import com.google.android.gms.tasks.Task
import com.webengage.sdk.android.WebEngage
import timber.log.Timber

object NotificationHelper {

    @JvmStatic
    fun onTokenTaskComplete(it: Task<*>) {
        if (!it.isSuccessful) {
            return
        }

        val firebaseRegId: String = (it.result as String?) ?: ""

        Timber.d("NotificationHelper:token:$firebaseRegId")

        if (!firebaseRegId.isNullOrBlank()) {
            Timber.d("setFirebaseRegisterationId:Token:$firebaseRegId")
            WebEngage.get().setRegistrationID(firebaseRegId)
        }
    }
}
