/*
 * A back-press handler, enabled from construction, that stores true under the "result" key as a
 * navigation result and then navigates up from the profile fragment.
 */
package app.elnonia

import androidx.navigation.fragment.NavHostFragment
import app.extensions.setNavigationResult
import com.telnonex.ui.telnonex2.ElnoNiaProfileFragment
import androidx.activity.OnBackPressedCallback

class FragmentBackCallback(val fragment: ElnoNiaProfileFragment) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.setNavigationResult(true, "result")
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
