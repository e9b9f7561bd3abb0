/*
 * Fakes a device with a Play Store install referrer service and checks that the SDK's referrer
 * fetch turns the returned invite link into referral data naming the link's creator. The test
 * creates a link as one user, resets to a new user, installs the fake store and clears the
 * referral state. It then runs the fetch on a worker thread while the main thread idles until the
 * data arrives.
 */
package com.telnonex.sdk

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.telnonex.AppRun
import com.telnonex.AppTestRunner
import im.getsocial.sdk.GetSocial
import im.getsocial.sdk.Invites
import im.getsocial.sdk.internal.c.bootstrap.EventBus
import im.getsocial.sdk.internal.c.bootstrap.Inject
import im.getsocial.sdk.invites.impl.state.ReferralState
import im.getsocial.sdk.invites.util.ReferrerFetcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Google Play install referrer, read on an app's first open, refers the new user to the link's creator. */
@RunWith(AppTestRunner::class)
class SdkReferrerTest {

    class State {
        @field:Inject
        @JvmField
        var referrals: ReferralState? = null
    }

    /** A Play Store on the device whose install referrer service answers with url. */
    private fun playStoreReferring(url: String) {
        val app = RuntimeEnvironment.getApplication()
        // The package and service class that the referrer client binds to. The intent filter added
        // below carries their bind action.
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().apply {
            packageName = store.packageName
            @Suppress("DEPRECATION")
            versionCode = 80837300
            applicationInfo = ApplicationInfo().apply { packageName = store.packageName }
        })
        packages.addServiceIfNotPresent(store)
        packages.addIntentFilterForService(store, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        // Binds to that component receive this stub. Its answer bundle carries the url as
        // install_referrer, plus fixed click and install-begin times.
        shadowOf(app).setComponentNameAndServiceForBindService(store, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle): Bundle = Bundle().apply {
                putString("install_referrer", url)
                putLong("referrer_click_timestamp_seconds", 100)
                putLong("install_begin_timestamp_seconds", 200)
            }
        })
    }

    @Test
    fun installReferrerLinkRefersTheNewUserToItsCreator() {
        AppRun.launch()
        assertTrue(AppRun.idleUntil { GetSocial.isInitialized() })
        val referrer = GetSocial.getCurrentUser().id
        var url: String? = null
        Invites.createLink(mapOf<String, Any>("campaign" to "autumn"), { url = it }, { throw AssertionError(it.message) })
        assertTrue(AppRun.idleUntil { url != null })
        var reset = false
        GetSocial.resetUser({ reset = true }, { throw AssertionError(it.message) })
        assertTrue(AppRun.idleUntil { reset })
        assertNotEquals(referrer, GetSocial.getCurrentUser().id)

        playStoreReferring(url!!)
        val state = State().also { EventBus.inject(it) }.referrals!!
        // Clears any referral data left from the launch, so the wait below can only end on what
        // the fetch stores.
        state.setReferralData(null)
        // The fetch waits for the store's answer, which comes on the main thread, as on a first open.
        Thread { ReferrerFetcher.fetch() }.start()
        assertTrue(AppRun.idleUntil { state.referralData != null })
        // The referrer is the user who created the link before the reset, and the link's campaign
        // param comes through unchanged.
        assertEquals(referrer, state.referralData.referredByUserId)
        assertEquals("autumn", state.referralData.linkParams["campaign"])
    }
}
