package app.util

import androidx.core.text.HtmlCompat

/**
 * The plain text of an HTML string; null gives "".
 */
fun String?.htmlToText(): String =
    HtmlCompat.fromHtml(this ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
