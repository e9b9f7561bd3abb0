/*
 * Gson model for one poll choice, sent inside the pollOptions list of CreateTextPollRequest.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

data class PollOptionRequest(
    @SerializedName("option") val option: String?
)
