/*
 * Shows another user's profile by hosting a ProfileFragment inside this activity's layout.
 * onCreate passes the "username" intent extra to the fragment as its "username" argument and
 * places the fragment in profile_container. The toolbar's profile image acts as the back control.
 */
package com.telnonex.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.home.BaseActivity
import app.analytics2.AnalyticsHelper
import app.ui.binding.IncludingBinding
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants.Screens

class OtherUserProfileActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<IncludingBinding>(
                this,
                R.layout.activity_otheruser_profile
            )
        binding.includedBinding.contentHolder.cardTitle.text = "Profile"
        binding.includedBinding.contentHolder.profileImage.setOnClickListener {
            onBackClicked(this, it)
        }

        val fragment: Fragment = ProfileFragment()
        val ft: Bundle = Bundle()
        // If the extra is missing, null is stored under the key, so the fragment gets no username.
        ft.putString("username", intent.getStringExtra("username"))
        fragment.arguments = ft
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // replace runs on every onCreate, including after recreation, putting a new fragment in
        // place of whatever occupies the container.
        fragmentTransaction.replace(R.id.profile_container, fragment)
        fragmentTransaction.commit()
    }

    private fun onBackClicked(t: OtherUserProfileActivity, it: View) {
        t.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        // Tracks the public profile screen on every start.
        AnalyticsHelper.trackScreen(Screens.PUBLIC_PROFILE)
    }
}
