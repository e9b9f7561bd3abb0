/*
 * Signup screen state held as LiveData fields exposed through @JvmField. SignupCallback writes the
 * verification id into title. isLoading is separate from the inherited loading flag that
 * SignupCallback clears.
 */
package app.account

import android.app.Application
import androidx.lifecycle.MutableLiveData

class SignupViewModel(application: Application) : BaseViewModel(application) {
	@JvmField var title = MutableLiveData<String>()
	@JvmField val subtitle = MutableLiveData<String>()
	@JvmField val hint = MutableLiveData<String>()
	@JvmField val actionText = MutableLiveData<String>()
	@JvmField val isLoading = MutableLiveData(false)
	@JvmField val isVisible = MutableLiveData(false)
	@JvmField val isChecked = MutableLiveData(false)
	@JvmField val isValid: MutableLiveData<Boolean> = MutableLiveData(false)
}
