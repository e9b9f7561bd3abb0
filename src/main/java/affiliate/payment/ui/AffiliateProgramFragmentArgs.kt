/*
 * Holds the optional campaign id for the affiliate program screen and rebuilds it from a
 * navigation argument Bundle.
 */
package affiliate.payment.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class AffiliateProgramFragmentArgs(
    @JvmField
    val campaignId: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AffiliateProgramFragmentArgs {
            // The class loader is set before reading. A missing campaignId key gives null, the
            // same as the default.
            bundle.classLoader = AffiliateProgramFragmentArgs::class.java.classLoader
            val __campaignId : String?
            if (bundle.containsKey("campaignId")) {
                __campaignId = bundle.getString("campaignId")
            } else {
                __campaignId = null
            }
            return AffiliateProgramFragmentArgs(__campaignId)
        }
    }
}
