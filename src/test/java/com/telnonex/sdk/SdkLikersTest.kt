/*
 * Exercises the UI module's likers screen, reached from a post's media viewer or from its comments
 * screen in a topic feed. start signs in, obtains the local community server through injection,
 * and posts to a new topic. mediaViewer and commentsScreen open the feed and walk to the point of
 * the tap. likerNames then waits for the likers presenter to become the window's current state and
 * reads the names of its laid-out rows. Server data is changed directly, under the server's lock,
 * to add likers or remove a post.
 */
package com.telnonex.sdk

import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import com.telnonex.AppRun
import com.telnonex.AppTestRunner
import im.getsocial.sdk.Communities
import im.getsocial.sdk.GetSocial
import im.getsocial.sdk.communities.ActivitiesQuery
import im.getsocial.sdk.communities.GetSocialActivity
import im.getsocial.sdk.internal.c.bootstrap.EventBus
import im.getsocial.sdk.internal.server.LocalCommunityServer
import im.getsocial.sdk.ui.GetSocialUi
import im.getsocial.sdk.ui.R
import im.getsocial.sdk.ui.communities.ActivityFeedViewBuilder
import im.getsocial.sdk.ui.communities.activities.ActivitiesPresenter2
import im.getsocial.sdk.ui.communities.activities.CommunityActivitiesView
import im.getsocial.sdk.ui.communities.comments.ActivityViewAdapter
import im.getsocial.sdk.ui.communities.comments.CommentsScreen
import im.getsocial.sdk.ui.communities.activity.views.LikersScreen
import im.getsocial.sdk.ui.communities.activity.views.LikersContract
import im.getsocial.sdk.ui.internal.views.ActivityContainerView
import im.getsocial.sdk.ui.internal.window.DialogWindow
import im.getsocial.sdk.ui.internal.window.ViewStateController
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The SDK UI module's likers screen, opened from a post's media viewer in a topic's feed.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SdkLikersTest {

    /**
     * Set by start() and used by the tests that edit its users, reactions and activities directly.
     */
    private lateinit var server: LocalCommunityServer

    /** Signs in, makes a topic and posts [text] to it. */
    private fun start(number: String, topic: String, text: String): GetSocialActivity {
        AppRun.home(number).get()
        assertTrue(AppRun.idleUntil { GetSocial.isInitialized() })
        // Injecting a SdkGatewayTest.Server holder fills its server field. The tests then change
        // that server's data to steer what the SDK gets back.
        server = SdkGatewayTest.Server().also { EventBus.inject(it) }.server!!
        server.addTopic(topic, topic)
        return post(topic, text)
    }

    /** Opens the topic's feed and, as a tap on [post]'s media does, its media viewer; returns the feed. */
    private fun mediaViewer(topic: String, post: GetSocialActivity): ActivitiesPresenter2 {
        ActivityFeedViewBuilder.create(ActivitiesQuery.activitiesInTopic(topic)).show()
        // The builder's show() makes the feed presenter the controller's current state, which is
        // how the feed and its view are reached.
        val feed = controller().store.current() as ActivitiesPresenter2
        val screen = feed.view as CommunityActivitiesView
        // The post appears only after the feed's first load, so this wait must come before it is
        // looked up by id.
        assertTrue(AppRun.idleUntil { screen.activities.any { it.id == post.id } })
        screen.showMediaPreview(screen.activities.first { it.id == post.id })
        assertTrue(AppRun.idleUntil { screen.mediaDialog?.isShowing == true })
        return feed
    }

    /** The window's controller, the UI module's one. */
    private fun controller() = GetSocialUi.controller.presenter as ViewStateController

    /** The user likes [post] through the SDK. */
    private fun like(post: GetSocialActivity) {
        var liked = false
        Communities.addReaction("like", post.id, { liked = true }, { throw AssertionError(it.message) })
        assertTrue(AppRun.idleUntil { liked })
    }

    /** The names that the likers screen, now in the window under "Likes", lists once it holds [count] rows. */
    private fun likerNames(count: Int): List<String> {
        val controller = controller()
        assertTrue(AppRun.idleUntil { controller.store.current() is LikersContract.LikersPresenter })
        val likers = (controller.store.current() as LikersContract.LikersPresenter).view as LikersScreen
        // Only laid-out children are read, so count is the number of rows on screen.
        val list = likers.view.findViewById<ListView>(R.id.list_view_activity_likers)!!
        fun names() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_view_user_name)!!.text.toString() }
        assertTrue(AppRun.idleUntil { names().size == count })
        // The title is checked after the rows are in, once the likers screen holds the window.
        assertEquals("Likes", (controller.view() as DialogWindow).titleView.text.toString())
        return names()
    }

    @Test
    fun mediaViewerLikesListTheUsersWhoLikedThePost() {
        val post = start("9876500701", "garden", "Roses bloom in June")
        like(post)
        // A second liker is put straight into the post's reactions on the server, keyed by the new
        // user's id, so the list must show two names.
        synchronized(server) {
            val mira = server.createUser().apply { displayName = "Mira Stone" }
            server.activities[post.id]!!.reactions[mira.id] = mutableSetOf("like")
        }

        (mediaViewer("garden", post).view as CommunityActivitiesView).mediaDialog.likesContainer.performClick()
        // Compared as a set because the order of the likers on screen is not checked.
        assertEquals(setOf(GetSocial.getCurrentUser().displayName, "Mira Stone"), likerNames(2).toSet())
        val window = controller().view() as DialogWindow
        // One second of main-looper time lets posted main-thread work run before the screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppRun.png(window.dialog!!.window!!.decorView, "sdkui-likers")
        window.dialog!!.onBackPressed()
    }

    /** Opens the topic's feed and, with a tap on [post]'s comment count, its comments screen. */
    private fun commentsScreen(topic: String, post: GetSocialActivity): CommentsScreen {
        ActivityFeedViewBuilder.create(ActivitiesQuery.activitiesInTopic(topic)).show()
        val feed = (controller().store.current() as ActivitiesPresenter2).view as CommunityActivitiesView
        // The first child of the list that is an activity card. Other child views are skipped.
        fun row() = (0 until feed.listView.childCount).map { feed.listView.getChildAt(it) }.filterIsInstance<ActivityContainerView>().firstOrNull()
        assertTrue(AppRun.idleUntil { row()?.activityTextView?.text?.toString() == post.text })
        row()!!.commentsView.performClick()
        // The tap on the comment count makes an ActivityViewAdapter the current state, and its
        // screen holds the post's header.
        assertTrue(AppRun.idleUntil { controller().store.current() is ActivityViewAdapter })
        val comments = (controller().store.current() as ActivityViewAdapter).screen
        assertTrue(AppRun.idleUntil { comments.activityContainer?.likesView?.isShown == true })
        return comments
    }

    @Test
    fun commentsHeaderLikeCountListsTheLikers() {
        val post = start("9876500703", "meadow", "Bees love clover")
        like(post)
        commentsScreen("meadow", post).activityContainer.likesView.performClick()
        assertEquals(listOf(GetSocial.getCurrentUser().displayName), likerNames(1))
        (controller().view() as DialogWindow).dialog!!.onBackPressed()
    }

    @Test
    fun commentsMediaViewerLikesListTheLikers() {
        val post = start("9876500704", "pond", "Frogs sing at night")
        like(post)
        val comments = commentsScreen("pond", post)
        comments.showMediaPreview(comments.activity)
        assertTrue(AppRun.idleUntil { comments.mediaDialog?.isShowing == true })
        comments.mediaDialog.likesContainer.performClick()
        assertEquals(listOf(GetSocial.getCurrentUser().displayName), likerNames(1))
        // Opening the likers closes the comments' media viewer, which leaves mediaDialog null.
        assertTrue(comments.mediaDialog == null)
        (controller().view() as DialogWindow).dialog!!.onBackPressed()
    }

    @Test
    fun likersOfAPostGoneFromTheServerDropItFromTheFeed() {
        val post = start("9876500702", "orchard", "Apples ripen in fall")
        val feed = mediaViewer("orchard", post)
        // The post is removed only after the viewer is open, so the likers request for it fails.
        synchronized(server) { server.activities.remove(post.id) }
        (feed.view as CommunityActivitiesView).mediaDialog.likesContainer.performClick()
        // After that failed request, the feed drops the post from its activity cache and shows a
        // generic toast.
        assertTrue(AppRun.idleUntil { feed.postPresenter.activityCache.items.none { it.id == post.id } })
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
    }
}
