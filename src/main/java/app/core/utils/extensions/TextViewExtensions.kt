/*
 * Trims long feed questions to FEED_TEXT_LINES lines.
 */
package app.core.utils.extensions

import android.text.TextUtils
import android.widget.TextView

/** Lines a feed question shows before it is cut off with an ellipsis. */
private const val FEED_TEXT_LINES = 4

/**
 * Once laid out, a text longer than FEED_TEXT_LINES lines is cut to that many with an ellipsis,
 * so one long question does not fill the feed.
 */
fun TextView.adjustText() {
    // Five lines become four with an ellipsis; a text of exactly four lines is left as it is.
    if (lineCount > FEED_TEXT_LINES) {
        maxLines = FEED_TEXT_LINES
        ellipsize = TextUtils.TruncateAt.END
    }
}
