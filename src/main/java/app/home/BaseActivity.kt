/*
 * Base activity that starts a new session on the application's component when it is created and
 * takes a view-model factory from that component's provider for subclasses to use. A view model's
 * loading state is observed and shown as a loading dialog held in DialogManager. Messages are
 * shown as snackbars or toasts.
 */
package app.home

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.account.BaseViewModel
import app.config.AppComponent
import app.config.viewmodel.ViewModelFactory
import app.dialog.DialogManager
import app.dialog.LoadingDialog
import com.google.android.material.snackbar.Snackbar
import com.telnonex.TelnonexApplication

abstract class BaseActivity : AppCompatActivity() {

  /**
   * Set in onCreate, so subclasses can read it only after super.onCreate has run.
   */
  lateinit var viewModelFactory: ViewModelFactory

  fun observeLoading(viewModel: BaseViewModel) {
    // The observer is bound to this activity's lifecycle, so updates stop once the activity is
    // destroyed.
    viewModel.loading.observe(this, Observer {
      setLoadingVisible(it)
    })
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val appComponent = (TelnonexApplication.instance as TelnonexApplication).appComponent as AppComponent
    appComponent.newSession()
    viewModelFactory = appComponent.viewModelFactoryProvider.get()
  }

  fun showSnackbar(message: String?) {
    // The snackbar is anchored to the content root, and message must not be null or the non-null
    // assertion throws.
    val view = findViewById<View>(android.R.id.content)!!
    val snackbar = Snackbar.make(view, message!!, Snackbar.LENGTH_LONG)
    snackbar.show()
  }

  fun showToast2(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
  }

  companion object {
    /**
     * A new dialog replaces the shared one on every show; a dialog still showing from an
     * earlier call is dismissed before it is replaced.
     */
    fun BaseActivity.setLoadingVisible(visible: Boolean) {
      if (visible) {
        if (DialogManager.dialog?.isShowing == true)
          DialogManager.dialog?.dismiss()
        DialogManager.dialog = LoadingDialog(this)
        if (DialogManager.dialog?.isShowing != true)
          DialogManager.dialog?.show()
      } else {
        if (DialogManager.dialog?.isShowing == true)
          DialogManager.dialog?.dismiss()
      }
    }
  }
}
