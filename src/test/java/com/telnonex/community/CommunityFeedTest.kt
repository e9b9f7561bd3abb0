package com.telnonex.community

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.community.CommunityFragment
import app.community.handlers.SocialActionsBottomSheet
import com.telnonex.AppRun
import com.telnonex.AppRun.idleUntil
import com.telnonex.HomeBaseActivity
import com.telnonex.R
import im.getsocial.sdk.Communities
import im.getsocial.sdk.communities.ActivityContent
import im.getsocial.sdk.communities.PostActivityTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.telnonex.AppTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The community feed from a signed-in start: polls, questions, votes, reports and hashtag feeds. */
@RunWith(AppTestRunner::class)
class CommunityFeedTest {

    private val community get() = AppRun.backend.community()

    private fun home(number: String): HomeBaseActivity {
        AppRun.signIn(number)
        return Robolectric.buildActivity(HomeBaseActivity::class.java, AppRun.restart()!!).setup().get()
    }

    /**
     * The feed as the beauty-creator profile holds it (a page under the screens' navigation host;
     * that profile screen is not in the build yet).
     */
    private fun feed(home: HomeBaseActivity): CommunityFragment {
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val feed = CommunityFragment()
        host.childFragmentManager.beginTransaction().add(R.id.nav_host_fragment, feed).commitNow()
        return feed
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lays screen out at a phone's size (360 x 640 dp). */
    private fun layOut(screen: View) {
        screen.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 360, 640)
    }

    /** The shown row of the screen's list holding text, or null. */
    private fun row(list: RecyclerView, text: String): View? {
        layOut(list.rootView)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }
    }

    private fun rowShown(list: RecyclerView, text: String): View {
        assertTrue("row \"$text\" shown", idleUntil { row(list, text) != null })
        return row(list, text)!!
    }

    private fun save(screen: View, name: String) {
        layOut(screen)
        val bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val out = File("target/screenshots/$name.png")
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun pollIsVotedAndItsCountsChange() {
        val pollId = community.addPoll("Priya", "Which shade for tonight?", "Ruby red", "Soft nude")
        community.addQuestion("Meera", "How do I stop my kajal smudging?")
        val home = home("9876500101")
        val list = feed(home).requireView().findViewById<RecyclerView>(R.id.rvCommunity)!!
        rowShown(list, "How do I stop my kajal smudging?")
        val poll = rowShown(list, "Which shade for tonight?")
        save(list.rootView, "community_feed")
        val option = (0 until 4).map { poll.findViewById<View>(listOf(R.id.poll_option1, R.id.poll_option2, R.id.poll_option3, R.id.poll_option4)[it])!! }
            .first { texts(it).contains("Soft nude") }
        option.performClick()
        assertTrue(idleUntil { community.votes(pollId, "Soft nude") == 1 })
        val voted = rowShown(list, "1 votes")
        assertTrue(texts(voted).contains("100%"))
        assertEquals(0, community.votes(pollId, "Ruby red"))
        assertTrue(idleUntil { community.credits("9876500101") == listOf("vote-on-a-poll|$pollId") })
    }

    @Test
    fun reportedPollLeavesTheFeed() {
        community.addPoll("Kavya", "Kohl or liner?", "Kohl", "Liner")
        community.addPoll("Kavya", "Best primer under 500?", "Matte", "Dewy")
        val home = home("9876500102")
        val list = feed(home).requireView().findViewById<RecyclerView>(R.id.rvCommunity)!!
        val poll = rowShown(list, "Best primer under 500?")
        poll.findViewById<View>(R.id.ivAction)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<SocialActionsBottomSheet>().single()
        val actions = sheet.requireView().findViewById<RecyclerView>(R.id.rvItems)!!
        assertEquals(listOf("Report", "Hide", "Cancel"), sheet.actions.map { it.title })
        row(actions, "Report")!!.performClick()
        assertTrue(idleUntil { row(list, "Best primer under 500?") == null })
        // Reported on the server too: a new feed no longer has it.
        val again = feed(home).requireView().findViewById<RecyclerView>(R.id.rvCommunity)!!
        rowShown(again, "Kohl or liner?")
        assertNull(row(again, "Best primer under 500?"))
    }

    @Test
    fun postWithAHashtagShowsInItsHashtagFeed() {
        val home = home("9876500103")
        var posted = false
        Communities.postActivity(ActivityContent.createWithText("Loving this #glowup look"), PostActivityTarget.timeline(), { posted = true }, { throw AssertionError(it.message) })
        assertTrue(idleUntil { posted })
        home.navController.navigate(R.id.action_beatyCreatorProfile_to_hashtagPostsFragment, bundleOf("hashtag" to "glowup"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.hashtagPostsFragment, home.navController.currentDestination!!.id)
        val shown = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        val list = shown.requireView().findViewById<RecyclerView>(R.id.rvCommunity)!!
        rowShown(list, "Loving this #glowup look")
        save(list.rootView, "community_hashtag")
        assertNull(row(list, "Which shade for tonight?"))
    }
}
