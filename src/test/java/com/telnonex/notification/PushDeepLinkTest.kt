package com.telnonex.notification

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.telnonex.SplashActivity
import com.webengage.sdk.android.WebEngage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.telnonex.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push with a deep link, once tapped, opens the app at SplashActivity carrying that link. */
@RunWith(AppTestRunner::class)
class PushDeepLinkTest {
    @Test
    fun tappedPushOpensSplashWithItsDeepLink() {
        val push = Bundle().apply {
            putString("source", "webengage")
            putString("destination", "group_details")
            putString("action", "open")
            putString("groupId", "42")
        }
        TelnonexFirebaseMessagingService().onMessageReceived(RemoteMessage(push))
        WebEngage.get().tap(WebEngage.get().receivedPushes.last())

        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)
        assertEquals("group_details", opened.data!!.lastPathSegment)
        assertEquals("42", opened.data!!.getQueryParameter("groupId"))
    }
}
