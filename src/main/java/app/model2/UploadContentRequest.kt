/*
 * Gson request body that carries an auth token, a campaign id, a content id and a CommunityContent
 * payload, serialized under snake_case keys.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class UploadContentRequest (
        @SerializedName("auth_token")
        val authToken: String? = null,

        @SerializedName("campaign_id")
        val campaignId: Int? = null,

        @SerializedName("community_content")
        val communityContent: CommunityContent? = null,

        @SerializedName("content_id")
        val contentId: Int? = null
) {
    /**
     * Labels use the snake_case JSON key names, and the nested content prints through its own
     * toString.
     */
    override fun toString(): String {
        return "UploadMyGlammContentRequest(auth_token=$authToken, campaign_id=$campaignId, " +
                "community_content=$communityContent, content_id=$contentId)"
    }
}
