package com.telnonex.analytics

import androidx.annotation.Keep

/**
 * These names are meant to line up with the BEAUTY_CREATOR_* entries in Screens.
 */
@Keep
enum class ElnoNiaStatus {
    JOIN, PENDING, REJECTED,
}
