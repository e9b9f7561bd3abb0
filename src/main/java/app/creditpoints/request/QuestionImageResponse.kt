package app.creditpoints.request

import com.google.gson.annotations.SerializedName

/**
 * Response holding the original image url of a question
 */
data class QuestionImageResponse(
    @SerializedName("original_image_url")
    var originalImageUrl: String? = null
)
