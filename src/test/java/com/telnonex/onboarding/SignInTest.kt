/*
 * Runs sign-in and signup from the launcher through splash, walkthrough, login, OTP and the social
 * step, with helpers from AppRun. open and startedBy read the activity a screen started, and
 * startedBy gives null when nothing was launched; these nulls and toasts are how refusals are
 * asserted. OTP codes come from backend.lastOtp, which is null when no OTP was requested.
 * socialStep chains signup step 1, its OTP and the verified screen to reach the social-connect
 * step that two tests share. views and content find fields and bindings by walking the tree
 * instead of using ids.
 */
package com.telnonex.onboarding

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import app.ui.binding.ButtonBinding
import app.ui.binding.FragmentSocialConnectBinding
import app.ui.binding.SignupBinding
import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import com.telnonex.AppRun
import com.telnonex.AppRun.enterNumber
import com.telnonex.AppRun.enterOtp
import com.telnonex.AppRun.login
import com.telnonex.AppRun.walkthrough
import com.telnonex.AppRun.open
import com.telnonex.AppRun.startedBy
import com.telnonex.HomeBaseActivity
import com.telnonex.R
import com.telnonex.socialmedia.YoutubeConnect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.telnonex.AppTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Sign-in jobs, each from the launcher: splash, walkthrough, login, OTP. */
@RunWith(AppTestRunner::class)
class SignInTest {
    private val backend = AppRun.backend

    @Test
    fun knownNumberLogsInThroughTheOtpScreenAndTheNextStartSkipsTheWalkthrough() {
        AppRun.signIn("9876543210")
        // After signIn, the next start goes straight to home, which is the walkthrough being
        // skipped.
        assertEquals(HomeBaseActivity::class.java.name, AppRun.restart()!!.component!!.className)
    }

    @Test
    fun wrongOtpIsRefusedOnScreen() {
        backend.addUser("9876543210", "Asha")
        val login = login()
        enterNumber(login, "9876543210")
        val otp = open(login, OtpVerificationActivity::class.java)
        // Picks a code sure to differ from the one the backend sent.
        enterOtp(otp, if (backend.lastOtp("9876543210") == "0000") "1111" else "0000")
        // A refused OTP starts no activity.
        assertNull(startedBy(otp))
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyOrShortNumberIsRefusedBeforeAnyRequest() {
        val login = login()
        // The empty string and the five-digit number are refused by the screen's own check, with
        // no OTP request.
        for (number in listOf("", "12345")) {
            enterNumber(login, number)
            assertEquals(login.getString(R.string.enter_valid_phone_number), ShadowToast.getTextOfLatestToast())
        }
        assertNull(startedBy(login))
        // No OTP was made for the short number, so no request left the app.
        assertEquals(null, backend.lastOtp("12345"))
    }

    @Test
    fun aDashTypedInANumberNeverReachesTheFieldAndTheScreensCheckRefusesAWrongNumber() {
        val login = login()
        val number = login.findViewById<EditText>(R.id.login_enter_number)!!
        // The field drops the dash as it is typed, leaving nine digits, one short, so the sign-in
        // check refuses it.
        number.text.append("98765-4321")
        assertEquals("987654321", number.text.toString())
        login.findViewById<View>(R.id.login_signbtn)!!.performClick()
        assertEquals(login.getString(R.string.enter_valid_phone_number), ShadowToast.getTextOfLatestToast())
        assertNull(startedBy(login))
        // The signup form, from the login's sign-up link, takes the number on and digits only too.
        login.findViewById<View>(R.id.login_signupbtn)!!.performClick()
        val form = open(login, SignupBaseActivity::class.java).supportFragmentManager.fragments[0].requireView()
        val fields = views(form, EditText::class.java)
        assertTrue(AppRun.idleUntil { fields[2].text.toString() == "987654321" })
        // The dash is dropped here too, and the 0 completes ten digits.
        fields[2].text.append("-0")
        assertEquals("9876543210", fields[2].text.toString())
    }

    @Test
    fun aNumberTooLongForALongIsRefusedOnLoginAndOnTheSignupForm() {
        val login = login()
        // Twenty digits are more than the nineteen of Long.MAX_VALUE, so the number cannot be held
        // as a Long.
        enterNumber(login, "98765432109876543210")
        assertEquals(login.getString(R.string.enter_valid_phone_number), ShadowToast.getTextOfLatestToast())
        assertNull(startedBy(login))
        login.findViewById<View>(R.id.login_signupbtn)!!.performClick()
        val form = open(login, SignupBaseActivity::class.java).supportFragmentManager.fragments[0].requireView()
        val fields = views(form, EditText::class.java)
        // The over-long number is carried into the signup form unchanged.
        assertTrue(AppRun.idleUntil { fields[2].text.toString() == "98765432109876543210" })
        fields[0].setText("Ravi Kumar")
        fields[1].setText("ravi@example.com")
        // The name and email are valid, so the toast can come only from the number check.
        DataBindingUtil.getBinding<SignupBinding>(form)!!.submitButton.performClick()
        assertEquals(login.getString(R.string.enter_valid_phone_number), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun resendIsOfferedAgainAfterTheOtpScreenWasLeftDuringItsCountdown() {
        backend.addUser("9844402201", "Asha")
        val login = login()
        enterNumber(login, "9844402201")
        // The OTP activity is built from the intent login started, so it carries the number.
        val otp = Robolectric.buildActivity(OtpVerificationActivity::class.java, startedBy(login)).setup()
        // Leaving the screen for 10 s of looper time during the countdown, then 31 s more after
        // coming back, makes the resend button clickable again.
        otp.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        otp.restart().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertTrue(otp.get().findViewById<View>(R.id.resent_otp)!!.isClickable)
    }

    /**
     * Collects every match, self first, in tree order; on the signup form the EditTexts come out
     * as name, email and number.
     */
    private fun <T : View> views(root: View, type: Class<T>): List<T> = when {
        type.isInstance(root) -> listOf(type.cast(root)!!)
        root is ViewGroup -> (0 until root.childCount).flatMap { views(root.getChildAt(it), type) }
        else -> emptyList()
    }

    /**
     * The first child of android.R.id.content is the root of the layout the activity set, which is
     * the view getBinding needs.
     */
    private fun content(activity: Activity): View = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

    /** Signup's step 1 (name, email and number, over 18 and the terms) and its OTP, up to the social step. */
    private fun socialStep(number: String): Pair<SignupBaseActivity, FragmentSocialConnectBinding> {
        val walkthrough = walkthrough()
        walkthrough.findViewById<View>(R.id.signup_btn)!!.performClick()
        val signup = open(walkthrough, SignupBaseActivity::class.java)
        val form = signup.supportFragmentManager.fragments[0].requireView()
        // zip pairs the first three EditTexts with name, email and number, and extra fields are
        // left alone.
        views(form, EditText::class.java).zip(listOf("Ravi Kumar", "ravi@example.com", number)).forEach { (field, text) -> field.setText(text) }
        // Checks every box: over 18 and the terms.
        views(form, CheckBox::class.java).forEach { it.isChecked = true }
        DataBindingUtil.getBinding<SignupBinding>(form)!!.submitButton.performClick()
        val otp = open(signup, OtpVerificationActivity::class.java)
        // Enters the code the backend made for this number, so it verifies.
        enterOtp(otp, backend.lastOtp(number))
        val verified = open(otp, VerificationSucessActivity::class.java)
        // The verified screen's button opens the signup activity again, now on the social step
        // returned as the pair.
        DataBindingUtil.getBinding<ButtonBinding>(content(verified))!!.actionButton.performClick()
        val connect = open(verified, SignupBaseActivity::class.java)
        return connect to DataBindingUtil.getBinding<FragmentSocialConnectBinding>(connect.supportFragmentManager.fragments[0].requireView())!!
    }

    @Test
    fun newNumberSignsUpThroughBothStepsAndLandsOnHome() {
        val (connect, social) = socialStep("9123456780")
        // Step 2: connect YouTube (its sign-in answers with the account), then Next.
        social.btnYoutube.performClick()
        // The YouTube sign-in is not run; its activity is only recorded, and a result with a token
        // and user name is fed back to the connect screen.
        val youtube = shadowOf(connect).nextStartedActivityForResult
        assertEquals(YoutubeConnect::class.java.name, youtube.intent.component!!.className)
        shadowOf(connect).receiveResult(youtube.intent, Activity.RESULT_OK, Intent().putExtra("token", "yt-code").putExtra("userName", "ravi"))
        // Next stays hidden right after the result and shows only once the account is handled.
        assertEquals(View.GONE, social.btnNext.visibility)
        AppRun.idleUntil { social.btnNext.visibility == View.VISIBLE }
        social.btnNext.performClick()
        assertEquals(HomeBaseActivity::class.java.name, startedBy(connect)!!.component!!.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun signupsInstagramStepRefusesAnUnknownNameAndConnectsAHeldOne() {
        // Seeds an Instagram account so that only this name is found by the backend.
        backend.addInstagramAccount("ishaan.creates", "Ishaan", 1200, 48)
        val (connect, social) = socialStep("9533311122")
        fun connectInstagram(name: String) {
            social.btnInstagram.performClick()
            ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.connectinsta_ed)!!.setText(name)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.insta_savebtn)!!.performClick()
        }
        connectInstagram("no.such.creator")
        // An unknown name brings up an alert with the validator's message and connects nothing.
        assertTrue(AppRun.idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        assertEquals("Please enter a valid username", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        connectInstagram("ishaan.creates")
        assertTrue(AppRun.idleUntil { social.btnNext.visibility == View.VISIBLE })
        assertEquals("ishaan.creates", social.btnInstagram.text.toString())
        // The backend stores the connected account under ig with its username.
        assertEquals("ishaan.creates", backend.socialAccounts("9533311122").getAsJsonObject("ig").get("username").asString)
        AppRun.png(content(connect), "signup_instagram")
    }
}
