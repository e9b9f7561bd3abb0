package app.community.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import com.telnonex.TelnonexApplication

/**
 * Holds the application context, not an activity context.
 */
class AppViewModel : ViewModel() {
    val context: Context = TelnonexApplication.instance
}
