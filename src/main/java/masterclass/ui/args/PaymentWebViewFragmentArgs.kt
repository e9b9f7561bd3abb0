/*
 * Rebuilds the payment web view screen's navigation arguments from a Bundle. All three entries are
 * optional and each becomes null when its key is absent, so an empty Bundle yields an instance
 * with every field null. "url" and "masterClassId" are read as strings, and "master_class" goes
 * through the same type check and cast used by the other argument classes.
 */
package masterclass.ui.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.telnonex.widgets.models.widgets.masterclass.MasterClassBookingModel
import java.io.Serializable

data class PaymentWebViewFragmentArgs(
    val url: String? = null,
    val masterClassId: String? = null,
    val masterClass: MasterClassBookingModel? = null
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentWebViewFragmentArgs {
            bundle.classLoader = PaymentWebViewFragmentArgs::class.java.classLoader
            return PaymentWebViewFragmentArgs(
                url = if (bundle.containsKey("url")) bundle.getString("url") else null,
                masterClassId = if (bundle.containsKey("masterClassId")) bundle.getString("masterClassId") else null,
                masterClass = if (bundle.containsKey("master_class")) {
                    // A value of another type under "master_class" fails the cast with
                    // ClassCastException rather than becoming null.
                    if (Parcelable::class.java.isAssignableFrom(MasterClassBookingModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(MasterClassBookingModel::class.java)) {
                        bundle.get("master_class") as MasterClassBookingModel?
                    } else {
                        throw UnsupportedOperationException(MasterClassBookingModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    null
                }

            )
        }
    }
}
