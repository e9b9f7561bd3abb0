package app.analytics2

import app.analytics2.auth.AuthTracker
import com.adobe.marketing.mobile.MobileCore
import com.telnonex.analytics.AnalyticsConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An onboarding page view goes through AnalyticsDispatcher to Adobe as a page-state hit. */
@RunWith(RobolectricTestRunner::class)
class AuthTrackerTest {
    @Test
    fun onboardingScreenReachesAdobeAsState() {
        AuthTracker.trackOnboarding(AnalyticsConstants.OnBoarding.Screen3)
        val hit = MobileCore.getHits().last()
        assertEquals("state", hit.type)
        assertEquals("acmeapp-and|onboarding|screen3", hit.name)
        assertEquals("onboarding|screen3", hit.contextData["myapp.newPageName"])
        assertEquals("onboarding", hit.contextData["myapp.subSection"])
        // A blank event code is left out rather than sent empty.
        assertFalse(hit.contextData.containsKey("&&events"))
    }
}
