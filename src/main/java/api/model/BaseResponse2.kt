/*
 * Holds a nullable "data" object whose fields are a union of what several endpoints may return;
 * any key an answer lacks stays null. It also hosts a data-binding adapter that loads an image URL
 * into a CircleImageView with Glide.
 */
package api.model

import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.google.gson.annotations.SerializedName
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Base giving subclasses (and plain answers such as sendOtp's) a shared nullable "data" envelope with common response fields.
 */
open class BaseResponse2(
        @field:SerializedName("data")
        val data: ResponseData? = null,
) {
    /**
     * Has no constructor parameters, so Gson builds it empty and sets the fields reflectively by
     * their serialized names.
     */
    class ResponseData {
        /**
         * Any?, so it holds the raw JSON type, for example a Boolean or a Double.
         */
        @SerializedName("success")
        public val success: Any? = null

        @SerializedName("message")
        public val message: String? = null

        @SerializedName("verification_id")
        public val verificationId: String? = null

        @SerializedName("user")
        public val user: User? = null

        @SerializedName("user_details")
        public val userDetails: ProfileModel? = null

        @SerializedName("campaigns")
        public val campaigns: List<CampaignsItem>? = null

        companion object {
            @JvmStatic
            @BindingAdapter("android:loadImage")
            public fun loadImage(imageView: CircleImageView, image: String) {
                // Glide ties the load to the view's context and decodes the result as a Drawable
                // before setting it.
                Glide.with(imageView.context)
                    .asDrawable()
                    .load(image)
                    .into(imageView)
            }
        }
    }
}
