/*
 * Drives the master-class screens from the bottom navigation against the backend that AppRun
 * provides. A lazy companion property adds three classes and three widgets to that backend once
 * per run; landing forces it, points remote config at the widgets' slug, signs in and starts a
 * fresh HomeBaseActivity controller, so every test begins with landing and the other helpers reach
 * the activity through home. Texts and taps walk the whole window's view tree, not one fragment's.
 * The paid flow fetches the payment page over HTTP and hands its redirect, wrapped as a
 * WebResourceRequest, to the screen's WebViewClient.
 */
package com.telnonex.masterclass

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.banking.PrefsHolder
import app.banking.PrefsManager
import app.navigation.destination.DeeplinkHandler
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.telnonex.AppRun
import com.telnonex.HomeBaseActivity
import com.telnonex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.telnonex.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** Master classes from the app's start: the landing's widgets, details, interest, booking and payment. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MasterClassTest {

    companion object {
        /**
         * The slug the widgets are added under and the remote-config default names; the two must
         * match for the landing to show them.
         */
        private const val SLUG = "master-class-landing"

        /** The admin's set-up in the backend, once per run (ids by kind). */
        private val classes: Map<String, String> by lazy {
            val routes = AppRun.backend.masterClasses()
            // The last argument to addMasterClass is the price: 499 shows as ₹499 on the details.
            val ids = mapOf(
                "interest" to routes.addMasterClass("Skin care basics", 1, 0),
                "free" to routes.addMasterClass("Bridal makeup", 2, 0),
                "paid" to routes.addMasterClass("Reels that sell", 2, 499)
            )
            routes.addWidget(SLUG, "multimedia-carousel-4", "Learn from top creators", null, 0)
            routes.addWidget(SLUG, "multimedia-carousel-2", "Coming up on Master Class", "booking", 0)
            routes.addWidget(SLUG, "multimedia-carousel-3", "Tell us what to teach", "masterclass", 1)
            ids
        }
    }

    /**
     * Set by landing; being lateinit, home throws if read before landing runs.
     */
    private lateinit var controller: ActivityController<HomeBaseActivity>
    private val home: HomeBaseActivity get() = controller.get()

    /** Signs number in, opens the master-class tab; its landing shows the widgets of the slug that remote config names. */
    private fun landing(number: String) {
        // Touches the lazy property so the backend holds the classes and widgets before the
        // activity asks for them.
        classes
        // Defaults are set, not fetched values, so the app reads this JSON naming SLUG for
        // masterClass.
        FirebaseRemoteConfig.getInstance().setDefaults(mapOf("widgetGroups" to """{"masterClass":"$SLUG"}"""))
        AppRun.signIn(number)
        // A returning user: the first-launch tour of the tabs is done.
        PrefsManager(RuntimeEnvironment.getApplication()).mForEverSharePref.edit().putBoolean("heph_spotlight", true).apply()
        // setup runs create, start and resume; visible attaches the window, so isShown holds for
        // shown views and the decor tree can be walked.
        controller = Robolectric.buildActivity(HomeBaseActivity::class.java, AppRun.restart()!!).setup().visible()
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.selectedItemId = R.id.nav_master_class_landing
        // The free class's title appearing shows the backend's classes have loaded.
        waitFor { texts().contains("Bridal makeup") }
    }

    private fun screen(): Fragment =
        home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun destination(): Int {
        // Idles first so pending navigation has run before the destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        return home.navController.currentDestination!!.id
    }

    private fun waitFor(done: () -> Boolean) = assertTrue(AppRun.idleUntil(done))

    /**
     * Pre-order list of view and all its descendants, hidden ones included.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(): List<String> = views(home.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    private fun click(text: String) {
        // Matches the exact text, and first throws if no visible view has it.
        var view: View = views(home.window.decorView).first { it is TextView && it.isShown && it.text.toString() == text }
        // A row of a list takes the tap on its whole item.
        while (!view.hasOnClickListeners() && view.parent !is RecyclerView) view = view.parent as View
        view.performClick()
    }

    private fun save(name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        AppRun.png(home.window.decorView, name)
    }

    private fun openDetails(title: String) {
        click(title)
        assertEquals(R.id.masterClassDetailsFragment, destination())
        // Waits for the title and the host's name, so the details have loaded.
        waitFor { texts().contains(title) && texts().contains("Mira Kapoor") }
    }

    /**
     * The signed-in user's id from shared preferences, used to look up this user's records in the
     * backend.
     */
    private fun userId() = PrefsHolder.mSharePref.getString("user_id", "")!!

    @Test
    fun landingShowsTheBackendsWidgetsAndAClassOpensItsDetails() {
        landing("9876511001")
        assertTrue(texts().containsAll(listOf("Coming up on Master Class", "Tell us what to teach", "Reels that sell", "Skin care basics")))
        save("masterclass_landing")
        openDetails("Reels that sell")
        assertTrue(texts().containsAll(listOf("₹499", "Book a slot", "Platform: Zoom")))
        save("masterclass_details")
    }

    @Test
    fun showingInterestLeadsToTheSuccessScreen() {
        landing("9876511002")
        openDetails("Skin care basics")
        click(home.getString(R.string.lbl_show_your_interest))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The interest is recorded in the backend before the dialog's button is tapped.
        assertTrue(AppRun.backend.masterClasses().hasShownInterest(classes.getValue("interest"), userId()))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtvw_shown_interest_cta)!!.performClick()
        assertEquals(R.id.masterClassBookingSuccessFragment, destination())
        assertTrue(texts().contains(home.getString(R.string.lbl_masterclass_shown_interest_msg)))
        save("masterclass_interest_success")
    }

    @Test
    fun bookingAFreeClassLeadsToTheSuccessScreen() {
        landing("9876511003")
        openDetails("Bridal makeup")
        click(home.getString(R.string.book_a_slot))
        waitFor { home.navController.currentDestination!!.id == R.id.masterClassBookingSuccessFragment }
        // The backend's booking status for this user is compared with 1, as for the paid class.
        assertEquals(1, AppRun.backend.masterClasses().bookingStatus(classes.getValue("free"), userId()))
        // Booked, as a paid and confirmed booking reads, not the interest's thanks.
        assertTrue(texts().contains(home.getString(R.string.lbl_masterclass_booking_success_title)))
        assertTrue(!texts().contains(home.getString(R.string.lbl_masterclass_shown_interest_msg)))
        // The host and the platform each on their own line.
        assertTrue(texts().containsAll(listOf("Mira Kapoor", "Platform: Zoom")))
        save("masterclass_booked")
    }

    @Test
    fun viewAllPagesTheClassesToBook() {
        landing("9876511005")
        // What a widget's "view all" opens: the classes still open to book.
        controller.newIntent(Intent(Intent.ACTION_VIEW, DeeplinkHandler.buildUri(listOf("master_class_view_all"), mapOf("enrolled_status" to "0"))))
        assertEquals(R.id.viewAllMasterClassFragment, destination())
        waitFor { texts().containsAll(listOf("Bridal makeup", "Reels that sell")) }
        save("masterclass_view_all")
    }

    /** The page the web view was given: loads it as the browser would and hands its redirect to the screen's client. */
    private fun payOnPaymentPage() {
        waitFor { destination() == R.id.paymentWebViewFragment }
        save("masterclass_payment_page")
        val webView = views(screen().requireView()).first { it is WebView } as WebView
        // Robolectric's WebView loads nothing, so the last URL it was given is fetched directly.
        val page = URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 and its Location header can be read.
        page.instanceFollowRedirects = false
        assertEquals(302, page.responseCode)
        val redirect = Uri.parse(page.getHeaderField("Location"))
        // A request marked as a main-frame redirect carrying the Location URL.
        val request = object : WebResourceRequest {
            override fun getUrl() = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The client must take the URL over, returning true.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))
        // The status screen is the destination now (it hands a paid booking on as soon as its update answers).
        assertEquals(R.id.paymentStatusFragment, home.navController.currentDestination!!.id)
    }

    @Test
    fun paidBookingGoesThroughThePaymentPageToTheStatusScreen() {
        landing("9876511004")
        openDetails("Reels that sell")
        click(home.getString(R.string.book_a_slot))
        // Not paid: the status screen says so, and offers a retry.
        payOnPaymentPage()
        waitFor { destination() == R.id.paymentStatusFragment && texts().contains("Payment not received.") }
        assertTrue(texts().contains(home.getString(R.string.lbl_payment_tap_to_retry)))
        save("masterclass_unpaid")
        // Paid on the retry: the status screen reports it, then the booking is confirmed.
        AppRun.backend.masterClasses().markPaid(classes.getValue("paid"))
        click(home.getString(R.string.lbl_payment_tap_to_retry))
        payOnPaymentPage()
        waitFor { home.navController.currentDestination!!.id == R.id.masterClassBookingSuccessFragment }
        assertNotNull(texts().find { it == home.getString(R.string.lbl_masterclass_booking_success_title) })
        save("masterclass_paid")
        // The paid class ends with the same booking status as the free one.
        assertEquals(1, AppRun.backend.masterClasses().bookingStatus(classes.getValue("paid"), userId()))
    }
}
