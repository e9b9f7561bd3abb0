/*
 * Lists the analytics event kinds; page views are the only kind.
 */
package com.telnonex.analytics

import androidx.annotation.Keep

@Keep
enum class EventType {
    PAGE_VIEWED,
}
