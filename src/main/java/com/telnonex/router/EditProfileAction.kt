/*
 * Lists the editable profile sections, each with the lowercase string that identifies it; @Keep
 * protects them from shrinking.
 */
package com.telnonex.router

import androidx.annotation.Keep

@Keep
enum class EditProfileAction(val type: String) {
    PROFILE_PIC("profile_pic"),
    BIO("bio"),
    BLOG("blog"),
    PERSONAL_INFO("personal_info"),
    INTEREST("interest"),
    SOCIAL_MEDIA("social_media"),
    LANGUAGES("languages"),
    CONTACT_INFO("contact_info"),
    PAYMENT_INFO("payment_info")
}
