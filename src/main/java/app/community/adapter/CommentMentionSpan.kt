/*
 * Mention span for comment text that draws without an underline and does nothing when tapped.
 */
package app.community.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class CommentMentionSpan : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }

    override fun onClick(view: View) {}
}
