/*
 * Drives the app through its real screens for tests, each helper building on the one before it.
 * walkthrough pages past the splash, login opens from the walkthrough, signIn goes on through the
 * number and code screens, and home restarts the app into the signed-in home. Every started
 * activity is taken with open, which consumes the intent the previous screen started, checks its
 * class and builds that activity. The backend starts once, lazily, and its replies arrive on other
 * threads, so idleUntil and settle keep draining the main looper while they wait.
 */
package com.telnonex

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telnonex.onboarding.LoginActivity
import com.telnonex.onboarding.OtpVerificationActivity
import com.telnonex.onboarding.WalkthroughActivity
import com.telnonex.ui.CampaignDetailActivity
import com.telnonex.ui.CampaignSubmissionActivity
import com.telnonex.ui.telnonex2.MyGlammDeliverableActivity
import org.junit.Assert.assertTrue
import backend.BackendServer
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import org.robolectric.android.controller.ActivityController

/** Runs screens as the app joins them: from the launcher, one started activity after another. */
object AppRun {

    /** One local backend for the whole run, since the app reads its address once (app.config.BackendHosts). */
    val backend: BackendServer by lazy {
        // Must run before anything loads Retrofit's platform class, whose static set-up happens
        // once per class loader.
        retrofitOnMainThread()
        BackendServer.start(0).useForApp()
    }

    /**
     * Retrofit posts its callbacks to the main thread only where it sees Android's VM; on the
     * test JVM it is told so once, before its platform is first read (so tests reach the backend
     * through [backend]).
     */
    private fun retrofitOnMainThread() {
        // Kept so that finally puts the real name back, even if loading the class fails.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            // Passing true runs the class's static initialiser now, while the property still reads
            // Dalvik.
            Class.forName("retrofit2.Platform", true, AppRun::class.java.classLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
    }

    fun launch(): SplashActivity {
        // Reading the lazy property starts the backend before the app can read its address.
        backend
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper, while replies from the local backend arrive, until done() holds (at most 5 s). */
    fun idleUntil(done: () -> Boolean): Boolean {
        // 100 tries of 50 ms each give the 5 s limit; done is checked after each drain and before
        // the sleep, so a ready result returns without delay.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        // Callers that pass { false } use this as a fixed 5 s wait that keeps the looper running.
        return false
    }

    /** Runs the main looper until nothing has come to it for 200 ms (at most 3 s). */
    fun settle() {
        // Counts consecutive checks that found the looper idle after a 50 ms sleep; any work
        // posted in between resets the count to 0.
        var quiet = 0
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            quiet = if (shadowOf(Looper.getMainLooper()).isIdle) quiet + 1 else 0
            // Four quiet checks in a row make the 200 ms; after 60 tries (3 s) it returns with no
            // sign that it timed out.
            if (quiet == 4) return
        }
    }

    /** The activity that activity starts, once it has started one. */
    fun startedBy(activity: Activity): Intent? =
        if (idleUntil { shadowOf(activity).peekNextStartedActivity() != null }) shadowOf(activity).nextStartedActivity else null

    /** A later start: the splash hands a signed-in user straight on; what it starts. */
    fun restart(): Intent? {
        val splash = launch()
        // The splash is marked ready and told to move on directly, skipping the onboarding pages
        // that walkthrough clicks through.
        splash.isReady = true
        splash.navigateAfterSplash()
        return startedBy(splash)
    }

    /** Home, as a later start opens it for number once signed in. */
    fun home(number: String): ActivityController<HomeBaseActivity> {
        signIn(number)
        // !! fails the test when the splash starts nothing.
        val intent = restart()!!
        assertEquals(HomeBaseActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(HomeBaseActivity::class.java, intent).setup()
    }

    /** Home of an approved beauty creator, on the creator tab: the creator's profile (ElnoNiaProfileFragment). */
    fun creatorProfile(number: String): HomeBaseActivity {
        backend.addUser(number, "Asha")
        backend.creator().apply(number)
        backend.creator().approve(number)
        val home = home(number).get()
        // Selecting the tab switches the destination; the wait below holds until the profile
        // destination is current.
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.selectedItemId = R.id.elnoNiaBaseFragment
        assertTrue(idleUntil { home.navController.currentDestination?.id == R.id.elnoNiaProfile })
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    /** Saves what root shows, at its size, as target/screenshots/<name>.png. */
    fun png(root: View, name: String): File {
        // root must already be laid out, because a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screenshots/$name.png")
        out.parentFile!!.mkdirs()
        // PNG is lossless, so the quality argument 100 has no effect.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }

    fun <T : Activity> open(from: Activity, type: Class<T>): T {
        // startedBy takes the intent off the queue, so each start can be opened only once.
        val intent = startedBy(from)!!
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun walkthrough(): WalkthroughActivity {
        val splash = launch()
        splash.isReady = true
        // PAGE_COUNT - 1 clicks reach the last page and one more leaves it, so PAGE_COUNT clicks
        // pass the whole onboarding.
        repeat(SplashActivity.PAGE_COUNT) { splash.dataBinding.nextButton.performClick() }
        return open(splash, WalkthroughActivity::class.java)
    }

    fun login(): LoginActivity {
        val walkthrough = walkthrough()
        walkthrough.findViewById<View>(R.id.signin_btn)!!.performClick()
        val login = open(walkthrough, LoginActivity::class.java)
        // The phone-number hint picker opens first; the user dismisses it.
        assertEquals("com.google.android.gms.auth.api.credentials.PICKER", shadowOf(login).nextStartedActivity.action)
        return login
    }

    fun enterNumber(activity: LoginActivity, number: String) {
        activity.findViewById<EditText>(R.id.login_enter_number)!!.setText(number)
        activity.findViewById<View>(R.id.login_signbtn)!!.performClick()
    }

    fun enterOtp(activity: OtpVerificationActivity, code: String) {
        // Each of the four boxes takes one character, so code must have at least four characters
        // or this throws.
        listOf(R.id.etOTP1, R.id.etOTP2, R.id.etOTP3, R.id.etOTP4).forEachIndexed { i, id ->
            activity.findViewById<EditText>(id)!!.setText(code[i].toString())
        }
        activity.findViewById<View>(R.id.otp_verifybtn)!!.performClick()
    }

    /** Signs number in through the screens, up to the start of home. */
    fun signIn(number: String) {
        // The backend has to know the number before it is entered.
        backend.addUser(number, "Asha")
        val login = login()
        enterNumber(login, number)
        val otp = open(login, OtpVerificationActivity::class.java)
        // lastOtp gives the code the backend issued for this number.
        enterOtp(otp, backend.lastOtp(number))
        assertEquals(HomeBaseActivity::class.java.name, startedBy(otp)!!.component!!.className)
    }

    /**
     * The deliverable screen of a campaign content for the signed-in member of number: the
     * campaign's dashboard (accepted there), then the content's deliverable step, as their links
     * open them, once its draft is approved.
     */
    fun deliverable(number: String, campaignId: Int, contentId: Int): MyGlammDeliverableActivity {
        val app = RuntimeEnvironment.getApplication()
        val dashboard = Robolectric.buildActivity(CampaignDetailActivity::class.java,
            Intent(app, CampaignDetailActivity::class.java).putExtra("id", "$campaignId")).setup().get()
        assertTrue(idleUntil { dashboard.campaign != null })
        dashboard.findViewById<Button>(R.id.campaign_accept)!!.performClick()
        assertTrue(idleUntil { dashboard.campaign?.status == "accepted" })
        // The draft is approved on the backend directly, so no draft screen is needed before the
        // deliverable step.
        backend.campaigns().approveDraft(number, contentId)
        val submission = Robolectric.buildActivity(CampaignSubmissionActivity::class.java,
            Intent(app, CampaignSubmissionActivity::class.java).putExtra("id", "$campaignId").putExtra("contentId", "$contentId")).setup().get()
        val action = submission.findViewById<Button>(R.id.actionBtn)!!
        assertTrue(idleUntil { action.text == "Submit post link" })
        action.performClick()
        return open(submission, MyGlammDeliverableActivity::class.java)
    }
}
