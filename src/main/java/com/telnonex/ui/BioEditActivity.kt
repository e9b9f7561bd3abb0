/*
 * Edits either the user's bio or blog link on one screen, chosen by the "type" extra and prefilled
 * from the "data" extra. Saving sends a one-key JSON payload through
 * EditProfileViewModel.updateProfile2. The isUpdating value shows or hides the shared loading
 * dialog, and a true isLoading value closes the screen with RESULT_OK.
 */
package com.telnonex.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants
import app.ui.binding.EditTextBindingBase
import app.dialog.DialogManager
import app.dialog.LoadingDialog
import app.account.EditProfileViewModel
import org.json.JSONObject

class BioEditActivity : BaseActivity() {
    /**
     * Created lazily on first access, which happens inside onCreate when the observers are
     * attached.
     */
    val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[EditProfileViewModel::class.java]
    }

    /**
     * Showing replaces the shared DialogManager.dialog with a new LoadingDialog unless one is
     * already showing. Hiding dismisses whatever dialog is stored there at that moment.
     */
    private fun showLoading(it: Boolean) {
        when (it) {
            true -> {
                if (DialogManager.dialog?.isShowing != true) DialogManager.dialog = LoadingDialog(this)
                if (DialogManager.dialog != null) {
                    // When a dialog is already showing, nothing is shown again, so repeated true
                    // values don't stack dialogs.
                    if (!DialogManager.dialog!!.isShowing) {
                        DialogManager.dialog!!.show()
                    }
                }
            }
            false -> {
                if (DialogManager.dialog != null) {
                    if (DialogManager.dialog!!.isShowing) {
                        DialogManager.dialog!!.dismiss()
                    }
                }
            }
        }
    }

    private fun onBackClicked(v: View) {
        onBackPressed()
    }

    private fun onSaveClicked(binding: EditTextBindingBase, warningMessage: String, key: String, v: View) {
        // Only null or empty text is rejected; text made only of spaces counts as input and is
        // sent.
        if (binding.editText.text.isNullOrEmpty()) {
            Toast.makeText(this, warningMessage, Toast.LENGTH_SHORT).show()
        } else {
            // Example: key "blog" logs MY_BLOG and sends {"blog": text}; any other key logs
            // MY_BIO.
            val profileDetail = if (key.equals("blog", ignoreCase = true)) {
                AnalyticsConstants.ProfileDetails.MY_BLOG
            } else {
                AnalyticsConstants.ProfileDetails.MY_BIO
            }
            //Create payload
            val payload = JSONObject()
                .put(key, binding.editText.text.toString())
            viewModel.updateProfile2(payload, profileDetail)
        }
    }

    private fun onSaveSuccess(it: Boolean) {
        // False values are ignored, so the screen stays open until the view model reports true.
        if (it) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<EditTextBindingBase>(this, R.layout.activity_edit_bio).apply {
            viewModel.isUpdating.observe(this@BioEditActivity, { showLoading(it) })
            var title = "My Bio"
            var warningMessage = "Please enter bio!"
            var key = "bio"
            // The match is exact, so a missing extra or any value other than "blog" keeps the bio
            // settings.
            if (intent.getStringExtra("type") == "blog") {
                title = "My Blog Link"
                warningMessage = "Please enter link!"
                key = "blog"
            }
            if (intent != null && intent.hasExtra("data")) {
                val data = intent.getStringExtra("data")
                // A null or empty "data" value leaves the field blank.
                if (!data.isNullOrEmpty()) {
                    editText.setText(intent.getStringExtra("data"))
                }
            }

            toolbar.badgeImage.setOnClickListener { onBackClicked(it) }
            toolbar.cardTitle.text = title
            toolbar.followButton.visibility = View.VISIBLE
            // The follow button serves as the save action for this screen.
            toolbar.followButton.setOnClickListener { onSaveClicked(this, warningMessage, key, it) }
        }
        //Observer
        viewModel.isLoading.observe(this) { onSaveSuccess(it) }
    }
}
