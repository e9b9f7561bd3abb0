/*
 * Shows a contact-us form whose layout binds straight to ContactUsViewModel, so field input and
 * sending go through the view model rather than this activity. The activity only sets the toolbar
 * title and back button, hooks loading through observeLoading, and closes itself once completed
 * emits true.
 */
package com.telnonex.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import app.analytics2.AnalyticsHelper
import app.ui.binding.EditFieldsBinding
import app.account.ContactUsViewModel
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants.Screens

class ContactUsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: EditFieldsBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_contactus)
        val viewModel: ContactUsViewModel =
            ViewModelProvider(this)[ContactUsViewModel::class.java]
        observeLoading(viewModel)
        binding.viewModel = viewModel
        binding.innerBinding.cardTitle.text = resources.getString(R.string.menu_contact_us)
        binding.innerBinding.badgeImage.setOnClickListener {
            onBackPressed()
        }
        viewModel.completed.observe(this) { completed ->
            run {
                if (completed) {
                    finish()
                }
            }
        }
    }

    /**
     * Records the screen view on each start, including returns from the background.
     */
    override fun onStart() {
        super.onStart()
        AnalyticsHelper.trackScreen(Screens.CONTACT_US)
    }
}
