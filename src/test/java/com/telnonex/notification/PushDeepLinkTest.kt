/*
 * Delivers a WebEngage-sourced push to the app's Firebase messaging service, taps it, and checks
 * where the tap leads. The tap starts SplashActivity with a deep link whose last path segment is
 * the destination and whose query carries the parameter. In a cold start the test then drives
 * splash by hand and builds home from the intent splash started. It checks the view-all list is
 * shown and that back returns to the home tab. texts reads only shown TextViews, so the home check
 * needs the activity made visible.
 */
package com.telnonex.notification

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.banking.PrefsManager
import com.google.firebase.messaging.RemoteMessage
import com.telnonex.AppRun
import com.telnonex.HomeBaseActivity
import com.telnonex.R
import com.telnonex.SplashActivity
import com.webengage.sdk.android.WebEngage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.telnonex.AppTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A push with a deep link, once tapped, opens the app at SplashActivity carrying that link. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PushDeepLinkTest {
    /**
     * Returns text only from leaf TextViews whose isShown is true, in tree order, so the text of
     * views hidden or not yet attached is skipped.
     */
    private fun texts(view: View): List<String> = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())

    /** A push that opens destination with its one parameter arrives and is tapped. */
    private fun tapPush(destination: String, key: String, value: String) {
        // The source key marks the push as WebEngage's, and destination and the one key-value pair
        // become the deep link.
        val push = Bundle().apply {
            putString("source", "webengage")
            putString("destination", destination)
            putString("action", "open")
            putString(key, value)
        }
        TelnonexFirebaseMessagingService().onMessageReceived(RemoteMessage(push))
        // receivedPushes.last() is the push just delivered, and tapping it fires its open action.
        WebEngage.get().tap(WebEngage.get().receivedPushes.last())
    }

    @Test
    fun tappedPushOpensSplashWithItsDeepLink() {
        tapPush("group_details", "groupId", "42")

        // The tap's launch is recorded by the shadow application instead of running.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)
        assertEquals("group_details", opened.data!!.lastPathSegment)
        assertEquals("42", opened.data!!.getQueryParameter("groupId"))
    }

    @Test
    fun tappedViewAllPushColdStartsHomeOnThatList() {
        // Status 3 matches the push's status_id of "3", so this class belongs to the list the push
        // opens.
        AppRun.backend.masterClasses().addMasterClass("Festive glam", 3, 0)
        AppRun.signIn("9876500031")
        // A returning user: the first-launch tour of the tabs is done.
        PrefsManager(RuntimeEnvironment.getApplication()).mForEverSharePref.edit().putBoolean("heph_spotlight", true).apply()
        tapPush("master_class_view_all", "status_id", "3")
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // Marks splash ready and calls its navigation directly instead of waiting out its timing;
        // the intent it starts is then used to build home.
        splash.isReady = true
        splash.navigateAfterSplash()
        // visible() attaches the window, so isShown holds and texts can see the list.
        val home = Robolectric.buildActivity(HomeBaseActivity::class.java, AppRun.startedBy(splash)).setup().visible().get()

        assertTrue(AppRun.idleUntil { texts(home.window.decorView).contains("Festive glam") })
        assertEquals(R.id.viewAllMasterClassFragment, home.navController.currentDestination!!.id)
        assertEquals("Previously on Master Class", home.findViewById<Toolbar>(R.id.toolbar)!!.title)
        AppRun.png(home.window.decorView, "push_view_all_cold_start")
        // Back goes from the view-all list to the home tab, showing it was put over home instead
        // of replacing it.
        home.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_home, home.navController.currentDestination!!.id)
    }
}
