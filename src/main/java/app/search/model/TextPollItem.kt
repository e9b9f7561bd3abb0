/*
 * Poll text entry defaulting to empty text and deleteVisible false; only the text can change.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class TextPollItem(
    @SerializedName("defaultText")
    var defaultText: String = "",
    @SerializedName("deleteVisible")
    val deleteVisible: Boolean = false
)
