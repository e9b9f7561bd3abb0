/*
 * Lists the two post kinds; @Keep preserves them through code shrinking.
 */
package com.telnonex.community.fragments

import androidx.annotation.Keep

@Keep
enum class PostType {
    TEXT_POST, IMAGE_POST
}
