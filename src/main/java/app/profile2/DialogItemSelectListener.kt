/*
 * Copies the chosen dialog item's text into the edit activity's value field, then dismisses the
 * dialog.
 */
package app.profile2

import app.listener.TextCallback
import com.telnonex.ui.PersonalInfoEditActivity

class DialogItemSelectListener(private val activity: PersonalInfoEditActivity) : TextCallback {

    override fun accept(clickItem: String) {
        activity.dataBinding.valueText.setText((clickItem))
        activity.dialog.dismiss()
    }
}
