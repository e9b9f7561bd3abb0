/*
 * Packs a share title, message and URL into a Parcelable so it can be passed between Android
 * components. writeToParcel and createFromParcel must handle the three strings in the same order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

data class ShareObject(
        var shareTitle: String?=null,
        var shareMessage: String?=null,
        var shareUrl:String?=null
):Parcelable{
    /**
     * The write order is title, message, URL. createFromParcel reads by position, so reordering
     * either side swaps the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shareTitle)
        parcel.writeString(shareMessage)
        parcel.writeString(shareUrl)
    }

    /**
     * Returns zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that Android
     * looks up for Parcelable types.
     */
    companion object CREATOR : Parcelable.Creator<ShareObject> {
        override fun createFromParcel(parcel: Parcel): ShareObject {
            return ShareObject(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ShareObject?> {
            return arrayOfNulls(size)
        }
    }
}
