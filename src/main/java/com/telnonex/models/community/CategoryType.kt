/*
 * Lists three category levels, each holding the string used for it in data.
 */
package com.telnonex.models.community

import androidx.annotation.Keep

@Keep
enum class CategoryType(val value: String) {
    PARENT("parent"),
    CHILD("child"),
    SUBCHILD("subChild")
}
