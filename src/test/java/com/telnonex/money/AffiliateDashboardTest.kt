package com.telnonex.money

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telnonex.AppRun
import com.telnonex.AppRun.idleUntil
import com.telnonex.HomeBaseActivity
import com.telnonex.R
import app.home.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.telnonex.AppTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.LocalDate

/** The affiliate tab from a signed-in start, for a member of the programme. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AffiliateDashboardTest {

    private val affiliate get() = AppRun.backend.affiliate()

    private fun dashboard(number: String): HomeBaseActivity {
        AppRun.signIn(number)
        affiliate.join(number)
        val home = Robolectric.buildActivity(HomeBaseActivity::class.java, AppRun.restart()!!).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.selectedItemId = R.id.affiliateProgramFragment
        assertTrue(idleUntil { home.findViewById<View>(R.id.nsvContainer)?.visibility == View.VISIBLE })
        return home
    }

    private fun HomeBaseActivity.rows(id: Int) = findViewById<RecyclerView>(id)!!.adapter?.itemCount ?: 0

    @Test
    fun dashboardListsTheLiveCampaignsAndRecentPayouts() {
        val number = "9876500201"
        AppRun.backend.addUser(number, "Asha")
        affiliate.addCampaign("Summer glow", "p/glow", 1, "2021-05-01")
        affiliate.addCampaign("Lip tint", "p/tint", 1, "2021-05-03")
        affiliate.addCampaign("Winter sale", "p/sale", 0, "2021-01-01")
        affiliate.addPayout(number, 150000.0, 1, "2021-04-01", "2021-04-30")
        val home = dashboard(number)
        assertTrue(idleUntil { home.rows(R.id.rvPromotions) == 2 })
        assertTrue(idleUntil { home.rows(R.id.rv_recent_payout) == 1 })
        val root = home.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screenshots").mkdirs()
        File("target/screenshots/affiliate_dashboard.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Types url and taps the field's arrow, as the user submits it. */
    private fun HomeBaseActivity.submit(url: String) {
        val field = findViewById<EditText>(R.id.tietMyGlammUrl)!!
        field.setText(url)
        val x = (field.right - 1).toFloat()
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1f, 0))
    }

    @Test
    fun aStorefrontUrlBecomesAShortLinkAndAnotherIsRefused() {
        val home = dashboard("9876500202")
        home.submit("https://example.org/p/glow")
        assertTrue(idleUntil { home.findViewById<View>(R.id.tvErrorUrl)!!.visibility == View.VISIBLE })
        home.submit(AppRun.backend.baseUrl() + "p/glow")
        val link = home.findViewById<TextView>(R.id.txtCampaignUrl)!!
        assertTrue(idleUntil { link.text.startsWith(AppRun.backend.baseUrl() + "s/") })
        assertTrue(home.findViewById<View>(R.id.tvErrorUrl)!!.visibility != View.VISIBLE)
    }

    @Test
    fun theFaqOpensAnAnswerRenderedFromMarkdown() {
        affiliate.addFaq("affiliate-faq", "When am I paid?", "Payouts reach your **bank account** every month.")
        val home = dashboard("9876500203")
        val faq = home.findViewById<RecyclerView>(ViewIds.acordionRecylerView)!!
        assertTrue(idleUntil { (faq.adapter?.itemCount ?: 0) > 0 })
        val row = (0 until faq.childCount).map { faq.getChildAt(it) }
            .first { it.findViewById<TextView>(ViewIds.tvHeader)!!.text.toString() == "When am I paid?" }
        row.findViewById<View>(ViewIds.tvHeader)!!.performClick()
        assertEquals(View.VISIBLE, row.findViewById<View>(ViewIds.childParent)!!.visibility)
        assertEquals("Payouts reach your bank account every month.",
            row.findViewById<TextView>(ViewIds.tvDescription)!!.text.toString().trim())
    }

    @Test
    fun ordersAndEarningsShowForAllTimeAndForTheLastPeriod() {
        val number = "9876500204"
        AppRun.backend.addUser(number, "Asha")
        val today = LocalDate.now()
        affiliate.addOrder(number, 99900, 20000, today.toString())
        affiliate.addOrder(number, 49900, 5000, today.withDayOfMonth(1).minusMonths(1).toString())
        val home = dashboard(number)
        val orders = home.findViewById<TextView>(R.id.orderValue)!!
        val earnings = home.findViewById<TextView>(R.id.earningsValue)!!
        assertTrue(idleUntil { orders.text.toString() == "2" && earnings.text.toString() == "₹250" })
        // The period list: all time, last period, current period, a custom range.
        val periods = home.findViewById<AutoCompleteTextView>(R.id.filled_exposed_dropdown)!!
        periods.onItemClickListener.onItemClick(null, periods, 1, 1)
        assertTrue(idleUntil { orders.text.toString() == "1" && earnings.text.toString() == "₹50" })
    }
}
