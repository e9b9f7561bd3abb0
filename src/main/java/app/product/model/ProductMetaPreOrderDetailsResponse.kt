/*
 * Describes a product's pre-order limits and delivery text, parsed from JSON by Gson and passed
 * between Android components as a Parcelable. writeToParcel and the parcel constructor form a
 * matching pair. Each nullable Boolean or Int is written as a flag int, followed by the value only
 * when it is present, and strings are written directly. The constructor must read the fields in
 * exactly the order they are written, or later fields would pick up the wrong ints.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductMetaPreOrderDetailsResponse(
        @SerializedName("allowInviteCode")
        var allowInviteCode: Boolean? = null,
        @SerializedName("expectedDeliveryDate")
        var expectedDeliveryDate: String? = null,
        @SerializedName("maxQtyAllowedInCart")
        var maxAllowedQuantity: Int? = null,
        @SerializedName("maxOrderQty")
        var maxOrderQuantity: Int? = null,
        @SerializedName("quantityUsed")
        var quantityUsed: Int? = null,
        @SerializedName("shortDescription")
        var shortDescription: String? = null
) : Parcelable {
    /**
     * Reads proceed in argument order. For example, allowInviteCode = false was written as 1 then
     * 0, so the flag 1 is followed by 0 != 0, which gives false. A null value was written as the
     * single int 0, so no second int is consumed.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()) {
    }

    /**
     * The blocks below mirror the constructor's arguments one for one. Reordering or adding a
     * field here needs the same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (allowInviteCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (allowInviteCode!!) 1 else 0)
        }
        parcel.writeString(expectedDeliveryDate)
        if (maxAllowedQuantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxAllowedQuantity!!)
        }
        if (maxOrderQuantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxOrderQuantity!!)
        }
        if (quantityUsed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantityUsed!!)
        }
        parcel.writeString(shortDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductMetaPreOrderDetailsResponse> {
            override fun createFromParcel(parcel: Parcel): ProductMetaPreOrderDetailsResponse {
                return ProductMetaPreOrderDetailsResponse(parcel)
            }

            override fun newArray(size: Int): Array<ProductMetaPreOrderDetailsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
