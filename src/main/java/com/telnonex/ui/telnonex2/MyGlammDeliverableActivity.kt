package com.telnonex.ui.telnonex2

import android.app.Activity
import app.home.BaseActivity

/**
 * The host of a campaign deliverable made as a poll or a question; it closes with an OK result once
 * the deliverable is uploaded. (No screen starts it in the build yet.)
 */
open class MyGlammDeliverableActivity : BaseActivity() {
    fun setResultAndFinish() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
