/*
 * Enumerates the five widget kinds, from plain text to social questions.
 */
package com.telnonex.widgets.models.widgets

import androidx.annotation.Keep

@Keep
enum class WidgetType {
    TEXT, MULTIMEDIA, SOCIAL_POST, SOCIAL_POLL, SOCIAL_QUESTION
}
