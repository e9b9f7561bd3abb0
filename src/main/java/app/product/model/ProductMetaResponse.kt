/*
 * Holds a product's meta flags from JSON, covering pre-order state and details, try-on, cart
 * limit, stock, shade data and instant discount, and parcels them for passing between Android
 * components. The parcel constructor and writeToParcel share one field order. Nullable values
 * carry a leading presence flag, and nested objects rely on their own CREATOR or writeToParcel.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductMetaResponse(
        @SerializedName("isPreOrder")
        var isPreOrder: Boolean? = null,
        @SerializedName("preOrderDetails")
        var preOrderDetails: ProductMetaPreOrderDetailsResponse? = null,
        @SerializedName("tryItOn")
        var tryItOn: Boolean = false,
        @SerializedName("maxAllowedQuantityInCart")
        var maxAllowedQuantityInCart: Int? = null,
        @SerializedName("displaySiteWide")
        var displaySiteWide: Boolean? = null,
        @SerializedName("inStock")
        val inStock: Boolean? = null,
        @SerializedName("isFreeProduct")
        val isFreeProduct: String? = null,
        @SerializedName("isPreProduct")
        val isPreProduct: String? = null,
        @SerializedName("shadeCount")
        val shadeCount: Int? = null,
        @SerializedName("allowShadeSelection")
        val allowShadeSelection: Boolean? = null,
        @SerializedName("instantDiscount")
        val instantDiscount: InstantDiscount? = null
) : Parcelable {
    /**
     * Arguments are evaluated left to right, so each read consumes the ints written by the
     * matching block in writeToParcel. For example, a non-null preOrderDetails contributes 1
     * followed by its own fields, which ProductMetaPreOrderDetailsResponse.CREATOR consumes before
     * tryItOn is read.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else ProductMetaPreOrderDetailsResponse.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else InstantDiscount.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Boolean takes one or two ints. Null is written as 0, false as 1 then 0, and
        // true as 1 then 1.
        if (isPreOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPreOrder!!) 1 else 0)
        }
        if (preOrderDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            preOrderDetails!!.writeToParcel(parcel, flags)
        }
        // tryItOn is non-null, so it is written as a bare 1 or 0 with no presence flag, and the
        // constructor's third argument reads it back the same way.
        parcel.writeInt(if (tryItOn) 1 else 0)
        if (maxAllowedQuantityInCart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxAllowedQuantityInCart!!)
        }

        if (displaySiteWide == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (displaySiteWide!!) 1 else 0)
        }

        if (inStock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (inStock!!) 1 else 0)
        }

        // isFreeProduct and isPreProduct are Strings rather than Booleans, so writeString carries
        // them, null included, without a separate flag.
        parcel.writeString(isFreeProduct)

        parcel.writeString(isPreProduct)

        if (shadeCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(shadeCount!!)
        }
        if (allowShadeSelection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (allowShadeSelection!!) 1 else 0)
        }
        // When present, the discount's fields follow the flag. They are written by the discount's
        // own writeToParcel and read back by InstantDiscount.CREATOR as the constructor's last
        // argument.
        if (instantDiscount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            instantDiscount!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductMetaResponse> {
            override fun createFromParcel(parcel: Parcel): ProductMetaResponse {
                return ProductMetaResponse(parcel)
            }

            override fun newArray(size: Int): Array<ProductMetaResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
