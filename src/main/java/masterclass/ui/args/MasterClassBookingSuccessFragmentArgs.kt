/*
 * Rebuilds the booking-success screen's navigation arguments from a Bundle. fromBundle requires a
 * non-null "master_class" entry and throws IllegalArgumentException if the key is missing or holds
 * null. The optional "payment_status" entry becomes null when its key is absent.
 */
package masterclass.ui.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.telnonex.models.masterclass.PaymentStatusModel
import com.telnonex.widgets.models.widgets.masterclass.MasterClassBookingModel
import java.io.Serializable

data class MasterClassBookingSuccessFragmentArgs(
    val masterClass: MasterClassBookingModel,
    val paymentStatus: PaymentStatusModel? = null
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MasterClassBookingSuccessFragmentArgs {
            // Sets this class's loader on the bundle so custom Parcelable or Serializable values
            // stored in it can be unmarshalled when read.
            bundle.classLoader = MasterClassBookingSuccessFragmentArgs::class.java.classLoader
            val __masterClass : MasterClassBookingModel?
            if (bundle.containsKey("master_class")) {
                // This check looks only at the declared class, not the bundle contents, so it
                // gives the same answer on every call. A stored value of some other type fails at
                // the cast with ClassCastException instead.
                if (Parcelable::class.java.isAssignableFrom(MasterClassBookingModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(MasterClassBookingModel::class.java)) {
                    __masterClass = bundle.get("master_class") as MasterClassBookingModel?
                } else {
                    throw UnsupportedOperationException(MasterClassBookingModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"master_class\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but mapped to null passes containsKey, so this second test is
            // what keeps masterClass non-null.
            if (__masterClass == null) {
                throw IllegalArgumentException("Argument \"master_class\" is marked as non-null but was passed a null value.")
            }
            return MasterClassBookingSuccessFragmentArgs(
                masterClass = __masterClass,
                paymentStatus = if (bundle.containsKey("payment_status")) {
                    // In PaymentStatusFragmentArgs the same "payment_status" key holds a
                    // RazorPayPaymentStatus, so a bundle built for that screen fails this cast.
                    if (Parcelable::class.java.isAssignableFrom(PaymentStatusModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(PaymentStatusModel::class.java)) {
                        bundle.get("payment_status") as PaymentStatusModel?
                    } else {
                        throw UnsupportedOperationException(PaymentStatusModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    null
                }

            )
        }
    }
}
