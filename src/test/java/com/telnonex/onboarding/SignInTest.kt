package com.telnonex.onboarding

import android.widget.EditText
import com.telnonex.AppRun
import com.telnonex.AppRun.launch
import com.telnonex.AppRun.open
import com.telnonex.AppRun.startedBy
import com.telnonex.HomeBaseActivity
import com.telnonex.R
import com.telnonex.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Sign-in jobs, each from the launcher: splash, walkthrough, login, OTP. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val backend = AppRun.backend

    private fun login(): LoginActivity {
        val splash = launch()
        splash.isReady = true
        repeat(SplashActivity.PAGE_COUNT) { splash.dataBinding.nextButton.performClick() }
        val walkthrough = open(splash, WalkthroughActivity::class.java)
        walkthrough.findViewById<android.view.View>(R.id.signin_btn)!!.performClick()
        val login = open(walkthrough, LoginActivity::class.java)
        // The phone-number hint picker opens first; the user dismisses it.
        assertEquals("com.google.android.gms.auth.api.credentials.PICKER", shadowOf(login).nextStartedActivity.action)
        return login
    }

    private fun enterNumber(activity: LoginActivity, number: String) {
        activity.findViewById<EditText>(R.id.login_enter_number)!!.setText(number)
        activity.findViewById<android.view.View>(R.id.login_signbtn)!!.performClick()
    }

    private fun enterOtp(activity: OtpVerificationActivity, code: String) {
        listOf(R.id.etOTP1, R.id.etOTP2, R.id.etOTP3, R.id.etOTP4).forEachIndexed { i, id ->
            activity.findViewById<EditText>(id)!!.setText(code[i].toString())
        }
        activity.findViewById<android.view.View>(R.id.otp_verifybtn)!!.performClick()
    }

    @Test
    fun knownNumberLogsInThroughTheOtpScreen() {
        backend.addUser("9876543210", "Asha")
        val login = login()
        enterNumber(login, "9876543210")
        val otp = open(login, OtpVerificationActivity::class.java)
        enterOtp(otp, backend.lastOtp("9876543210"))
        assertEquals(HomeBaseActivity::class.java.name, startedBy(otp)!!.component!!.className)
    }

    @Test
    fun wrongOtpIsRefusedOnScreen() {
        backend.addUser("9876543210", "Asha")
        val login = login()
        enterNumber(login, "9876543210")
        val otp = open(login, OtpVerificationActivity::class.java)
        enterOtp(otp, if (backend.lastOtp("9876543210") == "0000") "1111" else "0000")
        assertNull(startedBy(otp))
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyOrShortNumberIsRefusedBeforeAnyRequest() {
        val login = login()
        for (number in listOf("", "12345")) {
            enterNumber(login, number)
            assertEquals(login.getString(R.string.enter_valid_phone_number), ShadowToast.getTextOfLatestToast())
        }
        assertNull(startedBy(login))
        assertEquals(null, backend.lastOtp("12345"))
    }
}
