package com.telnonex.models.masterclass

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * This model will be used to get response from the backend when we call
 * the update status API for masterclass.
 * This model will have fields for payment status and message
 */

@Keep
data class PaymentStatusModel(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("paymentStatus")
    var paymentStatus: Int? = null,
) : Parcelable {

    /**
     * Field order here must match createFromParcel exactly: message, then the marker, then the
     * status.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // A leading 0/1 marker records whether the status is present
        val status = paymentStatus
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The status int is written only when present, so a null status takes one int and a
            // set one takes two.
            parcel.writeInt(status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR gives the static CREATOR field that Parcelable lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<PaymentStatusModel> {
        override fun createFromParcel(parcel: Parcel): PaymentStatusModel {
            return PaymentStatusModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PaymentStatusModel?> {
            return arrayOfNulls(size)
        }
    }

}
