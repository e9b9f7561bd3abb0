/*
 * Three observable fields for the contact form, each null until first set; context is the
 * Application itself, so keeping it does not hold on to a screen.
 */
package app.account

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData

/**
 * Holds the text state for the contact form: name, email and message typed by the user.
 */
class ContactUsViewModel(application: Application) : BaseViewModel(application) {
    @JvmField val name = MutableLiveData<String>()
    @JvmField val email = MutableLiveData<String>()
    @JvmField val message = MutableLiveData<String>()
    @JvmField val context: Context = application
}
