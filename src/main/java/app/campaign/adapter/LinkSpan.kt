/*
 * A clickable text span that passes the text between start and end to the owning adapter's
 * interactor, and is drawn without an underline.
 */
package app.campaign.adapter

import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkSpan(
    private val owner: SocialFeedAdapter,
    private val text: SpannableString,
    private val start: Int,
    private val end: Int
) : ClickableSpan() {

    override fun onClick(view: View) {
        // The character at start is skipped, so a span over "#travel" from 10 to 17 passes
        // subSequence(11, 17), which is "travel".
        owner.interactor.onHashTagClicked(text.subSequence(start + 1, end).toString())
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
