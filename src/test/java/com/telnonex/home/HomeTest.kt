/*
 * Robolectric tests of the home activity's navigation for one signed-in number: the start
 * destination, bottom tabs, drawer items, a deep link and logout. Each test takes its controller
 * from AppRun.home and reads the nav controller's current destination only after idling the main
 * looper, so queued navigation has finished. Actions that leave the activity are checked through
 * the intent the shadow recorded.
 */
package com.telnonex.home

import android.content.Intent
import android.os.Looper
import android.widget.Button
import app.banking.PrefsHolder
import app.navigation.destination.DeeplinkHandler
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telnonex.AppRun
import com.telnonex.AppRun.startedBy
import com.telnonex.HomeBaseActivity
import com.telnonex.R
import com.telnonex.onboarding.LoginActivity
import com.telnonex.ui.ContactUsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.telnonex.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Home jobs from a signed-in start. */
@RunWith(AppTestRunner::class)
class HomeTest {

    /**
     * Every test here signs in the same number; the controller is returned so a test can send it
     * new intents.
     */
    private fun home(): ActivityController<HomeBaseActivity> = AppRun.home("9876500001")

    private fun HomeBaseActivity.destination(): Int {
        // Navigation posted to the main looper only lands once the looper is idled; without this
        // the old destination would be read.
        shadowOf(Looper.getMainLooper()).idle()
        return navController.currentDestination!!.id
    }

    @Test
    fun signedInStartLandsOnHomeAndTheDrawerAndTabsOpenTheirScreens() {
        val home = home().get()
        assertEquals(R.id.nav_home, home.destination())
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!
        tabs.selectedItemId = R.id.nav_master_class_landing
        assertEquals(R.id.nav_master_class_landing, home.destination())
        // Beauty creator: a user who has not joined gets the joining page.
        tabs.selectedItemId = R.id.elnoNiaBaseFragment
        assertEquals(R.id.webViewFragment, home.destination())
        tabs.selectedItemId = R.id.affiliateProgramFragment
        assertEquals(R.id.affiliateProgramFragment, home.destination())
        tabs.selectedItemId = R.id.nav_home
        assertEquals(R.id.nav_home, home.destination())
        home.navView.menu.performIdentifierAction(R.id.nav_explore, 0)
        assertEquals(R.id.nav_explore, home.destination())
        home.navView.menu.performIdentifierAction(R.id.nav_helps, 0)
        assertEquals(R.id.nav_helps, home.destination())
        home.navView.menu.performIdentifierAction(R.id.nav_mycampaigns, 0)
        // My campaigns does not change the destination; it sets campaignsVisible, which the test
        // reads directly.
        assertEquals(true, home.campaignsVisible.value)
        home.navView.menu.performIdentifierAction(R.id.nav_contactus, 0)
        // Contact us starts a separate activity; the shadow records the intent instead of
        // launching it.
        assertEquals(ContactUsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun deepLinkOpensItsScreen() {
        val controller = home()
        // Builds the link an outside view intent would carry, with a status_id query parameter.
        val link = DeeplinkHandler.buildUri(listOf("master_class_view_all"), mapOf("status_id" to "1"))
        // newIntent hands the intent to the running activity, as a second launch would.
        controller.newIntent(Intent(Intent.ACTION_VIEW, link))
        assertEquals(R.id.viewAllMasterClassFragment, controller.get().destination())
    }

    @Test
    fun logoutReturnsToLoginWithTheUserCleared() {
        val home = home().get()
        // Precondition: signing in stored a non-empty token, so the check after logout shows a
        // change.
        assertTrue(PrefsHolder.mSharePref.getString("user_auth_token", "")!!.isNotEmpty())
        home.navView.menu.performIdentifierAction(R.id.nav_logout, 0)
        // Logout asks for confirmation first; tapping yes goes ahead.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.yes)!!.performClick()
        assertEquals(LoginActivity::class.java.name, startedBy(home)!!.component!!.className)
        // The empty default comes back, so the token was removed or emptied.
        assertEquals("", PrefsHolder.mSharePref.getString("user_auth_token", ""))
    }
}
