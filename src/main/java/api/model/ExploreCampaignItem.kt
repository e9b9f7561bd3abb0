/*
 * Describes one explore campaign entry whose counts arrive as strings, and shortens such counts
 * for display.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class ExploreCampaignItem(

    @SerializedName("icon_url")
    val iconUrl: String?,

    @SerializedName("impressions")
    val impressions: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("campaign_id")
    val campaignId: String?,

    @SerializedName("posts")
    val posts: String?,

    @SerializedName("likes")
    val likes: String?,

    @SerializedName("deliverable")
    val deliverables: List<String?>?
) {
    /**
     * Truncates by integer division, so "2500000" gives "2 M", "1500" gives "1 K" and "999" is
     * returned as is; empty input comes back unchanged, and non-numeric text makes toLong throw
     * NumberFormatException.
     */
    fun abbreviateCount(count: String): String {
        if (count.isNotEmpty()) {
            if (count.toLong() >= 1_000_000) {
                val result = count.toLong() / 1_000_000
                return "$result M"
            }
            if (count.toLong() >= 1_000) {
                val result = count.toLong() / 1_000
                return "$result K"
            }
        }
        return count
    }
}
