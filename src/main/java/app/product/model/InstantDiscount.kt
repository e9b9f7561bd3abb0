/*
 * Holds an instant discount's coupon code and integer value as parsed by Gson, and makes it
 * Parcelable. The code is written as a string. The value is a nullable Int, so it is written as a
 * 0/1 presence flag, followed by the number only when present.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InstantDiscount(
    @SerializedName("couponCode")  val couponCode: String? = null,
    @SerializedName("value")  val value: Int? = null,
): Parcelable{
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(couponCode)
        if (value == null) out.writeInt(0) else {
            out.writeInt(1); out.writeInt(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstantDiscount> = object : Parcelable.Creator<InstantDiscount> {
            /** Call {@ link unparcel} to create the object  */
            override fun createFromParcel(parcel: Parcel) = unparcel(parcel)

            override fun newArray(size: Int): Array<InstantDiscount?> {
                return arrayOfNulls(size)
            }
        }
        fun unparcel( parcel: Parcel ): InstantDiscount {
            val couponCode = parcel.readString()
            // For value 50 the parcel holds 1 then 50, and this yields 50; a 0 flag yields null
            // and reads nothing more.
            val value = if (parcel.readInt() == 0) null else parcel.readInt()

            return InstantDiscount(
                couponCode, value
            )
        }
    }
}
