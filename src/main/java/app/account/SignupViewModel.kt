package app.account

import android.app.Application
import androidx.lifecycle.MutableLiveData

class SignupViewModel(application: Application) : BaseViewModel(application) {
	var title = MutableLiveData<String>()
	val subtitle = MutableLiveData<String>()
	val hint = MutableLiveData<String>()
	val actionText = MutableLiveData<String>()
	val isLoading = MutableLiveData(false)
	val isVisible = MutableLiveData(false)
	val isChecked = MutableLiveData(false)
	/**
	 * All flags start false so observers receive a defined value before any input.
	 */
	val isValid: MutableLiveData<Boolean> = MutableLiveData(false)
}
