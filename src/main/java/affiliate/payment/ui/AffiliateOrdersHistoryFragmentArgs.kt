/*
 * Rebuilds the orders history screen's arguments from a Bundle; a missing showFilter key gives
 * false, the same as the constructor default.
 */
package affiliate.payment.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class AffiliateOrdersHistoryFragmentArgs(
    val showFilter: Boolean = false
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): AffiliateOrdersHistoryFragmentArgs {

            bundle.setClassLoader(AffiliateOrdersHistoryFragmentArgs::class.java.classLoader)
            val showFilter =
                if (bundle.containsKey("showFilter")) {
                    // getBoolean also returns false when the key holds no boolean.
                    bundle.getBoolean("showFilter")
                } else false

            return AffiliateOrdersHistoryFragmentArgs(showFilter)
        }
    }
}
