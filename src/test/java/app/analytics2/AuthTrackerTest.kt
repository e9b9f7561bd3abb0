/*
 * Starts the app from its manifest launcher and pages the onboarding forward twice. It then checks
 * the last page-state hit that MobileCore recorded: the hit's page name, the context data taken
 * from it, and that no events key was added.
 */
package app.analytics2

import android.app.Activity
import android.os.Looper
import com.adobe.marketing.mobile.MobileCore
import com.telnonex.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.telnonex.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** From the launcher: paging to the third onboarding page goes through AnalyticsDispatcher to Adobe as a page-state hit. */
@RunWith(AppTestRunner::class)
class AuthTrackerTest {
    @Test
    fun onboardingScreenReachesAdobeAsState() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, intent).setup().get() as SplashActivity
        // Two clicks move the pager from index 0 to index 2, which is screen3 in the expected
        // names.
        repeat(2) {
            activity.dataBinding.nextButton.performClick()
            // Draining the main looper after each click runs the work that click posted before the
            // next click.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // last fails the test if no state hit was recorded.
        val hit = MobileCore.getHits().last { it.type == "state" }
        assertEquals("acmeapp-and|onboarding|screen3", hit.name)
        assertEquals("onboarding|screen3", hit.contextData["myapp.newPageName"])
        assertEquals("onboarding", hit.contextData["myapp.subSection"])
        // A blank event code is left out rather than sent empty.
        assertFalse(hit.contextData.containsKey("&&events"))
    }
}
