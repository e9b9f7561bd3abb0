/*
 * Runs the GetSocial SDK that the app's start initialises against a LocalCommunityServer, checking
 * notifications and purchase validation. start launches the app, waits for the SDK and then fills
 * a Parts object through EventBus.inject, so tests can reach the server, session tracker and local
 * storage the SDK works with. Each SDK call reports through callbacks: success sets a flag or
 * value that the test polls with idleUntil, and failure throws an AssertionError from inside the
 * callback. Every server read or write is done while holding the server's lock.
 */
package com.telnonex.sdk

import com.telnonex.AppRun
import com.telnonex.AppTestRunner
import im.getsocial.sdk.GetSocial
import im.getsocial.sdk.Notifications
import im.getsocial.sdk.actions.Action
import im.getsocial.sdk.common.PagingQuery
import im.getsocial.sdk.communities.UserIdList
import im.getsocial.sdk.internal.c.bootstrap.EventBus
import im.getsocial.sdk.internal.c.bootstrap.Inject
import im.getsocial.sdk.internal.core.AndroidSessionTracker
import im.getsocial.sdk.internal.core.PurchaseTracker
import im.getsocial.sdk.internal.core.storage.LocalStorage
import im.getsocial.sdk.internal.server.LocalCommunityServer
import im.getsocial.sdk.notifications.Notification
import im.getsocial.sdk.notifications.NotificationContent
import im.getsocial.sdk.notifications.NotificationsQuery
import im.getsocial.sdk.notifications.SendNotificationTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The SDK's notification actions and its purchase tracking, from the app's start. */
@RunWith(AppTestRunner::class)
class SdkActionsTest {

    class Parts {
        @field:Inject @JvmField var server: LocalCommunityServer? = null
        @field:Inject @JvmField var sessionTracker: AndroidSessionTracker? = null
        @field:Inject @JvmField var storage: LocalStorage? = null
    }

    private fun start(): Parts {
        AppRun.launch()
        assertTrue(AppRun.idleUntil { GetSocial.isInitialized() })
        // Injection runs only after the SDK reports itself initialized.
        return Parts().also { EventBus.inject(it) }
    }

    private fun notifications(): List<Notification> {
        var page: List<Notification>? = null
        // Lists notifications of every status, first page only. page stays null until the success
        // callback sets it, which is what the poll below waits for.
        Notifications.get(PagingQuery(NotificationsQuery.withAllStatuses()), { page = it.entries }, { throw AssertionError(it.message) })
        assertTrue(AppRun.idleUntil { page != null })
        return page!!
    }

    @Test
    fun notificationIsListedMarkedReadAndItsActionAddsTheFriend() {
        val parts = start()
        val server = parts.server!!
        val me = GetSocial.getCurrentUser().id
        // The other user is created on the server under its lock.
        val other = synchronized(server) { server.createUser().id }
        var sent = false
        // The add_friend action carries the other user's id under "$user_id". The dollar sign is
        // escaped so Kotlin does not treat it as a template.
        val action = Action.create("add_friend", mapOf("\$user_id" to other))
        Notifications.send(NotificationContent.notificationWithText("Be friends").withAction(action),
            SendNotificationTarget.users(UserIdList.create(me)), { sent = true }, { throw AssertionError(it.message) })
        assertTrue(AppRun.idleUntil { sent })

        // single() requires exactly one notification, and it is unread at first.
        val listed = notifications().single()
        assertEquals("unread", listed.status)
        var marked = false
        Notifications.setStatus("read", listOf(listed.id), { marked = true }, { throw AssertionError(it.message) })
        assertTrue(AppRun.idleUntil { marked })
        val read = notifications().single()
        assertEquals("read", read.status)

        // Handling the read notification's action must make the server record the friendship,
        // which is polled under the lock.
        GetSocial.handle(read.action)
        assertTrue(AppRun.idleUntil { synchronized(server) { server.friendsOf(me).contains(other) } })
    }

    @Test
    fun purchaseIsValidatedAsUnpaidAndOnlyTheCheckpointMoves() {
        val parts = start()
        val server = parts.server!!
        // The injected session tracker is used as a PurchaseTracker. The cast fails the test if it
        // is not one.
        val tracker = parts.sessionTracker as PurchaseTracker
        val history = """[{"productId":"coins","purchaseToken":"t1"}]""".toByteArray()
        // One in-app purchase is in the history, sent with a one-element signature array, type
        // "inapp" and a final false.
        tracker.validatePurchases(history, "[\"sig\"]".toByteArray(), "inapp", false)
        // The checkpoint write marks validation as done, so the asserts run after it.
        assertTrue(AppRun.idleUntil { parts.storage!!.getString("last_iap_checkpoint") != null })

        // Exactly one purchase reached the server. It belongs to the current user and is not
        // marked paid.
        val purchase = synchronized(server) { server.purchases.single() }
        assertEquals(GetSocial.getCurrentUser().id, purchase.userId)
        assertFalse(purchase.paid)
        assertEquals("1", parts.storage!!.getString("last_iap_checkpoint"))
        // Only the in-app checkpoint moved; the subscription checkpoint is still unset.
        assertEquals(null, parts.storage!!.getString("last_iap_checkpoint_subscription"))
    }
}
