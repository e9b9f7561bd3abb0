/*
 * Robolectric tests of the affiliate tab for a programme member: the dashboard lists, storefront
 * link shortening, the FAQ, order and earnings totals, promotions with image viewing and
 * downloads, the orders filter and the payouts list. dashboard signs a number in, joins it to the
 * programme in the backend, marks home's first-start guide as seen, starts the home activity and
 * selects the affiliate tab, then waits for the page container to show. Tests seed the backend
 * before calling dashboard, which loads on opening, and wait with idleUntil for later asynchronous
 * loads. A promotion's details are also opened by deep links sent to the kept controller.
 */
package com.telnonex.money

import android.Manifest
import android.app.DatePickerDialog
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telnonex.AppRun
import com.telnonex.AppRun.idleUntil
import com.telnonex.HomeBaseActivity
import com.telnonex.R
import app.home.ViewIds
import app.banking.PrefsManager
import app.navigation.destination.DeeplinkHandler
import com.telnonex.ui.telnonex2.ImageCarouselActivity
import app.affiliate.AffiliateCampaignAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.telnonex.AppTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import java.time.LocalDate

/** The affiliate tab from a signed-in start, for a member of the programme. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AffiliateDashboardTest {

    /**
     * A getter, so each use asks the backend for its affiliate routes again.
     */
    private val affiliate get() = AppRun.backend.affiliate()
    /**
     * Kept so tests can send new intents to the running activity.
     */
    private lateinit var controller: ActivityController<HomeBaseActivity>

    private fun dashboard(number: String): HomeBaseActivity {
        AppRun.signIn(number)
        // Joining before the activity starts makes the tab open as a member's dashboard.
        affiliate.join(number)
        // The member has been through home's first-start guide.
        PrefsManager(RuntimeEnvironment.getApplication()).mForEverSharePref.edit().putBoolean("heph_spotlight", true).apply()
        // AppRun.restart() gives the launch intent the home activity starts with.
        controller = Robolectric.buildActivity(HomeBaseActivity::class.java, AppRun.restart()!!).setup()
        val home = controller.get()
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.selectedItemId = R.id.affiliateProgramFragment
        // The page container showing is the sign the dashboard can be read.
        assertTrue(idleUntil { home.findViewById<View>(R.id.nsvContainer)?.visibility == View.VISIBLE })
        return home
    }

    /**
     * Item count of the list's adapter, 0 while it has none; throws if the list is absent.
     */
    private fun HomeBaseActivity.rows(id: Int) = findViewById<RecyclerView>(id)!!.adapter?.itemCount ?: 0

    @Test
    fun dashboardListsTheLiveCampaignsAndRecentPayouts() {
        val number = "9876500201"
        AppRun.backend.addUser(number, "Asha")
        // The first two campaigns are added with 1 and shown, the third with 0 and not.
        affiliate.addCampaign("Summer glow", "p/glow", 1, "2021-05-01")
        affiliate.addCampaign("Lip tint", "p/tint", 1, "2021-05-03")
        affiliate.addCampaign("Winter sale", "p/sale", 0, "2021-01-01")
        // One payout seeded for this number, so one recent payout row is expected.
        affiliate.addPayout(number, 150000.0, 1, "2021-04-01", "2021-04-30")
        val home = dashboard(number)
        // Live campaigns only (other tests add theirs to the same backend).
        val titles = { (home.findViewById<RecyclerView>(R.id.rvPromotions)!!.adapter as AffiliateCampaignAdapter).snapshot().items.map { it.title } }
        assertTrue(idleUntil { titles().containsAll(listOf("Summer glow", "Lip tint")) })
        // Read once, after the wait above has seen both live titles.
        assertTrue("Winter sale" !in titles())
        assertTrue(idleUntil { home.rows(R.id.rv_recent_payout) == 1 })
        // The page ends above the bottom bar and its centre button, so its last row can be read.
        val top = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        val page = home.findViewById<View>(R.id.nsvContainer)!!
        // The page's bottom must not pass the top of the centre button.
        assertTrue(top(page) + page.height <= top(home.findViewById(R.id.fab)!!))
        val root = home.window.decorView
        // Drawn at the window's laid-out size into a new bitmap.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Creates the folder on first use, before the file is opened.
        File("target/screenshots").mkdirs()
        File("target/screenshots/affiliate_dashboard.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Types url and taps the field's arrow, as the user submits it. */
    private fun HomeBaseActivity.submit(url: String) {
        // The URL field, which reports a refused URL in tvErrorUrl and shows the short link in
        // txtCampaignUrl.
        val field = findViewById<EditText>(R.id.tietMyGlammUrl)!!
        field.setText(url)
        // One pixel inside the field's right edge, where the arrow sits.
        val x = (field.right - 1).toFloat()
        // Only an ACTION_UP is dispatched, at that x and y 1, the event a finger lifted on the
        // arrow ends with.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1f, 0))
    }

    @Test
    fun aStorefrontUrlBecomesAShortLinkAndAnotherIsRefused() {
        val home = dashboard("9876500202")
        // A URL off the backend's base URL is refused, and the error line shows.
        home.submit("https://example.org/p/glow")
        assertTrue(idleUntil { home.findViewById<View>(R.id.tvErrorUrl)!!.visibility == View.VISIBLE })
        // The same path on the backend's own base URL is accepted.
        home.submit(AppRun.backend.baseUrl() + "p/glow")
        val link = home.findViewById<TextView>(R.id.txtCampaignUrl)!!
        // The short link is the base URL followed by s/.
        assertTrue(idleUntil { link.text.startsWith(AppRun.backend.baseUrl() + "s/") })
        // The error line is hidden again after the accepted URL.
        assertTrue(home.findViewById<View>(R.id.tvErrorUrl)!!.visibility != View.VISIBLE)
    }

    @Test
    fun theFaqOpensAnAnswerRenderedFromMarkdown() {
        // The answer carries Markdown bold.
        affiliate.addFaq("affiliate-faq", "When am I paid?", "Payouts reach your **bank account** every month.")
        val home = dashboard("9876500203")
        val faq = home.findViewById<RecyclerView>(ViewIds.acordionRecylerView)!!
        assertTrue(idleUntil { (faq.adapter?.itemCount ?: 0) > 0 })
        // Only rows laid out now are searched, so the question must be among the visible children.
        val row = (0 until faq.childCount).map { faq.getChildAt(it) }
            .first { it.findViewById<TextView>(ViewIds.tvHeader)!!.text.toString() == "When am I paid?" }
        // Tapping the header unfolds the answer.
        row.findViewById<View>(ViewIds.tvHeader)!!.performClick()
        assertEquals(View.VISIBLE, row.findViewById<View>(ViewIds.childParent)!!.visibility)
        // The ** markers are gone, so the answer was rendered from Markdown, not shown raw; trim
        // drops surrounding whitespace.
        assertEquals("Payouts reach your bank account every month.",
            row.findViewById<TextView>(ViewIds.tvDescription)!!.text.toString().trim())
    }

    @Test
    fun anAnswerOpensOnOneTapAfterTheListIsShownAgain() {
        affiliate.addFaq("affiliate-faq", "Can I change my bank?", "Yes, from My Money.")
        val home = dashboard("9876500251")
        val faq = home.findViewById<RecyclerView>(ViewIds.acordionRecylerView)!!
        // A lambda, so each call finds the row again after a rebind may have replaced the child
        // views.
        val row = { (0 until faq.childCount).map { faq.getChildAt(it) }
            .first { it.findViewById<TextView>(ViewIds.tvHeader)!!.text.toString() == "Can I change my bank?" } }
        assertTrue(idleUntil { (faq.adapter?.itemCount ?: 0) > 0 })
        // The first tap unfolds the answer before the rebind.
        row().findViewById<View>(ViewIds.tvHeader)!!.performClick()
        // The list binds its rows again (as when the answers arrive again): the row shows folded
        faq.adapter!!.notifyDataSetChanged()
        // After the rebind the row shows folded.
        assertTrue(idleUntil { row().findViewById<View>(ViewIds.childParent)!!.visibility != View.VISIBLE })
        // One tap must open it again, so the row's state follows the rebind.
        row().findViewById<View>(ViewIds.tvHeader)!!.performClick()
        assertEquals(View.VISIBLE, row().findViewById<View>(ViewIds.childParent)!!.visibility)
    }

    @Test
    fun ordersAndEarningsShowForAllTimeAndForTheLastPeriod() {
        val number = "9876500204"
        AppRun.backend.addUser(number, "Asha")
        // Dates are relative to today, so the periods below always split the two orders the same
        // way.
        val today = LocalDate.now()
        // Earnings are in hundredths of a rupee: 20000 and 5000 sum to 25000, shown as ₹250 for
        // two orders.
        affiliate.addOrder(number, 99900, 20000, today.toString())
        // The first day of the previous month: inside the last period, outside the current one.
        affiliate.addOrder(number, 49900, 5000, today.withDayOfMonth(1).minusMonths(1).toString())
        val home = dashboard(number)
        val orders = home.findViewById<TextView>(R.id.orderValue)!!
        val earnings = home.findViewById<TextView>(R.id.earningsValue)!!
        assertTrue(idleUntil { orders.text.toString() == "2" && earnings.text.toString() == "₹250" })
        // The period list: all time, last period, current period, a custom range.
        val periods = home.findViewById<AutoCompleteTextView>(R.id.filled_exposed_dropdown)!!
        // Calls the dropdown's listener at position 1, the last period, as a choice from its list
        // would; the parent view is null.
        periods.onItemClickListener.onItemClick(null, periods, 1, 1)
        // Only the previous month's order remains: one order, 5000 hundredths shown as ₹50.
        assertTrue(idleUntil { orders.text.toString() == "1" && earnings.text.toString() == "₹50" })
    }

    /** This view and those under it of type. */
    private fun <T : View> View.all(type: Class<T>): List<T> =
        listOfNotNull(type.takeIf { it.isInstance(this) }?.cast(this)) +
            if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all(type) } else emptyList()

    /**
     * Null when the view is absent, so a comparison fails instead of throwing.
     */
    private fun HomeBaseActivity.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    @Test
    fun aPromotionOpensWithItsImagesToViewAndDownload() {
        val number = "9876500205"
        val base = AppRun.backend.baseUrl()
        // The returned id is what the promotion deep links below are built from.
        val id = affiliate.addCampaign("Monsoon kit", "p/kit", 1, "2022-06-01")
        // The hyphenated type key shows as a label with spaces and each word capitalised, as the
        // assertion below expects.
        affiliate.addCampaignImage(id, "image", "instagram-post", base + "media/kit.png", "kit.png")
        affiliate.addCampaignImage(id, "video", "facebook-video", base + "media/kit.mp4", "kit.mp4")
        val home = dashboard(number)
        val promotions = home.findViewById<RecyclerView>(R.id.rvPromotions)!!
        assertTrue(idleUntil { promotions.all(TextView::class.java).any { it.text.toString() == "Monsoon kit" } })
        // Clicks the campaign item layout that holds the title, not the title text itself.
        promotions.all(View::class.java).first { it.id == ViewIds.clCampaignItemLayout && it.all(TextView::class.java).any { t -> t.text.toString() == "Monsoon kit" } }.performClick()
        // Two children, one per image added.
        assertTrue(idleUntil { home.findViewById<RecyclerView>(ViewIds.rvCampaignImages)?.childCount == 2 })
        val images = home.findViewById<RecyclerView>(ViewIds.rvCampaignImages)
        assertEquals("Monsoon kit", home.text(ViewIds.tvCampaignTitle))
        assertEquals(listOf("Instagram Post", "Facebook Video"), images!!.all(TextView::class.java).filter { it.id == ViewIds.tvCampaignImagesType }.map { it.text.toString() })
        AppRun.png(home.window.decorView, "affiliate_promotion")

        // The view icon of the first image starts the image carousel.
        images.getChildAt(0).findViewById<View>(ViewIds.ivViewImage)!!.performClick()
        val viewer = AppRun.startedBy(home)!!
        assertEquals(ImageCarouselActivity::class.java.name, viewer.component!!.className)
        // The carousel receives that image's URL as imageUrl.
        assertEquals(base + "media/kit.png", viewer.getStringExtra("imageUrl"))

        // Storage permission is granted up front so the download goes ahead without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        images.getChildAt(0).findViewById<View>(ViewIds.ivDownload)!!.performClick()
        // The shadow download manager records enqueued requests instead of downloading.
        val downloads = shadowOf(home.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertTrue(idleUntil { downloads.requestCount == 1 })
        val request = shadowOf(downloads.getRequest(0))
        // The request carries the image's URL and its file name as title.
        assertEquals(base + "media/kit.png", request.uri.toString())
        assertEquals("kit.png", request.title)
        // Shown among the toasts once the download is queued: the sign-in's own toast may come after it.
        assertTrue(idleUntil { ShadowToast.showedToast(home.getString(R.string.file_downloaded)) })
    }

    @Test
    fun aPromotionLinkOpensTheFetchedPromotionAndAnUnknownOneTheEmptyState() {
        val id = affiliate.addCampaign("Festive glow", "p/festive", 1, "2021-02-01")
        affiliate.addCampaignImage(id, "image", "whatsapp-status-image", AppRun.backend.baseUrl() + "media/festive.png", "festive.png")
        val home = dashboard("9876500206")
        // Builds a promotion deep link for a campaign id.
        val link = { campaign: String -> Intent(Intent.ACTION_VIEW, DeeplinkHandler.buildUri(listOf("affiliate_promotion"), mapOf("campaignId" to campaign))) }
        // newIntent delivers the link to the running home activity, which opens the promotion's
        // details.
        controller.newIntent(link(id))
        assertTrue(idleUntil { home.text(ViewIds.tvCampaignTitle) == "Festive glow" })
        assertTrue(idleUntil { home.findViewById<RecyclerView>(ViewIds.rvCampaignImages)?.childCount == 1 })
        // The one image's type key shows as its label.
        assertEquals("WhatsApp Status Image", home.text(ViewIds.tvCampaignImagesType))

        // An id the backend does not know leads to the empty state.
        controller.newIntent(link("camp-gone"))
        assertTrue(idleUntil { home.findViewById<View>(ViewIds.emptyState)?.visibility == View.VISIBLE })
        assertEquals(home.getString(R.string.affiliate_details_empty_title), home.text(ViewIds.tvEmptyTitle))
        // The empty state's button returns to the affiliate dashboard.
        home.findViewById<View>(ViewIds.btnEmptyCTA)!!.performClick()
        assertTrue(idleUntil { home.navController.currentDestination?.id == R.id.affiliateProgramFragment })
    }

    @Test
    fun aDownloadedImageIsSavedUnderItsFileNameInDownloads() {
        val base = AppRun.backend.baseUrl()
        val id = affiliate.addCampaign("Rain kit", "p/rain", 1, "2022-07-01")
        affiliate.addCampaignImage(id, "image", "instagram-post", base + "media/rain.png", "rain.png")
        val home = dashboard("9876500261")
        // The deep link opens the details without going through the dashboard list.
        controller.newIntent(Intent(Intent.ACTION_VIEW, DeeplinkHandler.buildUri(listOf("affiliate_promotion"), mapOf("campaignId" to id))))
        assertTrue(idleUntil { home.findViewById<RecyclerView>(ViewIds.rvCampaignImages)?.childCount == 1 })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        home.findViewById<RecyclerView>(ViewIds.rvCampaignImages)!!.getChildAt(0).findViewById<View>(ViewIds.ivDownload)!!.performClick()
        val downloads = shadowOf(home.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertTrue(idleUntil { downloads.requestCount == 1 })
        // Saved in the public Downloads folder under the file name the image was added with.
        assertEquals(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "rain.png"),
            File(shadowOf(downloads.getRequest(0)).destination.path!!))
    }

    /** Picks a date in the date picker that tapping field opens. */
    private fun pick(field: View, date: LocalDate) {
        // Tapping the field opens a DatePickerDialog, the latest dialog.
        field.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based: May, monthValue 5, is passed as 4.
        picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        // Confirming delivers the date to the dialog's listener.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles so work posted by the listener runs before the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theOrdersFilterNarrowsTheHistory() {
        val number = "9876500207"
        AppRun.backend.addUser(number, "Asha")
        val today = LocalDate.now()
        // Each addOrder returns a value that shows in the history, checked below.
        val recent = affiliate.addOrder(number, 99900, 9990, today.toString(), "15")
        val earlier = affiliate.addOrder(number, 49900, 4990, today.minusDays(10).toString(), "12")
        // Forty days back, outside the fifteen-day range picked below.
        val old = affiliate.addOrder(number, 29900, 2990, today.minusDays(40).toString(), "15")
        val home = dashboard(number)
        assertTrue(idleUntil { home.text(R.id.orderValue) == "3" })
        // The orders figure opens the order history.
        home.findViewById<View>(R.id.ordersLayout)!!.performClick()
        // Re-read on each call, since navigation may replace the fragment and its view.
        val history = { home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!.view!! }
        // The history holds exactly one RecyclerView.
        val rows = { history().all(RecyclerView::class.java).single().adapter?.itemCount ?: 0 }
        val shown = { history().all(TextView::class.java).joinToString("|") { it.text } }
        // The header, then the three orders with their statuses.
        assertTrue(idleUntil { rows() == 4 })
        // Each order's returned value shows, plus both statuses.
        assertTrue(listOf(recent, earlier, old, "Delivered", "Confirmed").all { shown().contains(it) })
        AppRun.png(home.window.decorView, "affiliate_orders")

        // The toolbar's filter action opens the date-range dialog.
        home.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.menu_filter_action, 0)
        val filter = ShadowDialog.getLatestDialog()
        // From fifteen days back to today keeps the orders of today and ten days back and drops
        // the one forty days back.
        pick(filter.findViewById(R.id.tvFromDate)!!, today.minusDays(15))
        pick(filter.findViewById(R.id.tvToDate)!!, today)
        // Waits for the dialog window to be laid out, since a zero-width view can't be drawn.
        assertTrue(idleUntil { filter.window!!.decorView.width > 0 })
        AppRun.png(filter.window!!.decorView, "affiliate_orders_filter")
        filter.findViewById<View>(R.id.applybtn)!!.performClick()
        // The list reloads once the filter has stayed half a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The header plus the two orders in range.
        assertTrue(idleUntil { rows() == 3 })
        assertTrue(shown().contains(recent) && shown().contains(earlier) && !shown().contains(old))

        // A range without orders shows the empty state for a filter.
        home.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.menu_filter_action, 0)
        val again = ShadowDialog.getLatestDialog()
        // Thirty to twenty days back holds none of the orders at 0, 10 and 40 days.
        pick(again.findViewById(R.id.tvFromDate)!!, today.minusDays(30))
        pick(again.findViewById(R.id.tvToDate)!!, today.minusDays(20))
        again.findViewById<View>(R.id.applybtn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(idleUntil { history().findViewById<View>(ViewIds.emptyState)?.visibility == View.VISIBLE })
        // The empty state is the filter's one, named by its title string.
        assertEquals(home.getString(R.string.no_records_found_affiliate_title), history().findViewById<TextView>(ViewIds.tvEmptyTitle)!!.text.toString())
    }

    @Test
    fun viewAllListsEachPayoutWithItsPeriod() {
        val number = "9876500208"
        AppRun.backend.addUser(number, "Asha")
        // Two payouts for this number, spanning April to May.
        affiliate.addPayout(number, 150000.0, 2, "2021-04-01", "2021-04-30")
        affiliate.addPayout(number, 90000.0, 1, "2021-05-01", "2021-05-31")
        val home = dashboard(number)
        // Both payouts show as recent rows before view all is tapped.
        assertTrue(idleUntil { home.rows(R.id.rv_recent_payout) == 2 })
        // View all opens the full payouts list.
        home.findViewById<View>(R.id.tvViewAll)!!.performClick()
        assertTrue(idleUntil { home.findViewById<RecyclerView>(R.id.rvPayouts)?.adapter?.itemCount == 2 })
        val shown = home.findViewById<View>(R.id.rvPayouts)!!.all(TextView::class.java).joinToString("|") { it.text }
        // Dates show as day, short month and year: 2021-04-01 becomes 01 Apr 2021, the first
        // payout's start, and 2021-05-31 becomes 31 May 2021, the second's end.
        assertTrue(shown, shown.contains("01 Apr 2021") && shown.contains("31 May 2021"))
        AppRun.png(home.window.decorView, "affiliate_payouts")
    }
}
