package app.account

import android.app.Application
import androidx.lifecycle.MutableLiveData

/**
 * Holds the text state for the share links screen: names, error and status of the account.
 */
class ShareLinksViewModel(application: Application) : BaseViewModel(application) {
    val accountNames = MutableLiveData<String>()
    val accountError = MutableLiveData<String>()
    val accountStatus = MutableLiveData<String>()
}
