/*
 * Lists five screen identifiers, which @Keep shields from renaming.
 */
package com.telnonex.analytics

import androidx.annotation.Keep

@Keep
enum class ScreenName {
    HOME, EXPLORE, BEAUTY_CREATOR, AFFILIATE, GROUPS
}
