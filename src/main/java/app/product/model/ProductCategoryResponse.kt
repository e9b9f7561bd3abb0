/*
 * Holds a category's id and type, filled by Gson from the "id" and "type" keys, and passed between
 * Android components as a Parcelable. The parcel constructor reads the two strings in the same
 * order that writeToParcel writes them, and CREATOR sends unparcelling through that constructor.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductCategoryResponse(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("type")
        var type: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductCategoryResponse> {
            override fun createFromParcel(parcel: Parcel): ProductCategoryResponse {
                return ProductCategoryResponse(parcel)
            }

            override fun newArray(size: Int): Array<ProductCategoryResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
