/*
 * Wraps an optional relational content object from JSON and parcels it as a single presence flag,
 * followed by the content's own fields when it is present. The parcel constructor reads the flag
 * and, when it is non-zero, gets the content's creator through parcelize's parcelableCreator. That
 * creator must read the same layout that the content's writeToParcel emits.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class RelationalDataCmsResponse(
        @SerializedName("content")
        var content: ContentRelationalDataResponse? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcelableCreator<ContentRelationalDataResponse>().createFromParcel(parcel)) {
    }

    /**
     * Null content leaves only the int 0 in the parcel, so the constructor reads nothing further.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            content!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RelationalDataCmsResponse> {
            override fun createFromParcel(parcel: Parcel): RelationalDataCmsResponse {
                return RelationalDataCmsResponse(parcel)
            }

            override fun newArray(size: Int): Array<RelationalDataCmsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
