/*
 * Clickable span that expands a TextView: a tap applies the stored line limit and full text, then
 * runs the callback. The link text draws without an underline.
 */
package app.banking

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class ExpandableTextSpan(
    private val textView: TextView,
    private val maxLines: Int,
    private val text: CharSequence,
    private val onClickAction: () -> Unit,

    ) : ClickableSpan() {
    override fun onClick(widget: View) {
        timber.log.Timber.d("oxio inside onclick of span")
        textView.maxLines = maxLines
        textView.text = text
        onClickAction()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
