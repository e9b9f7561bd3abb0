/*
 * Holds a poll as Gson reads it from the server's keys, and lets the screen show the viewer's vote
 * at once through votedFor. votedFor returns a changed copy and leaves this item unchanged: both
 * vote fields take the chosen option, totalVotes and that option's voteCount each gain one, and
 * every other option stays as it was. Each call adds one vote, whatever votedOptionId held before.
 * The urlShortener property reads the "urlShortner" key.
 */
package app.creditpoints.request

import app.poll.model.PollOptionX
import app.product.model.GenericUrlManagerResponse
import app.product.model.GenericUrlShortnerResponse
import com.google.gson.annotations.SerializedName

/**
 * A community poll as the server sends it (text or image poll), with the member's vote.
 */
data class PollItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("pollId") val pollId: String? = null,
    @SerializedName("pollText") val pollText: String? = null,
    @SerializedName("pollOptions") val pollOptions: List<PollOptionX>? = null,
    @SerializedName("totalVotes") val totalVotes: Int? = null,
    @SerializedName("votedOptionId") val votedOptionId: String? = null,
    @SerializedName("selectedOptionId") val selectedOptionId: String? = null,
    @SerializedName("owner") val owner: Boolean? = null,
    @SerializedName("isAnonymous") val isAnonymous: Boolean? = null,
    @SerializedName("imagePoll") val imagePoll: Boolean? = null,
    @SerializedName("userName") val userName: String? = null,
    @SerializedName("userImage") val userImage: String? = null,
    @SerializedName("publishAt") val publishAt: String? = null,
    @SerializedName("expiryTime") val expiryTime: String? = null,
    @SerializedName("urlManager") val urlManager: GenericUrlManagerResponse? = null,
    @SerializedName("urlShortner") val urlShortener: GenericUrlShortnerResponse? = null,
    @SerializedName("pollDetails") val pollDetails: PollDetails? = null,
    var shouldAnimate: Boolean = true
) {
    /** This poll with optionId as the viewer's vote, counted once. */
    fun votedFor(optionId: String): PollItem = copy(
        selectedOptionId = optionId,
        votedOptionId = optionId,
        totalVotes = (totalVotes ?: 0) + 1,
        pollOptions = pollOptions?.map {
            // Missing counts start from 0, so a null totalVotes and a null voteCount both become
            // 1; if no option id matches, only totalVotes rises.
            if (it.optionId == optionId) it.copy(voteCount = (it.voteCount ?: 0) + 1) else it
        }
    )

    /** The poll's own record, nested in the feed entry. */
    data class PollDetails(@SerializedName("id") val id: String? = null)
}
