/*
 * Base fragment that, on attach, takes a ViewModelFactory from the application's AppComponent, so
 * subclasses can build view models once attached.
 */
package app.resources

import android.content.Context

import androidx.fragment.app.Fragment

import com.telnonex.TelnonexApplication

import app.config.AppComponent
import app.config.viewmodel.ViewModelFactory

open class InjectedFragment : Fragment() {

    lateinit var viewModelFactory: ViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)

        viewModelFactory = (TelnonexApplication.getAppComponent() as AppComponent).injectorProvider.get()
    }
}
