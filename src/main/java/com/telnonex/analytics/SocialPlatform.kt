package com.telnonex.analytics

import androidx.annotation.Keep

@Keep
enum class SocialPlatform(val platform: String) {
    INSTAGRAM("Instagram"), INSTAGRAM_BUSINESS("Instagram Business"), YOUTUBE(
        "Youtube"
    ),
    /**
     * NONE uses an empty string as its value, and FACEBOOK_PAGE has no space in it, unlike
     * INSTAGRAM_BUSINESS.
     */
    FACEBOOK("Facebook"), FACEBOOK_PAGE("FacebookPage"), NONE("")

}
