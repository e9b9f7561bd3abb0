/*
 * Describes one campaign media item as four nullable strings and makes it Parcelable, so it can
 * travel in Android Bundles or Intents.
 */
package affiliate.dashboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CampaignImages(
    @SerializedName("mediaType")
    var mediaType: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("name")
    var name: String? = null
) : Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them, and changing only one of the
     * two orders would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mediaType)
        parcel.writeString(type)
        parcel.writeString(url)
        parcel.writeString(name)
    }
    companion object CREATOR : Parcelable.Creator<CampaignImages> {
        override fun createFromParcel(parcel: Parcel): CampaignImages {
            return CampaignImages(parcel)
        }
        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<CampaignImages?> {
            return arrayOfNulls(size)
        }
    }
}
