/*
 * Holds a product brand's name from JSON and makes it Parcelable by writing and reading that
 * single nullable string. The CREATOR field must stay a static JvmField named CREATOR, because
 * Android looks it up by that name when it recreates the object.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductBrandResponse(
    @SerializedName("name")  var name: String? = null
): Parcelable{
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductBrandResponse> = object : Parcelable.Creator<ProductBrandResponse> {
            /** Call {@ link unparcel} to create the object  */
            override fun createFromParcel(parcel: Parcel) = unparcel(parcel)

            override fun newArray(size: Int): Array<ProductBrandResponse?> {
                return arrayOfNulls(size)
            }
        }
        fun unparcel( parcel: Parcel ): ProductBrandResponse {
            val name = parcel.readString()

            return ProductBrandResponse(
                name
            )
        }
    }
}
