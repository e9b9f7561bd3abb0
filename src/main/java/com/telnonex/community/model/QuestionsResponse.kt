package com.telnonex.community.model

import android.os.Parcelable
import app.product.model.GenericUrlManagerResponse
import app.product.model.GenericUrlShortnerResponse
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A community question or answer as the server sends it (answer feeds, question details); also a
 * navigation argument, hence Parcelable.
 */
@Parcelize
data class QuestionsResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("entityId") val entityId: String? = null,
    @SerializedName("entityType") val type: String? = null,
    @SerializedName("askerName") val askerName: String? = null,
    @SerializedName("createdAt") val date: String? = null,
    @SerializedName("postText") val postText: String? = null,
    @SerializedName("profileImage") val profileImage: String? = null,
    @SerializedName("isLiked") val isLiked: Boolean = false,
    @SerializedName("likesCount") val likesCount: Int? = null,
    @SerializedName("answersCount") val answersCount: Int? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("categoryName") val categoryName: String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("urlManager") val urlManager: GenericUrlManagerResponse? = null,
    @SerializedName("urlShortner") val urlShortner: GenericUrlShortnerResponse? = null,
    @SerializedName("topAnswer") val topAnswer: String? = null
) : Parcelable
