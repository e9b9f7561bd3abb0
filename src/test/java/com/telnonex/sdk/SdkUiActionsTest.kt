/*
 * Hands actions to the SDK through GetSocial.handle and checks which screen the SDK UI then opens
 * in its dialog window over the home activity. Each test starts the home activity and waits for
 * the SDK to initialize. It then injects a local community server and seeds it, partly straight
 * into the server under its lock and partly through the public Communities, Notifications and
 * Invites calls. Next it hands over an action and polls until the UI controller's current screen
 * has the expected type. The window helper reads the controller and its DialogWindow anew on every
 * call, and callers only use it once the presenter is set.
 */
package com.telnonex.sdk

import android.os.Looper
import android.widget.TextView
import com.telnonex.AppRun
import com.telnonex.AppTestRunner
import com.telnonex.HomeBaseActivity
import im.getsocial.sdk.Communities
import im.getsocial.sdk.GetSocial
import im.getsocial.sdk.Invites
import im.getsocial.sdk.Notifications
import im.getsocial.sdk.actions.Action
import im.getsocial.sdk.common.PagingQuery
import im.getsocial.sdk.communities.ActivityContent
import im.getsocial.sdk.communities.CommunitiesEntityType
import im.getsocial.sdk.communities.GetSocialActivity
import im.getsocial.sdk.communities.PostActivityTarget
import im.getsocial.sdk.communities.UserIdList
import im.getsocial.sdk.internal.c.bootstrap.EventBus
import im.getsocial.sdk.internal.entity.InternalActionType
import im.getsocial.sdk.internal.entity.InternalSettings
import im.getsocial.sdk.internal.entity.InternalTopic
import im.getsocial.sdk.internal.server.LocalCommunityServer
import im.getsocial.sdk.invites.Invite
import im.getsocial.sdk.invites.InviteCallback
import im.getsocial.sdk.invites.InviteChannel
import im.getsocial.sdk.invites.InviteChannelPlugin
import im.getsocial.sdk.notifications.NotificationContent
import im.getsocial.sdk.notifications.NotificationsQuery
import im.getsocial.sdk.notifications.SendNotificationTarget
import im.getsocial.sdk.ui.GetSocialUi
import im.getsocial.sdk.ui.communities.activities.ActivitiesPresenter2
import im.getsocial.sdk.ui.communities.activities.CommunityActivitiesView
import im.getsocial.sdk.ui.communities.comments.ActivityViewAdapter
import im.getsocial.sdk.ui.internal.fragment.FragmentHelper
import im.getsocial.sdk.ui.internal.window.DialogWindow
import im.getsocial.sdk.ui.internal.window.ViewStateController
import im.getsocial.sdk.ui.invites.InvitesViewBuilder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * The SDK UI's way in: actions handed to the SDK open the UI's screens in the window over the signed-in app.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SdkUiActionsTest {

    /**
     * Set by start and kept so the comments test can pause and resume the very activity the window
     * sits over.
     */
    private var home: ActivityController<HomeBaseActivity>? = null

    /**
     * Must run before any SDK call meant for the local server: the server wrapper is injected
     * through EventBus and its server field is returned, so everything seeded or posted afterwards
     * goes to that instance.
     */
    private fun start(number: String): LocalCommunityServer {
        home = AppRun.home(number)
        // idleUntil returns whether its condition came true, and every wait in this file is
        // asserted. A condition that never holds therefore fails at the wait rather than at a
        // later check.
        assertTrue(AppRun.idleUntil { GetSocial.isInitialized() })
        return SdkGatewayTest.Server().also { EventBus.inject(it) }.server!!
    }

    /**
     * Pairs the controller with its view. presenter is null until the UI opens a screen, and the
     * casts throw then, which is why the waits guard with presenter?.let before calling this.
     */
    private fun window() = (GetSocialUi.controller.presenter as ViewStateController).let { it to it.view() as DialogWindow }

    private fun png(name: String) {
        // Advances the main looper's fake clock by one second, so work posted with delays of up to
        // a second runs before the dialog's decor view is captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppRun.png(window().second.dialog!!.window!!.decorView, name)
    }

    private fun postToTopic(server: LocalCommunityServer, topic: String, text: String): GetSocialActivity {
        // Seeds the topic straight into the server's map with FEED_POST_INTERACT on, holding the
        // server's lock only for that write; a topic already stored under the same id is replaced.
        synchronized(server) {
            server.topics[topic] = InternalTopic().apply { id = topic; titles = mapOf("en" to topic); settings = InternalSettings().apply { actionFlags = mapOf(InternalActionType.FEED_POST_INTERACT.value to true) } }
        }
        var posted: GetSocialActivity? = null
        // posted stays null until the success callback runs, which the wait below checks; the
        // failure callback throws AssertionError with the SDK's message.
        Communities.postActivity(ActivityContent.createWithText(text), PostActivityTarget.topic(topic), { posted = it }, { throw AssertionError(it.message) })
        assertTrue(AppRun.idleUntil { posted != null })
        return posted!!
    }

    @Test
    fun notificationToOpenAnActivityOpensItsCommentsScreen() {
        val server = start("9876500241")
        val post = postToTopic(server, "compost", "Turn the compost weekly")
        val me = GetSocial.getCurrentUser().id
        // The activity id wins over the topic id that the action also holds.
        val action = Action.create("open_activity", mapOf("\$activity_id" to post.id, "\$topic_id" to "compost"))
        var sent = false
        // Sent only to the current user, so the notification list read next should hold exactly
        // this entry; single() throws on zero or several entries.
        Notifications.send(NotificationContent.notificationWithText("New post").withAction(action),
            SendNotificationTarget.users(UserIdList.create(me)), { sent = true }, { throw AssertionError(it.message) })
        assertTrue(AppRun.idleUntil { sent })
        var listed: Action? = null
        Notifications.get(PagingQuery(NotificationsQuery.withAllStatuses()), { page -> listed = page.entries.single().action }, { throw AssertionError(it.message) })
        assertTrue(AppRun.idleUntil { listed != null })

        // The action handed over is the one read back from the notification, not the one built
        // above, so the action's trip through a notification is covered too.
        GetSocial.handle(listed)
        assertTrue(AppRun.idleUntil { GetSocialUi.controller.presenter?.let { window().first.store.current() is ActivityViewAdapter } == true })
        val (controller, window) = window()
        val comments = (controller.store.current() as ActivityViewAdapter).screen
        // The comments screen fills in its activity after it has become current, so this waits for
        // both the showing dialog and the post's text.
        assertTrue(AppRun.idleUntil { window.dialog?.isShowing == true && comments.activityContainer?.activityTextView?.text?.toString() == post.text })
        assertEquals("Comments", window.titleView.text.toString())
        assertTrue(comments.inputContainer.isShown)
        png("sdkui-action-comments")

        // The window outlives a pause of the activity: the controller keeps it in the activity's state fragment
        // meanwhile, and takes it back on resume.
        home!!.pause()
        // idle() runs only what is already queued, without moving the clock, so the pause is fully
        // handled before the fragment is asked for the controller.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(controller, FragmentHelper.getController(home!!.get()))
        home!!.resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(controller, GetSocialUi.controller.presenter)
        // Once the activity has resumed, the fragment no longer holds the controller, so the
        // controller was moved back rather than left in both places.
        assertEquals(null, FragmentHelper.getController(home!!.get()))
        assertTrue(window.dialog!!.isShowing)
        window.dialog!!.onBackPressed()
    }

    @Test
    fun actionWithATopicAndAUserOpensTheTopicsFeed() {
        val server = start("9876500242")
        postToTopic(server, "seeds", "Soak the seeds overnight")
        // The action carries a user id and a topic id but no activity id; the checks below expect
        // the topic's feed, not the user's.
        GetSocial.handle(Action.create("open_activity", mapOf("\$user_id" to GetSocial.getCurrentUser().id, "\$topic_id" to "seeds")))
        assertTrue(AppRun.idleUntil { GetSocialUi.controller.presenter?.let { window().first.store.current() is ActivitiesPresenter2 } == true })
        val screen = (window().first.store.current() as ActivitiesPresenter2).view as CommunityActivitiesView
        // The adapter's entity type stays null until the feed has loaded, so it is awaited before
        // being compared.
        assertTrue(AppRun.idleUntil { screen.adapter.entityType != null })
        assertEquals(CommunitiesEntityType.TOPIC, screen.adapter.entityType)
        window().second.dialog!!.onBackPressed()
    }

    /**
     * Reports every channel as available. Instead of showing any interface, it records the channel
     * id and the invite it was given and completes at once, so a tap on a channel finishes with no
     * user input. One instance serves both channels, so sent shows which one was tapped.
     */
    class Plugin : InviteChannelPlugin() {
        val sent = mutableListOf<Pair<String, Invite>>()
        override fun isAvailableForDevice(channel: InviteChannel) = true
        override fun presentChannelInterface(channel: InviteChannel, invite: Invite, callback: InviteCallback) {
            sent += channel.channelId to invite
            callback.onComplete()
        }
    }

    @Test
    fun invitesActionListsTheChannelsAndATapSendsAnInvite() {
        val server = start("9876500243")
        synchronized(server) { server.inviteChannels += listOf("email", "sms") }
        val plugin = Plugin()
        // Both registrations must return true; because of &&, the sms registration is skipped if
        // the email one returns false.
        assertTrue(Invites.registerPlugin(plugin, "email") && Invites.registerPlugin(plugin, "sms"))
        // The app's channels come with a new session.
        var reset = false
        GetSocial.resetUser({ reset = true }, { throw AssertionError(it.message) })
        assertTrue(AppRun.idleUntil { reset })
        val me = GetSocial.getCurrentUser().id

        GetSocial.handle(Action.create("open_invites", emptyMap()))
        assertTrue(AppRun.idleUntil { GetSocialUi.controller.presenter?.let { window().first.store.current() is InvitesViewBuilder.InvitesScreen } == true })
        val (controller, window) = window()
        val list = (controller.store.current() as InvitesViewBuilder.InvitesScreen).list
        // Only TextView children count as channel rows and any other child of channelsView is
        // skipped, so the two rows match the two seeded channels in seeding order.
        fun rows() = (0 until list.channelsView.childCount).map { list.channelsView.getChildAt(it) }.filterIsInstance<TextView>()
        assertTrue(AppRun.idleUntil { window.dialog?.isShowing == true && rows().size == 2 })
        assertEquals("Invite friends", window.titleView.text.toString())
        assertEquals(listOf("email", "sms"), rows().map { it.text.toString() })
        png("sdkui-invites")

        // The last row is sms, so the plugin must record that channel.
        rows().last().performClick()
        assertTrue(AppRun.idleUntil { plugin.sent.isNotEmpty() })
        assertEquals("sms", plugin.sent.single().first)
        // The server's invites for the current user must hold exactly the referral URL the plugin
        // was handed, meaning one stored invite for the one tap.
        val stored = synchronized(server) { server.invites.values.filter { it.userId == me } }
        assertEquals(listOf(plugin.sent.single().second.referralUrl), stored.map { it.url })
        window.dialog!!.onBackPressed()
    }
}
