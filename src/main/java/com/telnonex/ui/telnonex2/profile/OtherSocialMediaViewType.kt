/*
 * Two plain constants with no data or behaviour of their own.
 */
package com.telnonex.ui.telnonex2.profile

/**
 * How SocialIconsAdapter shows the other social platforms: ICONS as tappable platform icons (profile
 * screen), DETAILS as editable profile-link rows (social media edit screen).
 */
enum class OtherSocialMediaViewType {
    ICONS,
    DETAILS
}
