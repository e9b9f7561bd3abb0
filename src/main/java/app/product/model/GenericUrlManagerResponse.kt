/*
 * Carries a url and id pair that Gson reads from JSON, and makes the pair Parcelable.
 * writeToParcel writes url then id, and unparcel reads them back in that order. Swapping either
 * side would quietly exchange the two values, because a Parcel keeps values by position.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GenericUrlManagerResponse(
    @SerializedName("url")  var url: String? = null,
    @SerializedName("id")  val id: String? = null
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericUrlManagerResponse> = object : Parcelable.Creator<GenericUrlManagerResponse> {
            /** Call {@ link unparcel} to create the object  */
            override fun createFromParcel(parcel: Parcel) = unparcel(parcel)

            override fun newArray(size: Int): Array<GenericUrlManagerResponse?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * Parcel strings keep null, so a missing url or id comes back as null rather than empty.
         */
        fun unparcel( parcel: Parcel ): GenericUrlManagerResponse {
            val url = parcel.readString()
            val id = parcel.readString()

            return GenericUrlManagerResponse(
                url, id
            )
        }
    }
}
