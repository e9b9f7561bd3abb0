/*
 * Base view model exposing the Application as a field, a loading flag that starts unset and a
 * completed flag that starts false.
 */
package app.account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

open class BaseViewModel(@JvmField var application: Application) : AndroidViewModel(application) {
    var loading = MutableLiveData<Boolean>()
    var completed = MutableLiveData(false)
}
