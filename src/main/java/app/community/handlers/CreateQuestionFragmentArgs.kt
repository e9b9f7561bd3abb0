/*
 * Holds the campaign id and content id arguments of the question-creation screen and rebuilds them
 * from a Bundle.
 */
package app.community.handlers

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreateQuestionFragmentArgs(
    val campaignId: String?,
    val contentId: String?
) : NavArgs {
    constructor() : this("null", "null")

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateQuestionFragmentArgs {
            bundle.classLoader = CreateQuestionFragmentArgs::class.java.classLoader
            // A missing key yields the literal string "null". A present key passes getString's
            // value through, which can be a real null.
            return CreateQuestionFragmentArgs(
                if (bundle.containsKey("campaign_id")) bundle.getString("campaign_id") else "null",
                if (bundle.containsKey("content_id")) bundle.getString("content_id") else "null",
            )
        }
    }
}
