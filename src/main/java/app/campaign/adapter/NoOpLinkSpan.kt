package app.campaign.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Clickable span whose only effect is to remove the underline.
 */
class NoOpLinkSpan : ClickableSpan() {
    override fun onClick(view: View) {
        // No action on click; this span only removes the underline
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
