/*
 * Marks the send icon as selected while the answer input holds any text, and unselected when the
 * text is empty or null, so the icon's state follows every keystroke.
 */
package app.community.handlers

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import app.home.ViewIds
import com.telnonex.community.fragments.AnswerDetailsFragment
import timber.log.Timber

class AnswerSendButtonWatcher(private val fragment: AnswerDetailsFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Only onTextChanged does anything; the other two callbacks are empty. A single space counts
     * as text, because only emptiness is checked.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (null != s && s.isNotEmpty()) {
            (fragment.view?.findViewById<View>(ViewIds.iv_send_icon) as ImageView).isSelected = true
            Timber.d("on Text changed $s")
        } else {
            (fragment.view?.findViewById<View>(ViewIds.iv_send_icon) as ImageView).isSelected = false
        }
    }
}
