/*
 * Holds a user's image and name, written to a Parcel in a fixed order that CREATOR reads back to
 * rebuild the object.
 */
package app.creditpoints.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Parcelable user image and name
 */
data class UserInfo(
    @SerializedName("userImage")
    val userImage: String?,
    @SerializedName("userName")
    val userName: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userImage)
        out.writeString(userName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // Reads image then name, matching writeToParcel; changing the order on either side
            // swaps the two fields.
            return UserInfo(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            // The array starts with every slot null, for the caller to fill.
            return arrayOfNulls(size)
        }
    }

}
