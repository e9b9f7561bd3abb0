package com.telnonex.analytics

import androidx.annotation.Keep

/**
 * Each value is a lowercase key for one profile section; MY_PAYMENT_INFO is the last of them.
 */
@Keep
enum class ProfileDetails(val profileDetails: String) {
    PROFILE_PIC("profile_pic"), MY_BIO("my_bio"), MY_BLOG("my_blog"), MY_PERSONAL_INFO("my_personal_info"), MY_INTERESTS("my_interests"), MY_SOCIAL_MEDIA("my_social_media"), MY_LANGUAGES("my_languages"), MY_CONTACT_INFO(
        "my_contact_info"
    ),
    MY_PAYMENT_INFO("my_payment_info"),
}
