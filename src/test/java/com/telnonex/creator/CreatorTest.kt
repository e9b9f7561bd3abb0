package com.telnonex.creator

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.banking.PrefsHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telnonex.AppRun
import com.telnonex.AppRun.idleUntil
import com.telnonex.AppTestRunner
import com.telnonex.HomeBaseActivity
import com.telnonex.R
import com.telnonex.ui.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The beauty-creator programme from a signed-in start: joining, approval, points. */
@RunWith(AppTestRunner::class)
class CreatorTest {

    private val creator get() = AppRun.backend.creator()

    private fun home(number: String): HomeBaseActivity = AppRun.home(number).get()

    /** The screen the navigation host shows. */
    private fun shown(home: HomeBaseActivity): Fragment =
        home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** Opens the creator tab; the screen it routes to once the member's status has come. */
    private fun creatorTab(home: HomeBaseActivity, destination: Int): Fragment {
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!
        tabs.selectedItemId = R.id.nav_home
        tabs.selectedItemId = R.id.elnoNiaBaseFragment
        assertTrue("at ${home.navController.currentDestination}", idleUntil { home.navController.currentDestination?.id == destination })
        shadowOf(Looper.getMainLooper()).idle()
        return shown(home)
    }

    /** The page's link, followed as the web view hands it to the app. */
    private fun follow(web: WebView, url: String) {
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request)
    }

    @Test
    fun joiningPutsTheMemberOnPendingAndTheTabShowsIt() {
        val number = "9876500201"
        val home = home(number)
        val web = creatorTab(home, R.id.webViewFragment).requireView().findViewById<WebView>(R.id.myGlammWebView)!!
        assertEquals("https://www.shop.example/beauty-pending", shadowOf(web).lastLoadedUrl)
        follow(web, "https://www.shop.example/beauty-pending?applied=true")
        assertTrue(idleUntil { PrefsHolder.mSharePref.getString("beauty_creator", null) == "pending" })
        assertEquals("pending", creator.status(number))
        // The tab again, and a later start: each shows the pending page.
        pendingShown(home)
        pendingShown(Robolectric.buildActivity(HomeBaseActivity::class.java, AppRun.restart()!!).setup().get())
    }

    private fun pendingShown(home: HomeBaseActivity) {
        val web = creatorTab(home, R.id.webViewFragment).requireView().findViewById<WebView>(R.id.myGlammWebView)!!
        assertTrue(idleUntil { shadowOf(web).lastLoadedUrl == "https://www.shop.example/beauty-review" })
    }

    @Test
    fun pointsTheBackendHoldsForTheMemberShowOnTheProfile() {
        val number = "9876500202"
        AppRun.backend.addUser(number, "Asha")
        creator.addPoints(number, 120, "Campaign post")
        creator.addPoints(number, -20, "Redeemed")
        val home = home(number)
        home.navController.navigate(R.id.nav_profile)
        shadowOf(Looper.getMainLooper()).idle()
        val profile = shown(home) as ProfileFragment
        assertTrue(idleUntil { profile.dataBinding.emailText.text.toString() == "100" })
        assertEquals(100, home.destination.value!!.data!!.currentBalance)
    }
}
