/*
 * Rebuilds the poll screen's campaign and content ids from a Bundle under the keys "campaign_id"
 * and "content_id". Each default is the four-letter text "null", not a Kotlin null value.
 */
package app.community.handlers

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreatePollFragmentArgs(
    val campaignId: String? = "null",
    val contentId: String? = "null"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreatePollFragmentArgs {
            bundle.setClassLoader(CreatePollFragmentArgs::class.java.classLoader)
            val __campaignId : String?
            if (bundle.containsKey("campaign_id")) {
                __campaignId = bundle.getString("campaign_id")
            } else {
                // Only a missing key gives the text "null". A key that is present but holds null
                // gives a real null, so callers may see either form.
                __campaignId = "null"
            }
            val __contentId : String?
            __contentId = if (bundle.containsKey("content_id")) {
                bundle.getString("content_id")
            } else {
                "null"
            }
            return CreatePollFragmentArgs(
                __campaignId,
                __contentId
            )
        }
    }
}
