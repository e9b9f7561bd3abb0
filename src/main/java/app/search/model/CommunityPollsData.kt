package app.search.model

import app.creditpoints.request.PollItem
import com.google.gson.annotations.SerializedName

/**
 * The "data" of a community polls page: the polls of that page.
 */
data class CommunityPollsData(
    @SerializedName("polls") val polls: List<PollItem>? = null
)
