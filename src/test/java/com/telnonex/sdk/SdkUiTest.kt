/*
 * Tests the SDK UI module's dialog window and its topic feed and comments screens, starting from
 * the signed-in home activity. The first test builds a DialogWindow and a ViewStateController by
 * hand and attaches the controller to the activity through FragmentHelper. It then opens a minimal
 * Screen over a Note, checking the title, the back button and the open and close callbacks. The
 * other tests seed topics into a local server injected through EventBus and post through the SDK.
 * They open the feed with ActivityFeedViewBuilder, then drive rows, comments, likes, the refresh
 * pull and the media viewer with clicks and touch events. The top-level post, drag and pngNow
 * helpers are internal, so other tests in the module can use them.
 */
package com.telnonex.sdk

import com.telnonex.AppRun
import com.telnonex.AppTestRunner
import im.getsocial.sdk.Communities
import im.getsocial.sdk.GetSocial
import im.getsocial.sdk.GetSocialError
import im.getsocial.sdk.communities.ActivitiesQuery
import im.getsocial.sdk.communities.ActivityContent
import im.getsocial.sdk.communities.CommunitiesEntityType
import im.getsocial.sdk.communities.GetSocialActivity
import im.getsocial.sdk.communities.PostActivityTarget
import im.getsocial.sdk.internal.c.bootstrap.EventBus
import im.getsocial.sdk.internal.entity.InternalActionType
import im.getsocial.sdk.internal.entity.InternalSettings
import im.getsocial.sdk.internal.entity.InternalTopic
import im.getsocial.sdk.ui.R
import im.getsocial.sdk.ui.communities.activity.permissions.CommunityPermissions
import im.getsocial.sdk.ui.communities.activity.users.ReactionItem
import im.getsocial.sdk.ui.communities.ActivityFeedViewBuilder
import im.getsocial.sdk.ui.communities.activities.ActivitiesPresenter2
import im.getsocial.sdk.ui.communities.activities.CommunityActivitiesView
import im.getsocial.sdk.ui.communities.comments.ActivityViewAdapter
import im.getsocial.sdk.common.PagingQuery
import im.getsocial.sdk.ui.internal.views.ActivityContainerView
import im.getsocial.sdk.ui.communities.tagsuggestions.HashtagPatterns
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import im.getsocial.sdk.internal.c.bootstrap.Inject
import im.getsocial.sdk.ui.GetSocialUi
import im.getsocial.sdk.ui.ViewStateListener
import im.getsocial.sdk.ui.internal.UiContext
import im.getsocial.sdk.ui.internal.fragment.FragmentHelper
import im.getsocial.sdk.ui.internal.window.ContentContract
import im.getsocial.sdk.ui.internal.window.DialogWindow
import im.getsocial.sdk.ui.internal.window.ScreenState
import im.getsocial.sdk.ui.internal.window.ViewStateController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Posts [text] to [topic] through the SDK and returns the stored post. */
internal fun post(topic: String, text: String): GetSocialActivity {
    // Unlike postToTopic in SdkUiActionsTest, this leaves seeding the topic on the server to the
    // caller. The failure callback throws AssertionError with the SDK's message, and the wait ends
    // once the success callback has stored the post.
    var posted: GetSocialActivity? = null
    Communities.postActivity(ActivityContent.createWithText(text), PostActivityTarget.topic(topic), { posted = it }, { throw AssertionError(it.message) })
    assertTrue(AppRun.idleUntil { posted != null })
    return posted!!
}

/** Drags [list] by [dy] pixels (down when positive) with real touch events, in the steps of a moving finger. */
internal fun drag(list: View, dy: Float) {
    // The finger goes down at the list's centre, so with dy equal to half the height, as the
    // refresh test uses, the UP lands exactly on the bottom edge.
    val x = list.width / 2f
    val y = list.height / 2f
    // Every event shares this down time and counts its event time from it, as the events of one
    // gesture must.
    val time = SystemClock.uptimeMillis()
    list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    // Ten moves of a tenth of dy each, 16 ms apart. For dy = 400 the finger is at y+40, y+80 …
    // y+400 at 16, 32 … 160 ms, and the UP follows at 200 ms at y+400.
    for (step in 1..10) {
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 16L, MotionEvent.ACTION_MOVE, x, y + dy * step / 10, 0))
    }
    list.dispatchTouchEvent(MotionEvent.obtain(time, time + 200L, MotionEvent.ACTION_UP, x, y + dy, 0))
}

/** A PNG of [root] laid out now, before the main looper runs what is posted (as a page that comes). */
internal fun pngNow(root: View, name: String) {
    // Measures and lays out the root exactly at its current size, so changes made since the last
    // pass are drawn without idling the main looper. Idling would also run the posted work and
    // could capture a later page than the one meant.
    root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, root.width, root.height)
    AppRun.png(root, name)
}

/**
 * The SDK UI module's window, feed and comments screens, from the app's signed-in start.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SdkUiTest {

    class Ui {
        @field:Inject
        @JvmField
        var uiContext: UiContext? = null
    }

    /**
     * Adds one TextView with the given text to the frame it is handed and returns that same frame
     * as its view; onDismissed sets dismissed, which the window test reads after back.
     */
    class Note(private val text: String) : ContentContract.ContentView() {
        var dismissed = false
        override fun createView(parent: FrameLayout): View {
            parent.addView(TextView(parent.context).apply { text = this@Note.text; textSize = 18f; setTextColor(Color.BLACK); setPadding(24, 24, 24, 24) })
            return parent
        }
        override fun initViews() {}
        override fun onDismissed() { dismissed = true }
    }

    /**
     * Serves a fixed title and content view; getSource always returns "test".
     */
    class Screen(private val title: String, private val note: ContentContract.ContentView) : ScreenState.ViewProvider() {
        override fun view() = note
        override fun header() = title
        override fun getSource() = "test"
    }

    @Test
    fun windowShowsAScreenUnderItsTitleAndBackClosesIt() {
        val home = AppRun.home("9876500232").get()
        assertTrue(AppRun.idleUntil { GetSocial.isInitialized() })
        // Points the SDK UI's injected context at the home activity before the window and
        // controller are built by hand below.
        Ui().also { EventBus.inject(it) }.uiContext!!.setActivity(home)
        val window = DialogWindow()
        val controller = ViewStateController(window)
        // Attached before open, so the fragment already holds the controller when the check after
        // showing reads it back.
        FragmentHelper.attach(home, controller)
        var opened = 0
        var closed = 0
        val note = Note("Water the plants at dawn")
        controller.open(Screen("Tips", note), object : ViewStateListener {
            override fun onOpen() { opened++ }
            override fun onClose() { closed++ }
        })
        assertTrue(AppRun.idleUntil { window.dialog?.isShowing == true })
        assertEquals(controller, FragmentHelper.getController(home))
        assertEquals("Tips", window.titleView.text.toString())
        // The first screen has nothing to go back to, so the back button is INVISIBLE, keeping its
        // space, rather than GONE.
        assertEquals(View.INVISIBLE, window.backButton.visibility)
        assertEquals(1, opened)
        val root = window.dialog!!.window!!.decorView
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppRun.png(root, "sdkui-window")
        assertTrue(root.findViewById<View>(R.id.layoutContent)!!.isShown)

        window.dialog!!.onBackPressed()
        // After back the window drops its dialog to null, and both onClose and the note's
        // onDismissed have run once.
        assertTrue(AppRun.idleUntil { window.dialog == null })
        assertEquals(1, closed)
        assertTrue(note.dismissed)
    }

    /**
     * The controller and current screen are read right after show() without idling. show() must
     * therefore have set the presenter and the feed screen before it returns, or the casts throw.
     */
    private fun openFeed(topic: String): Triple<ViewStateController, DialogWindow, CommunityActivitiesView> {
        assertTrue(ActivityFeedViewBuilder.create(ActivitiesQuery.activitiesInTopic(topic)).show())
        val controller = GetSocialUi.controller.presenter as ViewStateController
        return Triple(controller, controller.view() as DialogWindow, ((controller.store.current() as ActivitiesPresenter2).view as CommunityActivitiesView))
    }

    /**
     * Only ActivityContainerView children count as post rows; any other kind of child of the list
     * is skipped.
     */
    private fun rows(screen: CommunityActivitiesView) = (0 until screen.listView.childCount).map { screen.listView.getChildAt(it) }.filterIsInstance<ActivityContainerView>()

    @Test
    fun feedsRefreshDragShowsAPostAddedAfterItOpened() {
        AppRun.home("9876500232").get()
        assertTrue(AppRun.idleUntil { GetSocial.isInitialized() })
        val server = SdkGatewayTest.Server().also { EventBus.inject(it) }.server!!
        // Seeded without settings; nothing in this test likes or comments.
        server.topics["seeds"] = InternalTopic().apply { id = "seeds"; titles = mapOf("en" to "Seeds") }
        post("seeds", "Sow beans after the frost")
        val (_, window, screen) = openFeed("seeds")
        fun texts() = rows(screen).map { it.activityTextView.text.toString() }
        // The feed loads after the dialog shows, so the wait asks for both.
        assertTrue(AppRun.idleUntil { window.dialog?.isShowing == true && texts() == listOf("Sow beans after the frost") })

        // Posted after the feed has loaded, so it only shows once the list is refreshed.
        post("seeds", "Tomatoes want full sun")
        // A pull of half the list's height runs from the centre to the bottom edge. Before
        // anything else runs, it must put the list's bottomView into its active state labelled
        // "Refreshing...".
        drag(screen.listView, screen.listView.height / 2f)
        assertTrue(screen.listView.bottomView.active)
        assertEquals("Refreshing...", screen.listView.bottomView.labelView.text.toString())
        // Captured with pngNow rather than AppRun.png after idling, so the picture shows the list
        // while it is still refreshing.
        pngNow(window.dialog!!.window!!.decorView, "sdkui-feed-refreshing")
        // The new post comes first once the refresh has finished.
        assertTrue(AppRun.idleUntil { texts() == listOf("Tomatoes want full sun", "Sow beans after the frost") })
        assertFalse(screen.listView.bottomView.labelView.isShown)
        window.dialog!!.onBackPressed()
    }

    @Test
    fun likeTappedTwiceInTheCommentsScreensHeaderIsUndone() {
        AppRun.home("9876506601").get()
        assertTrue(AppRun.idleUntil { GetSocial.isInitialized() })
        val server = SdkGatewayTest.Server().also { EventBus.inject(it) }.server!!
        server.topics["herbs"] = InternalTopic().apply { id = "herbs"; titles = mapOf("en" to "Herbs"); settings = InternalSettings().apply { actionFlags = mapOf(InternalActionType.FEED_POST_INTERACT.value to true) } }
        val post = post("herbs", "Basil likes warmth")
        val (controller, window, screen) = openFeed("herbs")
        // permissions is awaited as well as the single row, since it is only set after the dialog
        // shows.
        assertTrue(AppRun.idleUntil { window.dialog?.isShowing == true && screen.permissions != null && rows(screen).size == 1 })
        rows(screen).first().commentsView.performClick()
        assertTrue(AppRun.idleUntil { controller.store.current() is ActivityViewAdapter })
        val comments = (controller.store.current() as ActivityViewAdapter).screen
        assertTrue(AppRun.idleUntil { comments.activityContainer?.activityTextView?.text?.toString() == post.text })
        // Reads the post anew from the server on each call and gives null while that read has not
        // answered. The == true and == false waits below therefore keep polling, and this
        // function's own idleUntil result is left unchecked for that reason.
        fun liked(): Boolean? {
            var reloaded: GetSocialActivity? = null
            Communities.getActivity(post.id, { reloaded = it }, { throw AssertionError(it.message) })
            AppRun.idleUntil { reloaded != null }
            return reloaded?.myReactions?.contains("like")
        }
        comments.activityContainer.likeButton.performClick()
        assertTrue(AppRun.idleUntil { liked() == true })
        // The second tap on the same button must take the like back off the stored post.
        comments.activityContainer.likeButton.performClick()
        assertTrue(AppRun.idleUntil { liked() == false })
        window.dialog!!.onBackPressed()
    }

    @Test
    fun feedListsThePostsThatATopicHolds() {
        val home = AppRun.home("9876500231").get()
        assertTrue(AppRun.idleUntil { GetSocial.isInitialized() })
        val server = SdkGatewayTest.Server().also { EventBus.inject(it) }.server!!
        server.topics["tips"] = InternalTopic().apply { id = "tips"; titles = mapOf("en" to "Tips"); settings = InternalSettings().apply { actionFlags = mapOf(InternalActionType.FEED_POST_INTERACT.value to true) } }
        // News gets a post too, which the tips feed must leave out.
        server.topics["news"] = InternalTopic().apply { id = "news"; titles = mapOf("en" to "News") }
        post("tips", "Water the plants at dawn")
        post("news", "Market opens late")
        post("tips", "Prune in spring")

        // The topic's feed, opened through its builder as a host app does, in the module's window over the activity.
        val (controller, window, screen) = openFeed("tips")
        fun rows() = rows(screen)
        // Exactly two rows, because the news post is not in the tips feed.
        assertTrue(AppRun.idleUntil { window.dialog?.isShowing == true && screen.permissions != null && rows().size == 2 })
        assertEquals("Activities", window.titleView.text.toString())
        assertEquals(CommunitiesEntityType.TOPIC, screen.adapter.entityType)
        // Compared as a set, so the order of the rows is not checked.
        assertEquals(setOf("Water the plants at dawn", "Prune in spring"), rows().map { it.activityTextView.text.toString() }.toSet())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppRun.png(window.dialog!!.window!!.decorView, "sdkui-feed")

        // A tap on a post's comment count opens that post's comments screen in the window: a comment typed and sent is stored and shown.
        val post = screen.activities.first { it.text == "Prune in spring" }
        // The row is found by its text, since the row order was not fixed above.
        rows().first { it.activityTextView.text.toString() == post.text }.commentsView.performClick()
        assertTrue(AppRun.idleUntil { controller.store.current() is ActivityViewAdapter })
        val comments = (controller.store.current() as ActivityViewAdapter).screen
        assertTrue(AppRun.idleUntil { window.titleView.text.toString() == "Comments" && comments.activityContainer?.activityTextView?.text?.toString() == post.text })
        assertTrue(comments.inputContainer.isShown && comments.activityContainer.likeButton.isShown)
        comments.inputContainer.inputField.setText("Mulch keeps the soil damp")
        comments.inputContainer.postButton.performClick()
        // The screen's own list shows the comment first; the read below then confirms that the
        // server stored it.
        assertTrue(AppRun.idleUntil { comments.activities.any { it.text == "Mulch keeps the soil damp" } })
        var stored: List<GetSocialActivity> = emptyList()
        Communities.getActivities(PagingQuery(ActivitiesQuery.commentsToActivity(post.id)), { stored = it.entries }, { throw AssertionError(it.message) })
        assertTrue(AppRun.idleUntil { stored.isNotEmpty() })
        assertEquals(listOf("Mulch keeps the soil damp"), stored.map { it.text })
        // The input field is emptied once the comment is sent.
        assertEquals("", comments.inputContainer.inputField.text.toString())

        // A like from the post in the screen's header: stored.
        comments.activityContainer.likeButton.performClick()
        var reloaded: GetSocialActivity? = null
        // Each poll issues a new getActivity, and reloaded keeps the last answer, so the loop ends
        // on the first reply that shows the like.
        assertTrue(AppRun.idleUntil {
            Communities.getActivity(post.id, { reloaded = it }, { throw AssertionError(it.message) })
            reloaded?.myReactions?.contains("like") == true
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(2, comments.listView.childCount)
        assertEquals(0f, window.contentView.translationX)
        AppRun.png(window.dialog!!.window!!.decorView, "sdkui-comments-screen")

        // The post's media viewer opens over the screen with the author, and closes.
        comments.showMediaPreview(comments.activity)
        assertTrue(AppRun.idleUntil { comments.mediaDialog?.isShowing == true })
        // The media viewer names the post's author.
        assertEquals(post.author.displayName, comments.mediaDialog.userNameView.text.toString())
        AppRun.png(comments.mediaDialog.dialog!!.window!!.decorView, "sdkui-media")
        // The viewer is closed before back closes the window.
        comments.dismissMediaPreview()
        window.dialog!!.onBackPressed()
    }
}
