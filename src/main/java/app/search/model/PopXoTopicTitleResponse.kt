/*
 * Gson model that can read a Topic list from the data key, the topics key, or both.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class PopXoTopicTitleResponse(
    @SerializedName("data") val data: List<Topic>? = null,
    @SerializedName("topics") val topics: List<Topic>? = null
)
