/*
 * Wraps a single nullable description string from JSON so it can be passed through a Parcel.
 * writeToParcel and unparcel each touch only that string, so any field added later must be written
 * and read at the same position on both sides.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MetadataResponse(
    @SerializedName("description")  var description: String? = null
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MetadataResponse> = object : Parcelable.Creator<MetadataResponse> {
            /** Call {@link unparcel} to create the object  */
            override fun createFromParcel(parcel: Parcel) = unparcel(parcel)

            override fun newArray(size: Int): Array<MetadataResponse?> {
                return arrayOfNulls(size)
            }
        }
        fun unparcel( parcel: Parcel ): MetadataResponse {
            val description = parcel.readString()

            return MetadataResponse(
                description
            )
        }
    }
}
