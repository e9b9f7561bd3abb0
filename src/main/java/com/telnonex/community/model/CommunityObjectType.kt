/*
 * Enumerates community object kinds; @Keep keeps these names through code shrinking.
 */
package com.telnonex.community.model

import androidx.annotation.Keep

@Keep
enum class CommunityObjectType() {
    SOCIAL_POST,
    SOCIAL_TEXT_POLL,
    SOCIAL_IMAGE_POLL,
    SOCIAL_QUESTION,
    HEADER
}
