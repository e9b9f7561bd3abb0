package app.community.handlers

import androidx.activity.OnBackPressedCallback
import com.telnonex.community.fragments.AddProductSearchFragment

/**
 * Handles back presses on the add-product search screen.
 */
class AddProductSearchBackCallback(
    private val fragment: AddProductSearchFragment
) : OnBackPressedCallback(true) {

    /**
     * Enabled from construction, so every back press on this screen goes through the fragment's
     * result-returning navigation.
     */
    override fun handleOnBackPressed() {
        fragment.navigateBackWithResult()
    }

}
