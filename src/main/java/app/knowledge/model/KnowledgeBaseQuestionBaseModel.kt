/*
 * Wraps a status code, a message and an optional list of question records. They are parcelled as
 * int, string and presence flag, and then, when the flag is 1, as a count followed by each
 * question's fields. createFromParcel reverses that layout, so the writer and the reader must stay
 * in step.
 */
package app.knowledge.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KnowledgeBaseQuestionBaseModel(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("responseData") val responseDataCategory: List<KnowledgeBaseQuestionModel>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(statusCode)
        parcel.writeString(message)
        // A leading 0 marks a missing list, 1 a size and the items that follow
        if (responseDataCategory == null) {
            parcel.writeInt(0)
            return
        }
        // For example, a two-item list writes 1 and 2 and then the fields of both questions; an
        // empty list writes 1 and 0 and no items, unlike null, which writes only 0.
        parcel.writeInt(1)
        parcel.writeInt(responseDataCategory.size)
        for (model in responseDataCategory) {
            model.writeToParcel(parcel, i)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KnowledgeBaseQuestionBaseModel> {
        override fun createFromParcel(parcel: Parcel): KnowledgeBaseQuestionBaseModel {
            return KnowledgeBaseQuestionBaseModel(
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val readInt = parcel.readInt()
                    val arrayList = ArrayList<KnowledgeBaseQuestionModel>(readInt)
                    var i = 0
                    // Loops exactly readInt times, and each pass consumes one question's eight
                    // fields from the parcel.
                    while (i != readInt) {
                        arrayList.add(
                            KnowledgeBaseQuestionModel.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                        i++
                    }
                    arrayList
                })
        }

        override fun newArray(size: Int): Array<KnowledgeBaseQuestionBaseModel?> {
            return arrayOfNulls(size)
        }
    }
}
