/*
 * Watches the URL field of the affiliate program screen and, after each edit, styles it as a valid
 * URL or resets it.
 */
package affiliate.payment.ui

import android.text.Editable
import android.text.TextWatcher
import android.webkit.URLUtil
import com.telnonex.ui.telnonex2.affiliate.AffiliateProgramFragment

class UrlTextWatcher(private val fragment: AffiliateProgramFragment) : TextWatcher {


    override fun afterTextChanged(s: Editable?) {

        // Spaces around the text are trimmed first, so padding around a URL does not make it
        // invalid. Blank input always resets the field.
        val input = s.toString().trim()

        if (input.isNotEmpty() && URLUtil.isValidUrl(input)) {
            fragment.setUrlFieldArrowGradient()
        } else {
            fragment.resetUrlField()
        }
    }

    /**
     * Only the final text matters, so this callback and the next one do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }



}
