/*
 * Clickable span that only restyles text: it draws the span in a fixed color with an underline,
 * and taps do nothing.
 */
package app.home

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ColoredClickableSpan : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.parseColor("#01b9c2")
        ds.isUnderlineText = true
    }

    override fun onClick(view: View) {

    }
}
