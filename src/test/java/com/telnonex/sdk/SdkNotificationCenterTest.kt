/*
 * Checks the UI module's notification center: rows for notifications sent to the signed-in user,
 * taps, action buttons, menus and paging. start signs in and obtains the local server. send
 * delivers content to the user and waits for success. show opens the center through a builder and
 * waits until the dialog is up with a given row laid out. Every change is checked on three sides:
 * status() on the server, listed() in the center's loaded model and row() on screen. Texts are
 * unique within each test because status() expects exactly one match.
 */
package com.telnonex.sdk

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import com.telnonex.AppRun
import com.telnonex.AppTestRunner
import im.getsocial.sdk.GetSocial
import im.getsocial.sdk.Notifications
import im.getsocial.sdk.actions.Action
import im.getsocial.sdk.communities.UserIdList
import im.getsocial.sdk.internal.c.bootstrap.EventBus
import im.getsocial.sdk.internal.server.LocalCommunityServer
import im.getsocial.sdk.notifications.Notification
import im.getsocial.sdk.notifications.NotificationButton
import im.getsocial.sdk.notifications.NotificationContent
import im.getsocial.sdk.notifications.NotificationContext
import im.getsocial.sdk.notifications.NotificationsQuery
import im.getsocial.sdk.notifications.SendNotificationTarget
import im.getsocial.sdk.ui.GetSocialUi
import im.getsocial.sdk.ui.internal.views.NotificationContainerView
import im.getsocial.sdk.ui.internal.window.DialogWindow
import im.getsocial.sdk.ui.internal.window.ViewStateController
import im.getsocial.sdk.ui.pushnotifications.NotificationCenterViewBuilder
import im.getsocial.sdk.ui.pushnotifications.list.NotificationCenterCallbacks
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

/** The SDK UI module's notification center, opened from the app's signed-in start through its builder. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SdkNotificationCenterTest {

    /**
     * Obtained through injection in start(). It is read and changed only under its own lock.
     */
    private lateinit var server: LocalCommunityServer
    /**
     * The current user's id: the recipient of every send and the key that status() filters on.
     */
    private lateinit var me: String

    private fun start(number: String) {
        AppRun.home(number)
        assertTrue(AppRun.idleUntil { GetSocial.isInitialized() })
        server = SdkGatewayTest.Server().also { EventBus.inject(it) }.server!!
        me = GetSocial.getCurrentUser().id
    }

    private fun send(content: NotificationContent) {
        var sent = false
        // Targets only the current user, so every sent notification lands in this user's center.
        Notifications.send(content, SendNotificationTarget.users(UserIdList.create(me)), { sent = true }, { throw AssertionError(it.message) })
        assertTrue(AppRun.idleUntil { sent })
    }

    /**
     * single() fails unless exactly one of this user's notifications has the text, so no two sends
     * in a test may share a text.
     */
    private fun status(text: String) = synchronized(server) { server.notifications.single { it.recipientId == me && it.request.text == text }.status }

    /** The center, shown by the builder as a host app shows it, once its first page is in the window. */
    private fun show(builder: NotificationCenterViewBuilder, text: String): Pair<DialogWindow, NotificationCenterCallbacks> {
        // The builder reports success with true, and the center's state then becomes the
        // controller's current one.
        assertTrue(builder.show())
        val controller = GetSocialUi.controller.presenter as ViewStateController
        val window = controller.view() as DialogWindow
        val center = controller.store.current() as NotificationCenterCallbacks
        // Waiting for the row as well as the dialog ensures the first page is loaded and laid out
        // before any tap.
        assertTrue(AppRun.idleUntil { window.dialog?.isShowing == true && row(center, text) != null })
        return window to center
    }

    /**
     * Only laid-out NotificationContainerView children count, so rows that are off screen or not
     * yet drawn are not found.
     */
    private fun rows(center: NotificationCenterCallbacks) =
        center.controller.listView.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<NotificationContainerView>() }

    private fun row(center: NotificationCenterCallbacks, text: String) = rows(center).firstOrNull { it.textView.text.toString() == text }

    /**
     * Looks in the center's loaded list rather than on screen, so it finds notifications outside
     * the visible rows and returns null once one is removed.
     */
    private fun listed(center: NotificationCenterCallbacks, text: String) = center.controller.notifications.firstOrNull { it.text == text }

    private fun urlOpened(url: String): Boolean {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return AppRun.idleUntil {
            // generateSequence pulls started intents until none is left. Each call therefore
            // drains them, and a later call sees only newer ones.
            generateSequence { app.nextStartedActivity }.any { it.action == Intent.ACTION_VIEW && it.dataString == url }
        }
    }

    @Test
    fun centerShowsTheUsersNotificationAndATapMarksItReadAndOpensItsAction() {
        start("9876500241")
        val url = "https://shop.example/orders/1042"
        send(NotificationContent.notificationWithText("Your order 1042 has shipped").withTitle("Order shipped")
            .withAction(Action.create("open_url", mapOf("\$url" to url))))

        val (window, center) = show(NotificationCenterViewBuilder.create(NotificationsQuery.withAllStatuses()), "Your order 1042 has shipped")
        assertEquals("Notifications", window.titleView.text.toString())
        assertEquals("Order shipped", row(center, "Your order 1042 has shipped")!!.titleView.text.toString())
        // One second of main-looper time lets posted work finish before the screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppRun.png(window.dialog!!.window!!.decorView, "sdkui-notifications")

        // With no click listener, a plain row tap marks the notification read on the server and in
        // the list. It also opens the open_url action as an ACTION_VIEW intent for that url.
        row(center, "Your order 1042 has shipped")!!.performClick()
        assertTrue(AppRun.idleUntil { status("Your order 1042 has shipped") == "read" })
        assertTrue(AppRun.idleUntil { listed(center, "Your order 1042 has shipped")?.status == "read" })
        assertTrue(urlOpened(url))
        window.dialog!!.onBackPressed()
    }

    @Test
    fun withAClickListenerATapGoesToItAndClosesTheCenter() {
        start("9876500242")
        send(NotificationContent.notificationWithText("Flash sale at noon")
            .withAction(Action.create("open_url", mapOf("\$url" to "https://shop.example/sale"))))
        var clicked: Pair<Notification, NotificationContext>? = null
        val builder = NotificationCenterViewBuilder.create(NotificationsQuery.withAllStatuses())
            .setNotificationClickListener { notification, context -> clicked = notification to context }

        val (window, center) = show(builder, "Flash sale at noon")
        row(center, "Flash sale at noon")!!.performClick()
        assertTrue(AppRun.idleUntil { clicked != null && window.dialog == null })
        assertEquals("Flash sale at noon", clicked!!.first.text)
        // A row tap is not a button tap, so the context carries no action button id.
        assertEquals(null, clicked!!.second.actionButtonId)
        // The listener takes over the tap, so the notification stays unread on the server.
        assertEquals("unread", status("Flash sale at noon"))
    }

    @Test
    fun acceptAddsTheFriendAndKeepsTheRequestWhileIgnoreRemovesTheRow() {
        start("9876500243")
        val other = synchronized(server) { server.createUser().id }
        // Both notifications below get these two buttons: Accept with CONSUME_ACTION and Ignore
        // with IGNORE_ACTION.
        val buttons = listOf(NotificationButton.create("Accept", NotificationButton.CONSUME_ACTION), NotificationButton.create("Ignore", NotificationButton.IGNORE_ACTION))
        send(NotificationContent.notificationWithText("Ann wants to be friends").addActionButtons(buttons)
            .withAction(Action.create("add_friend", mapOf("\$user_id" to other))))
        send(NotificationContent.notificationWithText("Join the garden club").addActionButtons(buttons)
            .withAction(Action.create("open_url", mapOf("\$url" to "https://shop.example/club"))))

        val (window, center) = show(NotificationCenterViewBuilder.create(NotificationsQuery.withAllStatuses()), "Ann wants to be friends")
        val request = row(center, "Ann wants to be friends")!!
        assertEquals(listOf("Accept", "Ignore"), (0 until request.buttonsView.childCount).map { (request.buttonsView.getChildAt(it) as android.widget.Button).text.toString() })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppRun.png(window.dialog!!.window!!.decorView, "sdkui-notifications-request")

        // Accept runs the add_friend action with the other user's id. The server then lists that
        // user among me's friends, and the notification becomes consumed.
        request.buttonsView.getChildAt(0).performClick()
        assertTrue(AppRun.idleUntil { synchronized(server) { server.friendsOf(me).contains(other) } })
        assertTrue(AppRun.idleUntil { listed(center, "Ann wants to be friends")?.status == "consumed" })
        assertEquals("consumed", status("Ann wants to be friends"))
        // A consumed request keeps its row but loses its buttons.
        assertEquals(0, row(center, "Ann wants to be friends")!!.buttonsView.childCount)

        // Ignore on the second row removes it from the list and sets its server status to ignored.
        // Its open_url action does not run.
        row(center, "Join the garden club")!!.buttonsView.getChildAt(1).performClick()
        assertTrue(AppRun.idleUntil { listed(center, "Join the garden club") == null })
        assertEquals("ignored", status("Join the garden club"))
        assertFalse(urlOpened("https://shop.example/club"))
        window.dialog!!.onBackPressed()
    }

    /**
     * Picks the item with the given label from the latest AlertDialog's list, since the popup
     * menus here are shown as one.
     */
    private fun menuItem(label: String) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val items = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
        shadowOf(dialog).clickOnItem(items.indexOf(label))
    }

    @Test
    fun aRowsMenuMarksItUnreadAndDeletesItAndTheHeadersMenuMarksAllRead() {
        start("9876500244")
        val open = Action.create("open_url", mapOf("\$url" to "https://shop.example/seeds"))
        send(NotificationContent.notificationWithText("Seeds are back in stock").withAction(open))
        send(NotificationContent.notificationWithText("Your review was liked").withAction(open))
        val (window, center) = show(NotificationCenterViewBuilder.create(NotificationsQuery.withAllStatuses()), "Your review was liked")

        // The header's menu acts on every notification, so both become read on the server.
        center.controller.header.menuButton.performClick()
        menuItem("Mark all as read")
        assertTrue(AppRun.idleUntil { status("Seeds are back in stock") == "read" && status("Your review was liked") == "read" })
        assertTrue(AppRun.idleUntil { listed(center, "Seeds are back in stock")?.status == "read" })

        // A row's menu acts on that notification only. Mark as unread is used first, then Delete.
        row(center, "Seeds are back in stock")!!.menuButton.performClick()
        menuItem("Mark as unread")
        assertTrue(AppRun.idleUntil { listed(center, "Seeds are back in stock")?.status == "unread" })
        assertEquals("unread", status("Seeds are back in stock"))

        row(center, "Seeds are back in stock")!!.menuButton.performClick()
        menuItem("Delete")
        assertTrue(AppRun.idleUntil { listed(center, "Seeds are back in stock") == null })
        // Delete removes the row from the list, and the server records the notification as
        // consumed. The other notification stays listed.
        assertEquals("consumed", status("Seeds are back in stock"))
        assertTrue(listed(center, "Your review was liked") != null)
        window.dialog!!.onBackPressed()
    }

    @Test
    fun aSingleButtonsMenuItemRunsTheButtonAndKeepsTheRow() {
        start("9876500771")
        // A single button with a custom action id shows up as an item in the row's menu under its
        // own label.
        send(NotificationContent.notificationWithText("Your parcel is near").addActionButtons(listOf(NotificationButton.create("Track", "track")))
            .withAction(Action.create("open_url", mapOf("\$url" to "https://shop.example/track"))))
        val (window, center) = show(NotificationCenterViewBuilder.create(NotificationsQuery.withAllStatuses()), "Your parcel is near")
        row(center, "Your parcel is near")!!.menuButton.performClick()
        menuItem("Track")
        // Running the button marks the notification read and keeps it in the list.
        assertTrue(AppRun.idleUntil { status("Your parcel is near") == "read" })
        assertTrue(listed(center, "Your parcel is near") != null)
        window.dialog!!.onBackPressed()
    }

    @Test
    fun draggingPastTheListsEndShowsTheNextPageAndPastItsStartRefreshes() {
        start("9876500245")
        val open = Action.create("open_url", mapOf("\$url" to "https://shop.example/harvest"))
        // Twelve notifications are sent. The check on note 2 below shows that the first page stops
        // short of all of them.
        for (n in 1..12) {
            send(NotificationContent.notificationWithText("Harvest note $n").withAction(open))
        }
        val (window, center) = show(NotificationCenterViewBuilder.create(NotificationsQuery.withAllStatuses()), "Harvest note 12")
        val list = center.controller.listView
        assertEquals(null, listed(center, "Harvest note 2"))

        // Drags up until the list is at its end and the load-more row runs.
        assertTrue(AppRun.idleUntil { drag(list, -list.height / 2f); list.topView.active })
        assertEquals("Loading...", list.topView.labelView.text.toString())
        // pngNow is called at once, while the loading row is still active.
        pngNow(window.dialog!!.window!!.decorView, "sdkui-notifications-loading")
        // Once note 1 arrives, topView turns inactive. All 12 are then listed newest first, from
        // 12 down to 1, and the label is hidden.
        assertTrue(AppRun.idleUntil { listed(center, "Harvest note 1") != null && !list.topView.active })
        assertEquals((12 downTo 1).map { "Harvest note $it" }, center.controller.notifications.map { it.text })
        assertFalse(list.topView.labelView.isShown)

        // Note 13 is sent after the list has loaded, so it can appear only through a refresh.
        send(NotificationContent.notificationWithText("Harvest note 13").withAction(open))
        // A downward drag past the start makes bottomView active, and the refresh brings note 13
        // in as a row.
        assertTrue(AppRun.idleUntil { drag(list, list.height / 2f); list.bottomView.active })
        assertTrue(AppRun.idleUntil { row(center, "Harvest note 13") != null && !list.bottomView.active })
        window.dialog!!.onBackPressed()
    }
}
