/*
 * Holds a slug and short url pair from a Gson-parsed JSON response and makes it Parcelable.
 * writeToParcel writes slug then shortUrl, and unparcel must read them in that order, since a
 * Parcel stores values by position, not by name.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GenericUrlShortnerResponse(
    @SerializedName("slug")  var slug: String? = null,
    @SerializedName("shortUrl")  var shortUrl: String? = null
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(slug)
        out.writeString(shortUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericUrlShortnerResponse> = object : Parcelable.Creator<GenericUrlShortnerResponse> {
            /** Call {@ link unparcel} to create the object  */
            override fun createFromParcel(parcel: Parcel) = unparcel(parcel)

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<GenericUrlShortnerResponse?> {
                return arrayOfNulls(size)
            }
        }
        fun unparcel( parcel: Parcel ): GenericUrlShortnerResponse {
            val slug = parcel.readString()
            val shortUrl = parcel.readString()

            return GenericUrlShortnerResponse(
                slug, shortUrl
            )
        }
    }
}
