package com.telnonex.onboarding

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import app.home.UserPrefs
import app.banking.PrefsHolder
import app.ui.binding.ImageTripleBinding
import app.core.login.SocialBaseActivity
import app.login.SocialConnectFragment
import e.o.onboarding.SignupFragment
import app.kit.common.util.CoroutineUtils

import com.telnonex.HomeBaseActivity
import com.telnonex.R

/**
 * Hosts the signup step fragment in R.id.signup_container and marks step progress in the header.
 */
class SignupBaseActivity : SocialBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val signupActivityBinding = DataBindingUtil.setContentView<ImageTripleBinding>(this, R.layout.activity_signup)
        // A non-blank saved token means the account step is done. The social-connect fragment is
        // shown instead, and step two is marked complete.
        val isUserInSocialLogin = PrefsHolder.defaultPrefs.getString("user_auth_token", "")
        val fragment: Fragment
        if (isUserInSocialLogin?.isNullOrBlank() == false) {
            fragment = SocialConnectFragment()
            signupActivityBinding.stepTwoIndicator.setBackgroundResource(R.drawable.circle_green)
            signupActivityBinding.stepTwoIndicator.setImageResource(R.drawable.ic_check_white)
        } else {
            fragment = SignupFragment()
        }
        // When the intent has no data, toString() passes the text "null" rather than a missing
        // value.
        fragment.arguments = MediaSessionCompat.h(Pair("data", intent.data.toString()))
        g.o.d.a(supportFragmentManager).i(R.id.signup_container, fragment).c()
        signupActivityBinding.stepOneIndicator.setImageResource(R.drawable.ic_check_white)
        signupActivityBinding.backButton.setOnClickListener { view -> onBackButtonClicked(this, view) }
    }

    private fun onBackButtonClicked(signupBaseActivity: SignupBaseActivity, view: View) {
        signupBaseActivity.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK. Only that result for request 11 is passed up to the caller
        // before closing.
        if (resultCode == -1 && requestCode == 11) {
            setResult(resultCode)
            finish()
        }
    }

    override fun onBackPressed() {
        u.a.a.a("SignupBaseActivity" +
                ":onBackPressed:loggedin: ${intent.data}")
        val token =
            PrefsHolder.defaultPrefs.getString("user_auth_token", "")
        // Once a token exists, back cannot simply leave. It goes home if social connect is done;
        // otherwise it shows an error and stays. Without a token, normal back applies.
        if (token?.isBlank() == false) {
            val userPrefs = UserPrefs()
            if (userPrefs.isSocialConnected()) {
                val intent = Intent(this, HomeBaseActivity::class.java)
                // Passes the launching URI on to the home screen.
                intent.data = getIntent().data
                startActivity(intent)
                finish()
                return
            }
            val string = getString(R.string.msg_social_connect_error)
            CoroutineUtils.showToast(this, string)
            return
        }
        super.onBackPressed()
    }
}
