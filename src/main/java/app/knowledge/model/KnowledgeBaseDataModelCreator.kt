/*
 * Rebuilds a KnowledgeBaseDataModel by reading fields in the exact order its writeToParcel wrote
 * them.
 */
package app.knowledge.model

import android.os.Parcel
import android.os.Parcelable

class KnowledgeBaseDataModelCreator : Parcelable.Creator<KnowledgeBaseDataModel> {
    override fun createFromParcel(parcel: Parcel): KnowledgeBaseDataModel {
        return KnowledgeBaseDataModel(
            parcel.readInt(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) {
                null
            } else {
                KnowledgeBaseCategoryModel.CREATOR.createFromParcel(
                    parcel
                )
            }
        )
    }

    override fun newArray(size: Int): Array<KnowledgeBaseDataModel?> {
        return arrayOfNulls(size)
    }
}
