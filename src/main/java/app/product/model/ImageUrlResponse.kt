/*
 * Holds the image URLs for one image, one per pixel size keyed in the JSON, such as "200x200" or
 * "1920x1920", plus a url field and an optional width and height, and makes the set Parcelable.
 * writeToParcel writes the nine strings in declaration order and then two flagged ints. unparcel
 * reads the same eleven slots back in the same order. toString prints every field, but labels some
 * sizes by short names, such as large for the 800x800 URL.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImageUrlResponse(
    @SerializedName("1200x1200") val size1200x1200 : String? = null,
    @SerializedName("200x200") val size200x200 : String? = null,
    @SerializedName("400x400") val size400x400: String? = null,
    @SerializedName("800x800") val size800x800 : String? = null,
    @SerializedName("600x600") val size600x600: String? = null,
    @SerializedName("1920x1920") val size1920x1920: String? = null,
    @SerializedName("1278x119")  var size1278x119: String? = null,
    @SerializedName("768x432") var size768x432 : String? = null,
    @SerializedName("url") val photoSlurpImageUrl: String? = null,
    @SerializedName("w") val width: Int? = null,
    @SerializedName("h") val height: Int? = null
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(size1200x1200)
        out.writeString(size200x200)
        out.writeString(size400x400)
        out.writeString(size800x800)
        out.writeString(size600x600)
        out.writeString(size1920x1920)
        out.writeString(size1278x119)
        out.writeString(size768x432)
        out.writeString(photoSlurpImageUrl)
        // A nullable Int cannot go straight into writeInt, so a 0/1 flag comes first. For a width
        // of 640 the parcel gets 1 then 640; for null it gets just 0.
        if (width == null) out.writeInt(0) else {
            out.writeInt(1); out.writeInt(width)
        }
        if (height == null) out.writeInt(0) else {
            out.writeInt(1); out.writeInt(height)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ImageUrlResponse(1200x1200=$size1200x1200, 200x200=$size200x200, 400x400=$size400x400, " +
            "large=$size800x800, 600x600=$size600x600, 1920x1920=$size1920x1920, x119=$size1278x119, " +
            "x432=$size768x432, photoSlurpImageUrl=$photoSlurpImageUrl, width=$width, height=$height)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageUrlResponse> = object : Parcelable.Creator<ImageUrlResponse> {
            /** Call {@ link unparcel} to create the object  */
            override fun createFromParcel(parcel: Parcel) = unparcel(parcel)

            override fun newArray(size: Int): Array<ImageUrlResponse?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads the nine strings first. Then, for each dimension, it reads a flag and reads the
         * value only when the flag is nonzero. One extra or missing read would shift every later
         * field.
         */
        fun unparcel( parcel: Parcel ): ImageUrlResponse {
            val size1200x1200 = parcel.readString()
            val size200x200 = parcel.readString()
            val size400x400 = parcel.readString()
            val size800x800 = parcel.readString()
            val size600x600 = parcel.readString()
            val size1920x1920 = parcel.readString()
            val size1278x119 = parcel.readString()
            val size768x432 = parcel.readString()
            val photoSlurpImageUrl = parcel.readString()
            val width = if(parcel.readInt() == 0) null else parcel.readInt()
            val height = if(parcel.readInt() == 0) null else parcel.readInt()

            // The arguments are positional and must match the constructor's declaration order, not
            // the JSON key order.
            return ImageUrlResponse(
                size1200x1200, size200x200, size400x400, size800x800,size600x600, size1920x1920,size1278x119, size768x432, photoSlurpImageUrl, width,height
            )
        }


    }
}
