/*
 * Holds one asset entry that Gson fills from the JSON keys named in the annotations, and passes it
 * between Android components as a Parcelable. writeToParcel and unparcel must walk the fields in
 * the same order: an optional ImageUrlResponse, three strings, then an optional
 * ProductAssetPropertiesResponse. An int flag goes before each nested object, 0 for null and 1 for
 * present. Each nested object is written inline through its own writeToParcel, so reading goes
 * through that type's CREATOR rather than a class-name lookup.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GenericAssetResponse(
    @SerializedName("imageUrl")  var imageUrl: ImageUrlResponse? = null,
    @SerializedName("name")  var name: String? = null,
    @SerializedName("type") var type : String? = null,
    @SerializedName("url")  var url: String? = null,
    @SerializedName("properties")  var properties : ProductAssetPropertiesResponse? = null
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A local copy of the mutable property lets the null check and the nested write see one
        // value, so the smart cast holds.
        val imageUrl = this.imageUrl
        if (imageUrl == null) out.writeInt(0) else {
            out.writeInt(1); imageUrl.writeToParcel(out, flags)
        }
        out.writeString(name)
        out.writeString(type)
        out.writeString(url)
        val properties = this.properties
        if (properties == null) out.writeInt(0) else {
            out.writeInt(1); properties.writeToParcel(out, flags)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericAssetResponse> = object : Parcelable.Creator<GenericAssetResponse> {
            /** Call {@ link unparcel} to create the object  */
            override fun createFromParcel(parcel: Parcel) = unparcel(parcel)

            override fun newArray(size: Int): Array<GenericAssetResponse?> {
                return arrayOfNulls(size)
            }
        }
        fun unparcel( parcel: Parcel ): GenericAssetResponse {
            val imageUrl = if (parcel.readInt() == 0) null else ImageUrlResponse.CREATOR.createFromParcel(parcel)
            val name = parcel.readString()
            val type = parcel.readString()
            val url = parcel.readString()
            val properties = if (parcel.readInt() != 0) ProductAssetPropertiesResponse.CREATOR.createFromParcel(parcel) else null

            return GenericAssetResponse(
               imageUrl, name, type, url, properties
            )
        }
    }
}
