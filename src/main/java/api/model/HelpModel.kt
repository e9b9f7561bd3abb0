/*
 * Models the help response parsed by Gson, where Data holds FAQ sections and each section pairs a
 * title with question-and-answer entries.
 */
package api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HelpModel(
    @SerializedName("data")
    val data: Data?
) {

    data class Data(
        @SerializedName("faqs")
        val faqs: List<FaqsItem>?,

        @SerializedName("success")
        val success: Boolean?
    )

    data class FaqsItem(
        @SerializedName("data")
        val data: List<DataItem?>?,

        @SerializedName("title")
        val title: String?
    ) {
        data class DataItem(
            @SerializedName("Answer")
            val answer: String?,

            @SerializedName("Question")
            val question: String?
        ) :
            Serializable {
            /**
             * Declared outside the constructor, so it is left out of equals, hashCode and
             * toString, and it starts false.
             */
            var selected: Boolean = false
        }
    }
}
