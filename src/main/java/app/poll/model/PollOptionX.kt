package app.poll.model

import com.google.gson.annotations.SerializedName

/**
 * One option of a poll: its text (or image) and the votes it has.
 */
data class PollOptionX(
    @SerializedName("optionId") val optionId: String? = null,
    @SerializedName("option") val option: String? = null,
    @SerializedName("voteCount") val voteCount: Int? = null
)
