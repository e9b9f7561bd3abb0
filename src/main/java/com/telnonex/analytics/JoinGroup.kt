package com.telnonex.analytics

import androidx.annotation.Keep

/**
 * joinGroupFrom records which screen a join was started from.
 */
@Keep
enum class JoinGroup(val joinGroupFrom: String) {
    DISCOVER("discover"), SEARCH("search"), GROUP_DETAIL("group_detail"),
}
