/*
 * Checks how a GetSocial SDK call behaves when the device has no network and when the server's
 * sessions have expired, using the timeline query as the sample call. start sends Robolectric's
 * log to standard output, launches the app and waits for the SDK. The second test reaches the
 * LocalCommunityServer through EventBus.inject to expire its sessions and count them afterwards.
 * Outcomes come back through success and failure callbacks that set a local variable the test
 * polls.
 */
package com.telnonex.sdk

import android.net.ConnectivityManager
import com.telnonex.AppRun
import im.getsocial.sdk.ErrorCode
import im.getsocial.sdk.GetSocial
import im.getsocial.sdk.GetSocialError
import im.getsocial.sdk.common.PagingQuery
import im.getsocial.sdk.common.PagingResult
import im.getsocial.sdk.communities.ActivitiesQuery
import im.getsocial.sdk.Communities
import im.getsocial.sdk.communities.GetSocialActivity
import im.getsocial.sdk.internal.c.bootstrap.EventBus
import im.getsocial.sdk.internal.c.bootstrap.Inject
import im.getsocial.sdk.internal.server.LocalCommunityServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.telnonex.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The SDK's calls to its server go through its gateway (UserStorage): its offline check and its one re-authentication. */
@RunWith(AppTestRunner::class)
class SdkGatewayTest {

    /**
     * Filled only by EventBus.inject, and null before that.
     */
    class Server {
        @field:Inject
        @JvmField
        var server: LocalCommunityServer? = null
    }

    /** The app starts, and the SDK that its Application starts opens a session. */
    private fun start() {
        // Sends log lines to the test's standard output.
        ShadowLog.stream = System.out
        AppRun.launch()
        assertTrue(AppRun.idleUntil { GetSocial.isInitialized() })
    }

    /**
     * Adapts Kotlin functions to the callbacks of Communities.getActivities for the first page of
     * the timeline.
     */
    private fun timeline(done: (PagingResult<GetSocialActivity>) -> Unit, failed: (GetSocialError) -> Unit) =
        Communities.getActivities(PagingQuery(ActivitiesQuery.timeline()), { done(it) }, { failed(it) })

    @Test
    fun callWithoutNetworkFailsWithTheNoInternetError() {
        start()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // With no active network info, the ConnectivityManager reports nothing connected.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        var error: GetSocialError? = null
        timeline({}, { error = it })
        assertTrue(AppRun.idleUntil { error != null })
        assertEquals(ErrorCode.NO_INTERNET, error!!.code)
        // The message names the SDK call that was refused, getActivitiesV2.
        assertEquals("Can not call getActivitiesV2 without Internet", error!!.message)
    }

    @Test
    fun callAfterExpiredSessionAuthenticatesAgainOnceAndSucceeds() {
        start()
        val server = Server().also { EventBus.inject(it) }.server!!
        val user = GetSocial.getCurrentUser().id
        // Every session is expired before the call.
        server.expireSessions()
        var page: PagingResult<GetSocialActivity>? = null
        // A failure fails the test: the call must succeed after re-authentication rather than
        // surface the expiry.
        timeline({ page = it }, { throw AssertionError(it.message) })
        assertTrue(AppRun.idleUntil { page != null })
        // The same user is signed in after re-authentication, and the server holds exactly one
        // session.
        assertEquals(user, GetSocial.getCurrentUser().id)
        assertEquals(1, server.sessions.size)
    }
}
