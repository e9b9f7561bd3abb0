/*
 * Lists the social media formats a campaign image can be made for. Each constant pairs a lowercase
 * hyphenated key with a display label. @Keep stops code shrinking from removing or renaming the
 * constants.
 */
package com.telnonex.adapters.telnonex2.affiliate

import androidx.annotation.Keep

@Keep
enum class CampaignImageType(var type: String, var typeName: String) {

    INSTAGRAM_POST("instagram-post", "Instagram Post"),
    INSTAGRAM_REEL("instagram-reel", "Instagram Reel"),
    INSTAGRAM_VIDEO("instagram-video", "Instagram Video"),
    FACEBOOK_POST("facebook-post", "Facebook Post"),
    FACEBOOK_STORY("facebook-story", "Facebook Story"),
    FACEBOOK_VIDEO("facebook-video", "Facebook Video"),
    WHATSAPP_STATUS_VIDEO("whatsapp-status-video", "WhatsApp Status Video"),
    WHATSAPP_STATUS_IMAGE("whatsapp-status-image", "WhatsApp Status Image"),
    YOUTUBE_VIDEO("youtube-video", "Youtube Video"),
    YOUTUBE_THUMB("youtube-thumb", "Youtube Thumb"),

}
