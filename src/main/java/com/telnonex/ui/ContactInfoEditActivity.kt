/*
 * Edits the contact details of a User passed in the launching Intent and sends them as a JSON
 * update through EditProfileViewModel. The profile is bound into the form on creation. The
 * toolbar's follow button acts as save: it checks that name and pincode are filled, then calls
 * updateProfile2. The view model's isLoading LiveData drives a loading dialog held in the shared
 * DialogManager, and a later true value on it closes the screen with RESULT_OK.
 */
package com.telnonex.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import app.analytics2.AnalyticsHelper
import app.ui.binding.EditFormBinding2
import app.dialog.DialogManager
import app.dialog.LoadingDialog
import api.model.User
import app.account.EditProfileViewModel
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants.ProfileDetails
import com.telnonex.analytics.AnalyticsConstants.Screens
import org.json.JSONObject

class ContactInfoEditActivity : BaseActivity() {
    /**
     * Built lazily with viewModelFactory, so the view model is created on first use in onCreate
     * and kept across configuration changes by ViewModelProvider.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[EditProfileViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: EditFormBinding2 =
            DataBindingUtil.setContentView(this, R.layout.activity_contactinfo)

        // Shows or hides the shared loading dialog
        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading) {
                // A new dialog replaces the shared one on a true value unless one is already
                // showing.
                if (DialogManager.loadingDialog?.isShowing != true) DialogManager.loadingDialog = LoadingDialog(this)
                // After the step above, the held dialog is non-null, so this shows it only when it
                // was just created and never shows an already visible one a second time.
                if (DialogManager.loadingDialog != null && !DialogManager.loadingDialog!!.isShowing) {
                    DialogManager.loadingDialog!!.show()
                }
            } else {
                // Only the dialog currently held in DialogManager is dismissed.
                if (DialogManager.loadingDialog != null && DialogManager.loadingDialog!!.isShowing) {
                    DialogManager.loadingDialog!!.dismiss()
                }
            }
        }

        // The caller must put a User under "data"; a missing or other-typed extra makes this cast
        // throw and the screen fails to open.
        val profile = intent.getSerializableExtra("data") as User
        binding.setForm(profile)

        binding.toolbar.badgeImage.setOnClickListener {
            onBackPressed()
        }

        binding.toolbar.cardTitle.text = "My Contact Info"

        binding.toolbar.followButton.visibility = View.VISIBLE

        binding.toolbar.followButton.setOnClickListener {
            // Only name and pincode are required, checked in that order: with name "A" and an
            // empty pincode the pincode toast shows, while email, mobile number, location and
            // address may be sent as empty strings.
            if (binding.fourthInput.text.isNullOrEmpty()) {
                showToast2("Enter valid user name!")
            } else if (binding.sixthInput.text.isNullOrEmpty()) {
                showToast2("Enter valid pincode!")
            } else {
                val jsonObject = JSONObject()
                jsonObject.put("name", binding.fourthInput.text.toString())
                jsonObject.put("location", binding.firstSelectInput.text.toString())
                jsonObject.put("email", binding.thirdInput.text.toString())
                jsonObject.put("mobile_number", binding.fifthInput.text.toString())
                jsonObject.put("pincode", binding.sixthInput.text.toString())
                jsonObject.put("address", binding.firstInput.text.toString())
                viewModel.updateProfile2(jsonObject, ProfileDetails.MY_CONTACT_INFO)
                viewModel.isLoading.observe(this) { isUpdated ->
                    run {
                        if (isUpdated) {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on every start, so coming back to this screen from the background records the screen
     * view again.
     */
    override fun onStart() {
        super.onStart()
        AnalyticsHelper.trackScreen(Screens.EDIT_PROFILE_CONTACT_INFO)
    }
}
