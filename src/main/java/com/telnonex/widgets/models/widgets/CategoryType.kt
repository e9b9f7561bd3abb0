/*
 * Maps three category levels to their lowercase or camelCase string values.
 */
package com.telnonex.widgets.models.widgets

import androidx.annotation.Keep

@Keep
enum class CategoryType(val value: String) {
    PARENT("parent"),
    CHILD("child"),
    SUBCHILD("subChild")
}
