/*
 * Wraps a status code, a message and an optional category, parcelled as int, string, presence flag
 * and then, when the flag is 1, the category's own fields inline.
 */
package app.knowledge.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KnowledgeBaseDataModel(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("responseData") val responseDataCategory: KnowledgeBaseCategoryModel?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(statusCode)
        parcel.writeString(message)
        // A leading 0 marks a missing category, 1 a category that follows
        if (responseDataCategory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            responseDataCategory.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KnowledgeBaseDataModel> = KnowledgeBaseDataModelCreator()
    }
}
