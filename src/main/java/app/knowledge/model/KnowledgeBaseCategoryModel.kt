/*
 * Holds one category record that Gson fills from JSON through @SerializedName (the _id key lands
 * in catId) and that can be passed in a Parcel. writeToParcel writes the int status and then the
 * six strings in declaration order, and CREATOR.createFromParcel reads them back in that same
 * order, so the two must change together.
 */
package app.knowledge.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KnowledgeBaseCategoryModel(
    @SerializedName("statusId") val statusId: Int,
    @SerializedName("_id") val catId: String,
    @SerializedName("categoryName") val categoryName: String,
    @SerializedName("vendorCode") val vendorCode: String,
    @SerializedName("description") val description: String,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("updatedAt") val updatedAt: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(statusId)
        parcel.writeString(catId)
        parcel.writeString(categoryName)
        parcel.writeString(vendorCode)
        parcel.writeString(description)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The named companion CREATOR is the static field Android looks up to rebuild instances;
     * KnowledgeBaseDataModelCreator also calls it directly to read a nested category.
     */
    companion object CREATOR : Parcelable.Creator<KnowledgeBaseCategoryModel> {
        override fun createFromParcel(parcel: Parcel): KnowledgeBaseCategoryModel {
            return KnowledgeBaseCategoryModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<KnowledgeBaseCategoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
