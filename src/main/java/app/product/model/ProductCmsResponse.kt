/*
 * Carries a CMS entry's id and parent id plus nested attributes, content and metadata objects
 * parsed by Gson, and flattens them into a Parcel. Reading is done by ProductCmsResponseCreator,
 * so the write order here and that creator's read order must stay in step.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductCmsResponse(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("parentId")
        var parentId: String? = null,
        @SerializedName("attributes")
        var attributes: AttributesResponse? = null,
        @SerializedName("content")
        var content: ContentDataResponse? = null,
        @SerializedName("metadata")
        var metadata: MetadataResponse? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(parentId)
        // Each nested object is preceded by a presence int, 0 for null or 1 followed by the
        // object's own fields. The creator reads this int first to decide whether to unparcel the
        // object or leave it null.
        if (attributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            attributes!!.writeToParcel(parcel, flags)
        }
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            content!!.writeToParcel(parcel, flags)
        }
        if (metadata == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metadata!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCmsResponse> = ProductCmsResponseCreator()
    }

}
