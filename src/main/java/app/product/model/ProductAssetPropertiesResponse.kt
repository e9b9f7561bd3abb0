/*
 * Holds the properties object of an asset, here just a thumbnail URL, so that GenericAssetResponse
 * can nest it in its own parcel. That class calls this writeToParcel inline after a presence flag.
 * unparcel reads back exactly the one string written, which leaves the parent's stream at its next
 * field.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductAssetPropertiesResponse(
    @SerializedName("thumbnailUrl")  var thumbnailUrl: String? = null
): Parcelable{
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(thumbnailUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductAssetPropertiesResponse> = object : Parcelable.Creator<ProductAssetPropertiesResponse> {
            /** Call {@ link unparcel} to create the object  */
            override fun createFromParcel(parcel: Parcel) = unparcel(parcel)

            override fun newArray(size: Int): Array<ProductAssetPropertiesResponse?> {
                return arrayOfNulls(size)
            }
        }
        fun unparcel( parcel: Parcel ): ProductAssetPropertiesResponse {
            val thumbnailUrl = parcel.readString()

            return ProductAssetPropertiesResponse(
                thumbnailUrl
            )
        }
    }
}
