/*
 * Launches the app, switches the SDK's language and checks the name given to the push channel that
 * device registration creates.
 */
package com.telnonex.sdk

import android.app.NotificationManager
import com.telnonex.AppRun
import com.telnonex.AppTestRunner
import im.getsocial.sdk.GetSocial
import im.getsocial.sdk.Notifications
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The SDK's texts in the language set for it, and where they show from the app's start. */
@RunWith(AppTestRunner::class)
class SdkLanguageTest {

    /** Registering for push creates the SDK's channel, named in the SDK language (Danish falls back to English). */
    @Test
    fun pushRegistrationCreatesTheChannelNamedInTheSdkLanguage() {
        AppRun.launch()
        assertTrue(AppRun.idleUntil { GetSocial.isInitialized() })
        // setLanguage returns true when it accepts the code, and getLanguage then reports the code
        // as set.
        assertTrue(GetSocial.setLanguage("da"))
        assertEquals("da", GetSocial.getLanguage())

        Notifications.registerDevice()
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)!!
        // The channel may not exist as soon as registerDevice returns, so the test waits for it
        // before reading its name.
        assertTrue(AppRun.idleUntil { manager.getNotificationChannel("getsocial_channel_id") != null })
        assertEquals("Notifications", manager.getNotificationChannel("getsocial_channel_id").name)
    }
}
