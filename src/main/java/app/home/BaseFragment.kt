/*
 * Base fragment that gives subclasses shared helpers for navigation, deep links, toolbar and
 * bottom bar styling, the soft keyboard, toasts, network checks and the shared loading dialog.
 * onAttach fills the preference and view-model factory fields from the application component, so
 * subclasses can use them only from that point on. The navigation helpers find the controller
 * through the fragment's view and do nothing while there is no view. The toolbar and bar helpers
 * look up views by id in the host activity.
 */
package app.home

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import app.banking.PrefsManager
import app.config.AppComponent
import app.config.viewmodel.ViewModelFactory
import app.dialog.DialogManager
import app.dialog.LoadingDialog
import app.extensions.showToast
import app.navigation.navigate
import app.navigation.destination.Destination
import app.navigation.destination.DeeplinkHandler
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.telnonex.TelnonexApplication
import com.telnonex.R
import com.telnonex.viewmodels.FilterType
import org.json.JSONObject
import timber.log.Timber

abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) :
  Fragment(contentLayoutId) {

  /**
   * Holds the object that newSession() returns in onAttach.
   */
  lateinit var telnonexPreference: PrefsManager
  lateinit var viewModelFactory: ViewModelFactory

  fun showLongToast(message: String): Toast {
    val toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
    toast.show()
    return toast
  }

  /** An Adobe page name: the app's prefix, then each section after a "|". */
  fun adobeScreenNamePostSlash(vararg sections: String): String = sections.joinToString("|", prefix = "shopapp-and|")

  /**
   * Does nothing when the view is null, for example before onCreateView or after the view is
   * destroyed; navigateToWithOptions and navigateUp behave the same way.
   */
  fun navigateTo(directionId: Int, bundle: Bundle? = null) {
    view?.let {
      val navController = Navigation.findNavController(it)
      navController.navigate(directionId, bundle)
    }
  }

  fun navigateToWithOptions(directionId: Int, bundle: Bundle?, navOptions: NavOptions) {
    view?.let {
      val navController = Navigation.findNavController(it)
      navController.navigate(directionId, bundle, navOptions)
    }
  }

  fun openMyMoneyDialog() {
    // Navigates through the activity, not this fragment's controller, to a destination URI built
    // from "my_money" and the PAID filter's value.
    requireActivity().navigate(destination = Destination.MyMoney(DeeplinkHandler.buildDestinationUri("my_money", FilterType.PAID.value)))
  }

  fun navigateUp() {
    view?.let {
      val navController = Navigation.findNavController(it)
      navController.navigateUp()
    }
  }

  /**
   * The uri argument is JSON text. It is parsed into a JSONObject, turned into a deep-link URI and
   * routed with this fragment's controller. Any exception along the way, such as malformed JSON,
   * is caught and only printed. With no view nothing is routed, and a blank string is only logged.
   */
  fun handleDeeplink(uri: String) {
    if (uri.isNotBlank()) {
      Timber.d("Deeplink :uri:" + uri)
      try {
        val navController = view?.let { Navigation.findNavController(it) }
        if (navController != null) {
          val jsonObject = JSONObject(uri)
          val deeplinkUri = DeeplinkHandler.parseDeepLink(jsonObject)
          Timber.d("Deeplink :deeplinkUri:" + deeplinkUri)
          DeeplinkHandler.route(requireActivity(), navController, deeplinkUri, null)
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    } else {
      Timber.d("Deeplink :uri is blank")
    }
  }

  fun setToolbarTitle(title: String) {
    // The activity layout must contain R.id.toolbar, or the non-null assertion throws.
    requireActivity().findViewById<Toolbar>(R.id.toolbar)!!.title = title
  }

  fun setBottomBarVisible(visible: Boolean) {
    val bottomAppBar = requireActivity().findViewById<BottomAppBar>(R.id.bottomAppBar)
    val fab = requireActivity().findViewById<FloatingActionButton>(R.id.fab)

    // GONE is used, not INVISIBLE, so the hidden bar and button give up their layout space. Views
    // that are not found are skipped.
    if (visible) {
      bottomAppBar?.visibility = View.VISIBLE
      fab?.visibility = View.VISIBLE
    } else {
      bottomAppBar?.visibility = View.GONE
      fab?.visibility = View.GONE
    }
  }

  /**
   * hidden = true hides the toolbar and false shows it.
   */
  fun setToolbarHidden(hidden: Boolean) {
    val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)
    toolbar?.visibility = if (hidden) View.GONE else View.VISIBLE
  }

  fun showKeyboard(etxt: EditText) {
    val imm: InputMethodManager = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // Focus is requested first so that the soft input attaches to this field.
    etxt.requestFocus()
    imm.showSoftInput(etxt, 0)
  }

  fun hideKeyboard() {
    // The focused view supplies the window token. When no view has focus there is nothing to hide.
    if (activity != null && activity?.getCurrentFocus() != null) {
      val inputManager = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
      inputManager?.hideSoftInputFromWindow(activity?.getCurrentFocus()?.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

  }

  fun showErrorMessage(e: Throwable?) {
    // A null throwable or a blank message shows no toast.
    if (!e?.message.isNullOrBlank()) {
      showLongToast(e?.message ?: "")
    }

  }

  fun styleToolbar(@ColorRes color: Int? = null, navIconDrawable: Int = R.drawable.ic_close_black) {
    val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)

    // There are three cases. With no color the background becomes color 0 and the title white.
    // R.color.transparent gives a white title and leaves the navigation icon unchanged. Any other
    // color gives a black title and sets navIconDrawable as the navigation icon.
    if (color != null) {

      toolbar?.setBackgroundColor(ContextCompat.getColor(requireActivity(), color))

      if (color == R.color.transparent) {
        toolbar?.setTitleTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        toolbar?.setTitleTextAppearance(requireActivity(), R.style.ToolBar_TextAppearance)
      } else {
        toolbar?.setTitleTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
        toolbar?.setTitleTextAppearance(requireActivity(), R.style.ToolBar_TextAppearance_White)
        toolbar?.setNavigationIcon(navIconDrawable)
      }

      // The theme is applied to the toolbar's own context, not to the activity.
      toolbar?.context?.setTheme(R.style.CreateCommuntityPostToolBarTheme)
    } else {
      toolbar?.setBackgroundColor(0)
      toolbar?.setTitleTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
      toolbar?.setTitleTextAppearance(requireActivity(), R.style.ToolBar_TextAppearance)
      toolbar?.context?.setTheme(R.style.AppTheme_AppBarOverlay)
    }
  }

  fun isNetworkAvailable(): Boolean {
    requireActivity().let {
      val connectivityManager = it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      // From Android Q on, the active network's capabilities are checked, and cellular, Wi-Fi or
      // Ethernet transport counts as online. Older versions use activeNetworkInfo.isConnected
      // instead. Every false result also shows a toast.
      return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        if (capabilities != null) {
          if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
              capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
              capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            true
          } else {
            it.showToast("Please connect to internet")
            false
          }
        } else {
          it.showToast("Please connect to internet")
          false
        }
      } else {
        val activeNetwork = connectivityManager.activeNetworkInfo
        return if (activeNetwork != null && activeNetwork.isConnected) {
          true
        } else {
          it.showToast("Please connect to internet")
          false
        }
      }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    val appComponent = (TelnonexApplication.instance as TelnonexApplication).appComponent as AppComponent
    telnonexPreference = appComponent.newSession()
    viewModelFactory = appComponent.viewModelFactoryProvider.get()
  }

  companion object {
    fun BaseFragment.setLoadingVisible(visible: Boolean) {
      if (visible) {
        // A dialog that is already showing is reused, not replaced. With no context no new dialog
        // is made, so any dialog stored earlier is shown instead.
        if (DialogManager.dialog?.isShowing != true) context?.let { DialogManager.dialog = LoadingDialog(it) }
        if (DialogManager.dialog?.isShowing != true)
          DialogManager.dialog?.show()
      } else {
        // Hiding keeps the dialog reference, so a later call can reuse or replace it.
        if (DialogManager.dialog?.isShowing == true)
          DialogManager.dialog?.dismiss()
      }
    }
  }
}
