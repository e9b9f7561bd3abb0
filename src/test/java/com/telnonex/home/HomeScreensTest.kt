/*
 * Robolectric tests that drive the home screens of a signed-in user against AppRun's test backend.
 * Each test seeds backend data, opens a screen, acts on it through clicks or dialogs, and asserts
 * on visible texts, view models or what the backend recorded. Private helpers walk the visible
 * view tree (all, texts, withText), wait for texts to appear (shows), tap the nearest clickable
 * ancestor (tap) and draw screens to PNG files (snap). Screens that leave the home activity are
 * followed with AppRun.open and dialogs with ShadowDialog, while the web view and video player are
 * built directly from intents. Native graphics and a fixed 360x640 dp xhdpi configuration give the
 * screenshots real pixels at a fixed size.
 */
package com.telnonex.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.account.CampaignViewModel2
import app.account.ProfileViewModel
import app.banking.PrefsHolder
import com.google.android.exoplayer2.ui.PlayerView
import com.telnonex.AppRun
import com.telnonex.AppRun.idleUntil
import com.telnonex.R
import com.telnonex.ui.CampaignListActivity
import com.telnonex.ui.ContactUsActivity
import com.telnonex.ui.HelpDetailActivity
import com.telnonex.ui.InfluenceListActivity
import com.telnonex.ui.OtherUserProfileActivity
import com.telnonex.ui.VideoPlayerActivity
import com.telnonex.ui.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.telnonex.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The home tab, explore, creators, help, contact us, the web view and the video player, from a signed-in start. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeScreensTest {

    /**
     * A getter, so each use asks AppRun.backend for its home routes again rather than keeping one
     * fetched when the test object was built.
     */
    private val routes get() = AppRun.backend.home()

    /** The views that show, view and all within it. */
    private fun all(view: View): List<View> = if (view.visibility != View.VISIBLE) emptyList()
        else listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /**
     * Text of every visible TextView in depth-first order, parent before children; a hidden group
     * drops its whole subtree because all stops there.
     */
    private fun texts(view: View) = all(view).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * First visible TextView whose text equals text exactly; first throws NoSuchElementException
     * when none matches, which fails the test.
     */
    private fun withText(root: View, text: String): View = all(root).filterIsInstance<TextView>().first { it.text.toString() == text }

    /**
     * Waits with idleUntil until every word is among the visible texts, in any order and among
     * others; the failure message lists the texts as read when the arguments were evaluated.
     */
    private fun shows(root: View, vararg words: String) =
        assertTrue(texts(root).toString(), idleUntil { texts(root).containsAll(words.toList()) })

    /** Taps the text's view, or the nearest one around it that takes taps. */
    private fun tap(root: View, text: String) {
        // Starts from the exact text match, so a tap on a label inside a row reaches the row's own
        // listener through the loop below.
        var view = withText(root, text)
        // Climbs parents until one has a click listener; the cast treats every ancestor passed on
        // the way as a View.
        while (!view.hasOnClickListeners()) view = view.parent as View
        // performClick calls the listener at once on the test thread, so its effects can be
        // checked right after.
        view.performClick()
    }

    /** Saves the screen (or the home tab's content, under the first-start tour) as target/screenshots/home-<name>.png. */
    private fun snap(activity: Activity, name: String) =
        snap(activity.findViewById(R.id.nav_host_fragment) ?: activity.window.decorView, name)

    private fun snap(root: View, name: String) {
        // Uses root's laid-out size, so root must have been measured: createBitmap throws on a
        // zero width or height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Relative to the test run's working directory; snap(home, "tab") writes
        // target/screenshots/home-tab.png.
        val out = File("target/screenshots/home-$name.png")
        // mkdirs creates target/screenshots on first use and does nothing once it exists.
        out.parentFile!!.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect; use closes the stream even if
        // compress throws.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The user answers the campaign, as its detail screen does. */
    private fun accept(campaignId: Int) {
        // Answers the campaign straight through the backend's campaign action route, without the
        // UI, as the given user.
        val call = URL(AppRun.backend.baseUrl() + "api/v1/campaigns/action").openConnection() as HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        // The token stored by the signed-in start; the empty default is sent as is if none was
        // stored.
        val token = PrefsHolder.mSharePref.getString("user_auth_token", "")
        // Hand-built JSON in which the campaign id travels as a string; writing the body with
        // doOutput set makes the request carry it.
        call.outputStream.use { it.write("""{"auth_token":"$token","campaign_id":"$campaignId","status":"accepted"}""".toByteArray()) }
        // Reading responseCode sends the request and waits for the answer; any status but 200
        // fails the test.
        assertEquals(200, call.responseCode)
    }

    @Test
    fun homeTabListsTheBackendsCampaignsAndTheFilterNarrowsThem() {
        AppRun.backend.campaigns().addCampaign("Glow Serum Launch", "Glow", "A serum launch", "Gift hamper")
        val summer = AppRun.backend.campaigns().addCampaign("Summer Lip Edit", "Lips", "A lip edit", "5000")
        // AppRun.home signs this number in and starts the home activity; get() returns the
        // activity from its controller.
        val home = AppRun.home("9876500101").get()
        val root = home.window.decorView
        // Waiting for the greeting and both titles shows the list has loaded before the accept
        // changes the backend.
        shows(root, "Hello Asha!", "Glow Serum Launch", "Summer Lip Edit")
        // Accepted after the list shows, so only the filtered list opened later can reflect the
        // change.
        accept(summer)
        snap(home, "tab")
        home.findViewById<View>(R.id.home_filtersbtn)!!.performClick()
        // The filters button shows a dialog; the latest dialog is that one.
        val filters = ShadowDialog.getLatestDialog().window!!.decorView
        shows(filters, "Invited")
        tap(filters, "Invited")
        // Choosing a filter starts CampaignListActivity, and AppRun.open follows that start.
        val list = AppRun.open(home, CampaignListActivity::class.java)
        // Reads the list from the activity's CampaignViewModel2 rather than its rows, so the check
        // does not depend on row layout.
        val listed = ViewModelProvider(list)[CampaignViewModel2::class.java].campaignList
        // campaignList stays null until the filtered request answers.
        assertTrue(idleUntil { listed.value != null })
        val titles = listed.value!!.map { it.title }
        assertTrue("Glow Serum Launch" in titles)
        assertFalse("Summer Lip Edit" in titles)
    }

    @Test
    fun creatorListPagesFiltersByCategoryAndOpensTheCreatorsProfile() {
        repeat(11) { routes.addCreator("traveller$it", "Traveller $it", "1200", "Travel") }
        routes.addCreator("solo.chef", "Solo Chef", "5000", "Cooking")
        val home = AppRun.home("9876500102").get()
        // performIdentifierAction runs the drawer item's action, as a tap on the item would.
        home.navView.menu.performIdentifierAction(R.id.nav_explore, 0)
        shows(home.window.decorView, "Traveller 0")
        snap(home, "explore")
        // The view-more label on the explore tab opens the full creator list.
        tap(home.window.decorView, home.getString(R.string.home_view_more))
        val list = AppRun.open(home, InfluenceListActivity::class.java)
        // single() fails unless the screen holds exactly one visible RecyclerView.
        val rows = all(list.window.decorView).filterIsInstance<RecyclerView>().single()
        // The first page holds exactly ten rows, fewer than the twelve creators seeded here.
        assertTrue(idleUntil { rows.adapter?.itemCount == 10 })
        snap(list, "creators")
        // Scrolling far past the end reaches the last row, which must load the next page and take
        // the count above ten.
        rows.scrollBy(0, 100_000)
        assertTrue(idleUntil { rows.adapter!!.itemCount > 10 })

        // actionbtn opens the category dialog, which must list the seeded categories.
        list.findViewById<View>(R.id.actionbtn)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        shows(dialog, "Cooking", "Travel")
        tap(dialog, "Cooking")
        dialog.findViewById<View>(R.id.applybtn)!!.performClick()
        // Only the cooking creator matches, so the list shrinks to one row that names them.
        assertTrue(idleUntil { rows.adapter!!.itemCount == 1 && "Solo Chef" in texts(rows) })
        // The first row is the only row left, so its tap opens that creator's profile.
        rows.getChildAt(0).performClick()
        val profile = AppRun.open(list, OtherUserProfileActivity::class.java)
        // The profile activity receives the creator's user name as the username extra.
        assertEquals("solo.chef", profile.intent.getStringExtra("username"))
        // The profile content is the fragment in profile_container, and its ProfileViewModel holds
        // the fetched profile.
        val fragment = profile.supportFragmentManager.findFragmentById(R.id.profile_container)!!
        val shown = ViewModelProvider(fragment)[ProfileViewModel::class.java].profile
        assertTrue(idleUntil { shown.value != null })
        assertEquals("Solo Chef", shown.value!!.user!!.name)
        // categoryPrimary holds exactly the category the creator was added with.
        assertEquals(listOf("Cooking"), shown.value!!.categoryPrimary!!.map { it.title })
        // The creator's picture, name and user name show; the caller's own completion, Edit profile, money, rewards and points do not.
        val screen = profile.window.decorView
        shows(screen, "Solo Chef", "solo.chef")
        assertTrue(all(screen).any { it.id == R.id.profile_usericon })
        assertTrue(all(screen).none { it.id in listOf(R.id.editbtn, R.id.home_money_card, R.id.home_reward_card, R.id.myglammXoPointsLayout) })
        // Any visible text ending in Complete counts as the completion label.
        assertTrue(all(screen).none { it is TextView && it.text.endsWith("Complete") })
        snap(profile, "creator-profile")
    }

    @Test
    fun aFaqSectionOpensItsAnswers() {
        routes.addFaq("Payments", "When am I paid?", "Within 30 days of approval.")
        val home = AppRun.home("9876500103").get()
        home.navView.menu.performIdentifierAction(R.id.nav_helps, 0)
        shows(home.window.decorView, "Payments")
        snap(home, "help")
        tap(home.window.decorView, "Payments")
        // Tapping the section starts HelpDetailActivity.
        val detail = AppRun.open(home, HelpDetailActivity::class.java)
        shows(detail.window.decorView, "When am I paid?")
        // texts skips hidden views, so a folded answer reads as absent.
        assertFalse(texts(detail.window.decorView).contains("Within 30 days of approval."))
        tap(detail.window.decorView, "When am I paid?")
        shows(detail.window.decorView, "Within 30 days of approval.")
        snap(detail, "help-detail")
    }

    @Test
    fun aContactMessageReachesTheBackendAndAnEmptyOneIsRefused() {
        val home = AppRun.home("9876500104").get()
        home.navView.menu.performIdentifierAction(R.id.nav_contactus, 0)
        val contact = AppRun.open(home, ContactUsActivity::class.java)
        // Send is found by its label from resources, not by id.
        val send = withText(contact.window.decorView, contact.getString(R.string.home_send))
        // Messages are counted before the attempt so those recorded by other tests don't matter.
        val before = routes.contactMessages().size
        send.performClick()
        // An empty form is refused with a toast about the missing name.
        assertEquals("Please enter name!", ShadowToast.getTextOfLatestToast())
        // The refused send reaches the backend with nothing.
        assertEquals(before, routes.contactMessages().size)
        snap(contact, "contact")

        contact.findViewById<EditText>(R.id.contact_name)!!.setText("Asha")
        contact.findViewById<EditText>(R.id.contact_email)!!.setText("asha@example.com")
        contact.findViewById<EditText>(R.id.contact_message)!!.setText("My payout is late")
        send.performClick()
        // The activity finishes after a successful send.
        assertTrue(idleUntil { contact.isFinishing })
        // Takes the newest recorded message, a JSON object whose fields are read as strings below.
        val message = routes.contactMessages().last()
        assertEquals("My payout is late", message.get("message").asString)
        assertEquals("asha@example.com", message.get("user_email").asString)

        // The back arrow closes the form.
        val again = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        // Built on its own, not from home, so the back arrow is checked alone.
        again.findViewById<View>(R.id.toolbar_back)!!.performClick()
        assertTrue(again.isFinishing)
    }

    /**
     * Starts WebViewActivity directly with the screen_title and loading_url extras, bypassing the
     * home screen.
     */
    private fun webView(title: String, url: String): WebViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("screen_title", title).putExtra("loading_url", url)
        // setup() takes the activity from creation to resumed and visible, so its web view has
        // been given the URL.
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun webViewShowsItsTitleAndLoadsThePageAndAPdfThroughTheViewer() {
        val page = AppRun.backend.baseUrl() + "terms"
        val web = webView("Terms", page)
        assertEquals("Terms", web.findViewById<TextView>(R.id.toolbar_title)!!.text.toString())
        // The shadow web view records the last URL passed to it; no page is fetched.
        assertEquals(page, shadowOf(web.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
        snap(web, "web")
        val pdf = AppRun.backend.baseUrl() + "guide.pdf"
        val viewer = webView("Guide", pdf).findViewById<WebView>(R.id.webView)!!
        // A .pdf URL is not loaded as is but URL-encoded into the url parameter of an embedded
        // viewer; Uri.encode turns each slash into %2F and the colon into %3A.
        assertEquals("http://docs.google.com/gview?embedded=true&url=${Uri.encode(pdf)}", shadowOf(viewer).lastLoadedUrl)
    }

    @Test
    fun videoPlayerPlaysTheUrlItIsGiven() {
        val url = AppRun.backend.baseUrl() + "clip.mp4"
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity::class.java).putExtra("url", url)
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
            .findViewById<PlayerView>(R.id.videoview)!!.player!!
        // The player's current item carries the URL from the url extra.
        assertEquals(url, player.currentMediaItem!!.playbackProperties!!.uri.toString())
        // playWhenReady set means playback starts as soon as it can, with no tap.
        assertTrue(player.playWhenReady)
    }

    @Test
    fun videoPlayerStillPlaysAfterItIsRecreated() {
        val url = AppRun.backend.baseUrl() + "clip.mp4"
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity::class.java).putExtra("url", url)
        // recreate() destroys and rebuilds the activity, as a configuration change does, and the
        // new activity's player view is read.
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().recreate().get()
            .findViewById<PlayerView>(R.id.videoview)!!.player
        // The ?. chain turns a missing player or item into null, so the assertion fails on the
        // comparison rather than throwing.
        assertEquals(url, player?.currentMediaItem?.playbackProperties?.uri?.toString())
    }
}
