/*
 * Forwards every system back press to the payment status fragment's own handler; the callback is
 * created enabled.
 */
package masterclass.ui.args

import androidx.activity.OnBackPressedCallback
import com.telnonex.ui.telnonex2.masterclass.PaymentStatusFragment

class PaymentStatusBackCallback(val fragment: PaymentStatusFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.handleBackButtonPressed()
    }

}
