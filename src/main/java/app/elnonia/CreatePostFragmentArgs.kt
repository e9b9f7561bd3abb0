/*
 * Carries the post-creation screen's navigation arguments and rebuilds them from a Bundle.
 * fromBundle copies each key only when it is present, so an absent key keeps the default: the text
 * "null" for the three strings and a null array for the products.
 */
package app.elnonia

import android.os.Bundle
import androidx.navigation.NavArgs
import com.telnonex.models.telnonex2.TaggedProducts

data class CreatePostFragmentArgs(
    public val campaignId: String? = "null",
    public val contentId: String? = "null",
    public val requiredHashtags: String? = "null",
    public val taggedProducts: Array<TaggedProducts>? = null
) : NavArgs {

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): CreatePostFragmentArgs {
            // Set before reading the parcelable array, so TaggedProducts can be unmarshalled with
            // this class's loader.
            bundle.setClassLoader(CreatePostFragmentArgs::class.java.classLoader)
            var varCampaignId: String? = "null"
            // A key that is present with a null value gives null here, not the "null" text
            // default.
            if (bundle.containsKey("campaign_id")) {
                varCampaignId = bundle.getString("campaign_id")
            }

            var varContentId: String? = "null"
            if (bundle.containsKey("content_id")) {
                varContentId = bundle.getString("content_id")
            }

            var varRequiredHashtags: String? = "null"
            if (bundle.containsKey("required_hashtags")) {
                varRequiredHashtags = bundle.getString("required_hashtags")
            }

            var varTaggedProducts: Array<TaggedProducts>? = null
            if (bundle.containsKey("tagged_products")) {
                // Each Parcelable is cast to TaggedProducts, and an element of any other type
                // throws ClassCastException.
                varTaggedProducts = (bundle.getParcelableArray("tagged_products")?.let {
                    (it as Array<*>).map { it as TaggedProducts }.toTypedArray()
                })
            }

            return CreatePostFragmentArgs(
                varCampaignId,
                varContentId,
                varRequiredHashtags,
                varTaggedProducts
            )
        }
    }
}
