/*
 * Hosts one sign-up fragment and passes it the launching intent's data. A non-blank
 * "user_auth_token" preference selects the social-connect step; otherwise the sign-up form is
 * shown. The same token controls back handling. With a token, the user can leave only to the home
 * screen, and only once a social link exists. Without one, back works normally.
 */
package com.telnonex.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import app.home.UserPrefs
import app.banking.PrefsHolder
import app.ui.binding.ImageTripleBinding
import app.login.TwitterLoginActivity
import app.login.SocialConnectFragment
import e.o.onboarding.SignupFragment
import app.utils.CoroutineUtils

import com.telnonex.HomeBaseActivity
import com.telnonex.R
import timber.log.Timber

class SignupBaseActivity : TwitterLoginActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val signupActivityBinding = DataBindingUtil.setContentView<ImageTripleBinding>(this, R.layout.activity_signup)
        val isUserInSocialLogin = PrefsHolder.defaultPrefs.getString("user_auth_token", "")
        val fragment: Fragment
        // A null token and a blank token both select SignupFragment; only the token branch marks
        // the third step image as done.
        if (isUserInSocialLogin?.isNullOrBlank() == false) {
            fragment = SocialConnectFragment()
            signupActivityBinding.thirdImage.setBackgroundResource(R.drawable.circle_green)
            signupActivityBinding.thirdImage.setImageResource(R.drawable.ic_check_white)
        } else {
            fragment = SignupFragment()
        }
        // When the intent has no data, "data" holds null, which the fragment reads as "".
        fragment.arguments = bundleOf(Pair("data", intent.data?.toString()))
        supportFragmentManager.beginTransaction().replace(R.id.signup_container, fragment).commit()
        // The second step image is marked done on both branches.
        signupActivityBinding.secondImage.setImageResource(R.drawable.ic_check_white)
        signupActivityBinding.firstImage.setOnClickListener { view -> onBackButtonClicked(this, view) }
    }

    private fun onBackButtonClicked(signupBaseActivity: SignupBaseActivity, view: View) {
        signupBaseActivity.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for request 11 is passed up to the caller before closing.
        if (resultCode == RESULT_OK && requestCode == 11) {
            setResult(resultCode)
            finish()
        }
    }

    override fun onBackPressed() {
        Timber.d("SignupBaseActivity" +
                ":onBackPressed:loggedin: ${intent.data}")
        val token =
            PrefsHolder.defaultPrefs.getString("user_auth_token", "")
        // With a token but no social link, back is blocked and only an error toast is shown.
        if (token?.isBlank() == false) {
            val userPrefs = UserPrefs()
            if (userPrefs.hasSocialLink) {
                val intent = Intent(this, HomeBaseActivity::class.java)
                // Forwards the original intent's data so the home screen receives it.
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
