/*
 * Request body for hashtag validation, carrying an auth token, campaign and content ids, and one
 * hashtags string.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Property names match the snake_case JSON keys exactly.
 */
data class ValidateHashtagRequest(

    @SerializedName("auth_token")
    val auth_token: String? = null,

    @SerializedName("campaign_id")
    val campaign_id: Int? = null,

    @SerializedName("content_id")
    val content_id: Int? = null,

    @SerializedName("hash_tags")
    val hash_tags: String? = null,

    )
