/*
 * Rebuilds a ProductCmsResponse from a Parcel by reading the two strings and then, for each nested
 * object, a flag int where 0 gives null and any other value unparcels the object through its
 * creator.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

class ProductCmsResponseCreator : Parcelable.Creator<ProductCmsResponse> {
    override fun createFromParcel(parcel: Parcel): ProductCmsResponse {
        // Kotlin evaluates these arguments left to right, which fixes the read order to match
        // writeToParcel.
        return ProductCmsResponse(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<AttributesResponse>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<ContentDataResponse>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else MetadataResponse.CREATOR.createFromParcel(parcel))
    }

    override fun newArray(size: Int): Array<ProductCmsResponse?> {
        return arrayOfNulls(size)
    }
}
