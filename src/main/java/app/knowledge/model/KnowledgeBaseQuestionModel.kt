/*
 * Holds one question record that Gson fills from JSON (the _id key lands in questionId and the
 * categoryId key in catId) and that can travel in a Parcel.
 */
package app.knowledge.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KnowledgeBaseQuestionModel(
    @SerializedName("statusId") val statusId: Int,
    @SerializedName("_id") val questionId: String,
    @SerializedName("categoryId") val catId: String,
    @SerializedName("question") val question: String,
    @SerializedName("answer") val answer: String,
    @SerializedName("tutorialUrl") val tutorialUrl: String,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("updatedAt") val updatedAt: String
) : Parcelable {

    /**
     * Writes the int status first and then the seven strings in declaration order;
     * createFromParcel reads them back in this same order, and KnowledgeBaseQuestionBaseModel
     * embeds this layout once per list item.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(statusId)
        parcel.writeString(questionId)
        parcel.writeString(catId)
        parcel.writeString(question)
        parcel.writeString(answer)
        parcel.writeString(tutorialUrl)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KnowledgeBaseQuestionModel> {
        override fun createFromParcel(parcel: Parcel): KnowledgeBaseQuestionModel {
            // Each string is asserted non-null with !!, so a null read ends in a
            // NullPointerException rather than a model with a null field.
            return KnowledgeBaseQuestionModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<KnowledgeBaseQuestionModel?> {
            return arrayOfNulls(size)
        }
    }
}
