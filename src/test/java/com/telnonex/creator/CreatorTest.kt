/*
 * Drives the home screen's beauty-creator flow against AppRun's test backend and checks what the
 * screens, clipboard and started intents show. Each test seeds the backend for its own member
 * number (user, points, offers, a poll), opens home or an approved creator's profile, then acts
 * through views. `creatorTab` switches the bottom navigation and waits for a destination, `shown`
 * reads the fragment the navigation host currently shows, `follow` feeds a link to the web view's
 * client the way a tap would, `texts` gathers every label under a view, and `save` lays a view out
 * at display size before writing a PNG. The joining test also rebuilds home from
 * `AppRun.restart()` to check that the pending status survives a new start.
 */
package com.telnonex.creator

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.banking.PrefsHolder
import com.telnonex.community.communityPage
import app.community.handlers.CreatePostOptionsFragment
import app.elnonia.ActiveOffersFragment
import app.elnonia.ShareBottomSheet
import app.model2.ShareObject
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.telnonex.AppRun
import com.telnonex.AppRun.idleUntil
import com.telnonex.AppTestRunner
import com.telnonex.HomeBaseActivity
import com.telnonex.R
import com.telnonex.ui.ProfileFragment
import com.telnonex.ui.telnonex2.ElnoNiaProfileFragment
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The beauty-creator programme from a signed-in start: joining, approval, the profile's tabs, points. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreatorTest {

    /**
     * A getter, so every use reaches the creator store of the backend AppRun currently holds.
     */
    private val creator get() = AppRun.backend.creator()

    private fun home(number: String): HomeBaseActivity = AppRun.home(number).get()

    /** The screen the navigation host shows. */
    private fun shown(home: HomeBaseActivity): Fragment =
        home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** Opens the creator tab; the screen it routes to once the member's status has come. */
    private fun creatorTab(home: HomeBaseActivity, destination: Int): Fragment {
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!
        // Selecting home first makes the next line a change of item, so the creator tab routes
        // again even when it was already chosen, as in the second `pendingShown` call.
        tabs.selectedItemId = R.id.nav_home
        tabs.selectedItemId = R.id.elnoNiaBaseFragment
        // The failure message names the destination reached instead.
        assertTrue("at ${home.navController.currentDestination}", idleUntil { home.navController.currentDestination?.id == destination })
        // Drains the main looper so the destination fragment has created its view before it is
        // returned.
        shadowOf(Looper.getMainLooper()).idle()
        return shown(home)
    }

    /** The page's link, followed as the web view hands it to the app. */
    private fun follow(web: WebView, url: String) {
        // A main-frame GET with a user gesture, no redirect and no headers, the shape of a link
        // tapped inside the page.
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        // Calls the client's override directly, so the app's link handling runs without any page
        // being loaded.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request)
    }

    @Test
    fun joiningPutsTheMemberOnPendingAndTheTabShowsIt() {
        val number = "9876500201"
        val home = home(number)
        val web = creatorTab(home, R.id.webViewFragment).requireView().findViewById<WebView>(R.id.myGlammWebView)!!
        // A member who has not joined is sent to the pending page on first opening the tab.
        assertEquals("https://www.shop.example/beauty-pending", shadowOf(web).lastLoadedUrl)
        // The `applied=true` query is what marks the application as sent.
        follow(web, "https://www.shop.example/beauty-pending?applied=true")
        // The status lands both in the shared preferences and, on the next line, in the backend.
        assertTrue(idleUntil { PrefsHolder.mSharePref.getString("beauty_creator", null) == "pending" })
        assertEquals("pending", creator.status(number))
        // The tab again, and a later start: each shows the pending page.
        pendingShown(home)
        // A fresh start from the restart intent must still show the review page, so the status is
        // read back rather than held only in the first activity.
        pendingShown(Robolectric.buildActivity(HomeBaseActivity::class.java, AppRun.restart()!!).setup().get())
    }

    /** The creator tab of a member whose application was approved: the creator's profile. */
    private fun approvedProfile(number: String): Pair<HomeBaseActivity, ElnoNiaProfileFragment> {
        val home = AppRun.creatorProfile(number)
        return home to shown(home) as ElnoNiaProfileFragment
    }

    /**
     * Walks the tree depth first; an EditText is a TextView, so its text is included too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Saves a PNG of the screen laid out at the display's size. */
    private fun save(screen: View, name: String) {
        // Measures exactly at the display's width and height and lays out to match, so a sheet or
        // fragment view that was never laid out still gives a full-size image.
        val metrics = screen.resources.displayMetrics
        screen.rootView.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
        screen.rootView.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        AppRun.png(screen, name)
    }

    private fun pendingShown(home: HomeBaseActivity) {
        val web = creatorTab(home, R.id.webViewFragment).requireView().findViewById<WebView>(R.id.myGlammWebView)!!
        // The load may come after routing, so it is waited for; a pending member is shown the
        // review page.
        assertTrue(idleUntil { shadowOf(web).lastLoadedUrl == "https://www.shop.example/beauty-review" })
    }

    @Test
    fun pointsTheBackendHoldsForTheMemberShowOnTheProfile() {
        val number = "9876500202"
        AppRun.backend.addUser(number, "Asha")
        creator.addPoints(number, 120, "Campaign post")
        // 120 earned minus 20 redeemed leaves the 100 checked below.
        creator.addPoints(number, -20, "Redeemed")
        val home = home(number)
        home.navController.navigate(R.id.nav_profile)
        shadowOf(Looper.getMainLooper()).idle()
        val profile = shown(home) as ProfileFragment
        // The balance appears in the view bound as `emailText`.
        assertTrue(idleUntil { profile.dataBinding.emailText.text.toString() == "100" })
        assertEquals(100, home.destination.value!!.data!!.currentBalance)
    }

    @Test
    fun anApprovedCreatorSeesTheProfileTabsAndCopiesAnOffersCode() {
        val number = "9876500203"
        AppRun.backend.addUser(number, "Asha")
        // Two offers ending in five and three days and one that ended yesterday; only the first
        // two should be listed.
        creator.addOffer(number, "Lipstick 20% off", "GLOW20", "On every lipstick", LocalDate.now().plusDays(5))
        creator.addOffer(number, "Kajal 10% off", "KAJAL10", "On every kajal", LocalDate.now().plusDays(3))
        creator.addOffer(number, "Old offer", "OLD10", "Ran out", LocalDate.now().minusDays(1))
        creator.addPoints(number, 40, "Campaign post")
        // This default is the address Shop now must open at the end of the test.
        FirebaseRemoteConfig.getInstance().setDefaults(mapOf("offer_redirect_url" to "https://www.shop.example/offers"))
        val (home, profile) = approvedProfile(number)
        val view = profile.requireView()
        val tabs = view.findViewById<TabLayout>(R.id.tab_layout)!!
        assertEquals(listOf("Campaigns", "Community", "Offers"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString().trim() })
        // The 40 points seeded above.
        assertTrue(idleUntil { view.findViewById<TextView>(R.id.glammpoint_value)!!.text.toString() == "40" })

        // Index 2 is the Offers tab, as the title check above shows.
        tabs.getTabAt(2)!!.select()
        val pager = view.findViewById<ViewPager2>(R.id.view_pager)!!
        assertEquals(2, pager.currentItem)
        val offers = profile.childFragmentManager.fragments.filterIsInstance<ActiveOffersFragment>().single()
        val list: RecyclerView = offers.binding.recyclerView
        // Only the running offers are listed.
        assertTrue(idleUntil { list.adapter?.itemCount == 2 && list.childCount == 2 })
        val row = list.getChildAt(0)
        // The first row is the first offer added.
        assertEquals("Lipstick 20% off", row.findViewById<TextView>(R.id.title)!!.text.toString())
        save(view, "creator-profile-offers")
        // Each offer shows its Shop now button and a copy button with its word; the next offer follows at once.
        assertTrue(row.findViewById<View>(R.id.btn_offer_shop_now)!!.let { it.isShown && it.width > 0 })
        assertTrue(texts(row).contains("Copy code"))
        // No gap: the second row's top equals the first row's bottom.
        assertEquals(row.bottom, list.getChildAt(1).top)

        row.findViewById<View>(R.id.iv_copy_code)!!.performClick()
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy button puts the row's code, GLOW20, on the clipboard.
        assertEquals("GLOW20", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Shop now opens the offers' product page.
        row.findViewById<View>(R.id.btn_offer_shop_now)!!.performClick()
        val shop = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, shop.action)
        assertEquals("https://www.shop.example/offers", shop.dataString)
    }

    @Test
    fun aCreatorWithNoRunningOfferSeesTheOffersTabsEmptyState() {
        val number = "9876500207"
        AppRun.backend.addUser(number, "Asha")
        // Only an ended offer, so nothing is running and the empty state must show.
        creator.addOffer(number, "Old offer", "OLD10", "Ran out", LocalDate.now().minusDays(1))
        val (_, profile) = approvedProfile(number)
        profile.requireView().findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(2)!!.select()
        val offers = profile.childFragmentManager.fragments.filterIsInstance<ActiveOffersFragment>().single()
        val empty = offers.binding.cardView.rootLayout
        assertTrue(idleUntil { empty.visibility == View.VISIBLE })
        assertEquals(View.GONE, offers.binding.recyclerView.visibility)
        assertTrue(texts(empty).contains("No offers right now"))
    }

    @Test
    fun theShareSheetsCopyPutsThePollsLinkOnTheClipboard() {
        // The poll is added before the profile opens so the community feed loads it.
        val pollId = AppRun.backend.community().addPoll("Priya", "Which shade for tonight?", "Ruby red", "Soft nude")
        val (home, profile) = approvedProfile("9876500204")
        val feed = communityPage(home)
        val list = feed.requireView().findViewById<RecyclerView>(R.id.rvCommunity)!!
        fun poll() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains("Which shade for tonight?") }
        // Saves a PNG on every try; `poll()` stays null until the poll's row is bound.
        assertTrue(idleUntil { save(profile.requireView(), "creator-community"); poll() != null })
        poll()!!.findViewById<View>(R.id.shareLayout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is found by the tag of its simple class name.
        val sheet = feed.childFragmentManager.findFragmentByTag(ShareBottomSheet::class.java.simpleName) as ShareBottomSheet
        val apps = sheet.requireView().findViewById<RecyclerView>(R.id.rvApps)!!
        save(sheet.requireView(), "creator-share-sheet")
        // The last row copies; nothing else is installed here but the messages row.
        val rows = (0 until apps.childCount).map { apps.getChildAt(it) }
        // Two rows only: the messages row and the copy row.
        assertEquals(listOf("Message", "Copy link"), rows.map { it.findViewById<TextView>(R.id.text)!!.text.toString() })
        rows.last().findViewById<View>(R.id.holder)!!.performClick()
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text is the share title followed by the short link ending in the poll's id.
        assertEquals("Poll Sharing https://s.shop.example/$pollId", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theShareSheetsMessageRowWithNoSmsAppKeepsTheAppRunning() {
        val home = home("9876500772")
        // With activity checking on, Robolectric throws when a started intent has no activity to
        // handle it, which stands in for a device without an SMS app.
        shadowOf(home.application).checkActivities(true)
        // The sheet is built directly with a share object and shown on home's fragment manager.
        val sheet = ShareBottomSheet().apply { arguments = bundleOf("share_object" to ShareObject("Poll", "Poll Sharing")) }
        sheet.show(home.supportFragmentManager, ShareBottomSheet::class.java.simpleName)
        shadowOf(Looper.getMainLooper()).idle()
        val message = sheet.requireView().findViewById<RecyclerView>(R.id.rvApps)!!.getChildAt(0)
        assertEquals("Message", message.findViewById<TextView>(R.id.text)!!.text.toString())
        message.findViewById<View>(R.id.holder)!!.performClick()
        // The sheet still being visible shows the failed start neither crashed nor closed it.
        assertTrue(sheet.isVisible)
    }

    @Test
    fun theCommunityTabsCreateButtonOffersPostPollAndQuestion() {
        val (home, profile) = approvedProfile("9876500205")
        val view = profile.requireView()
        val fab = view.findViewById<View>(R.id.fab_post)!!
        // The create button is hidden on the Campaigns tab and shows once the Community tab at
        // index 1 is selected.
        assertEquals(View.GONE, fab.visibility)
        view.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        assertEquals(View.VISIBLE, fab.visibility)
        // It stands above the bottom bar.
        shadowOf(Looper.getMainLooper()).idle()
        // A view's top edge in screen coordinates, the y entry of its on-screen location.
        val top = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        // The button's bottom must sit at or above the bottom bar's top.
        assertTrue(top(fab) + fab.height <= top(home.findViewById(R.id.bottomAppBar)!!))
        fab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = home.supportFragmentManager.findFragmentByTag(CreatePostOptionsFragment::class.java.simpleName) as CreatePostOptionsFragment
        val options = sheet.binding.recyclerView
        save(sheet.requireView(), "creator-create-options")
        val rows = (0 until options.childCount).map { options.getChildAt(it) }
        // Each option row holds exactly one label; `single` fails the test otherwise.
        assertEquals(listOf("Create a post", "Create a poll", "Ask a question"), rows.map { texts(it).single() })
    }
}
