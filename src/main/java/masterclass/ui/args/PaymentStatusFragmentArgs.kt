/*
 * Rebuilds the payment status screen's navigation arguments from a Bundle. fromBundle requires a
 * non-null RazorPayPaymentStatus under "payment_status" and throws IllegalArgumentException if the
 * key is missing or holds null. The optional "url", "masterClassId" and "master_class" entries
 * each fall back to null when their key is absent. "masterClassId" is camel case while the other
 * keys use underscores, so the sending side must use exactly these spellings.
 */
package masterclass.ui.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.telnonex.ui.telnonex2.masterclass.RazorPayPaymentStatus
import com.telnonex.widgets.models.widgets.masterclass.MasterClassBookingModel
import java.io.Serializable

data class PaymentStatusFragmentArgs(
    val paymentStatus: RazorPayPaymentStatus,
    val url: String? = null,
    val masterClassId: String? = null,
    val masterClass: MasterClassBookingModel? = null
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentStatusFragmentArgs {
            bundle.classLoader = PaymentStatusFragmentArgs::class.java.classLoader
            val __paymentStatus : RazorPayPaymentStatus?
            if (bundle.containsKey("payment_status")) {
                // This check depends only on the declared class, so it has the same outcome on
                // every call. A stored value of another type fails at the cast with
                // ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(RazorPayPaymentStatus::class.java) ||
                    Serializable::class.java.isAssignableFrom(RazorPayPaymentStatus::class.java)) {
                    __paymentStatus = bundle.get("payment_status") as RazorPayPaymentStatus?
                } else {
                    throw UnsupportedOperationException(RazorPayPaymentStatus::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"payment_status\" is missing and does not have an android:defaultValue")
            }
            // Catches a key explicitly mapped to null, which passes the containsKey test above.
            if (__paymentStatus == null) {
                throw IllegalArgumentException("Argument \"payment_status\" is marked as non-null but was passed a null value.")
            }
            return PaymentStatusFragmentArgs(
                paymentStatus = __paymentStatus,
                url = if (bundle.containsKey("url")) bundle.getString("url") else null,
                masterClassId = if (bundle.containsKey("masterClassId")) bundle.getString("masterClassId") else null,
                masterClass = if (bundle.containsKey("master_class")) {
                    // In MasterClassBookingSuccessFragmentArgs "master_class" is required. Here a
                    // missing key is allowed and yields null.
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
