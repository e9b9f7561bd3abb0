/*
 * Drives the My Money screens of a signed-in user against the local backend: the totals header,
 * the campaign and affiliate tabs, the campaign filter dialog, and the bank and KYC form. Each
 * test seeds payments or a user through AppRun.backend before any screen opens, because the
 * screens load their data when they start. myMoney is the shared entry point: it signs in,
 * restarts into home and follows the drawer to MyPaymentActivity. The view helpers walk the view
 * tree instead of using ids, since tab lists and dialog contents are created late. The results are
 * polled with idleUntil, and save renders screenshots through AppRun.png.
 */
package com.telnonex.money

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EditFormBinding
import com.telnonex.AppRun
import com.telnonex.AppRun.idleUntil
import com.telnonex.HomeBaseActivity
import com.telnonex.R
import com.telnonex.ui.MyPaymentActivity
import com.telnonex.ui.PaymentDetailEdit
import org.junit.Assert.assertEquals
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
import java.time.LocalDate

/** My Money from a signed-in start: totals, both tabs, the filter, and the bank and KYC form. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MyMoneyTest {

    /**
     * A getter, not a stored value, so each use asks AppRun.backend for its money store again.
     */
    private val money get() = AppRun.backend.money()

    /** Signs number in, restarts into home and opens My payments from the drawer. */
    private fun myMoney(number: String): MyPaymentActivity {
        AppRun.signIn(number)
        // AppRun.restart yields the intent the app launches next, which for a signed-in user is
        // home, as SignInTest checks; setup runs create, start and resume.
        val home = Robolectric.buildActivity(HomeBaseActivity::class.java, AppRun.restart()!!).setup().get()
        home.navView.menu.performIdentifierAction(R.id.nav_mypayments, 0)
        return AppRun.open(home, MyPaymentActivity::class.java)
    }

    /**
     * Counts the items of the first RecyclerView under the page's fragment; it gives 0 while the
     * fragment has no view or no adapter yet, so idleUntil just keeps polling.
     */
    private fun MyPaymentActivity.rows(page: Int): Int =
        fragments[page].view?.find(RecyclerView::class.java)?.adapter?.itemCount ?: 0

    /**
     * Depth-first and self-first: the root itself is checked before its children, and the first
     * match in child order wins.
     */
    private fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
        else -> null
    }

    /**
     * Gathers the text of every TextView under view, hidden ones included, in tree order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Dialog windows may not be laid out yet. 720 by 1280 px is the 360dp by 640dp of the Config
     * qualifier at xhdpi's factor of 2, and AT_MOST lets the height wrap its content.
     */
    private fun save(root: View, name: String) {
        if (root.width == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        }
        AppRun.png(root, name)
    }

    @Test
    fun myMoneyShowsTotalsAndBothTabsAndTheFilterNarrowsThem() {
        val number = "9876500101"
        // The user must exist before payments are attached to its number.
        AppRun.backend.addUser(number, "Asha")
        money.addPayment(number, "Glow serum launch", "paid", "paid", 1200, "2021-03-10")
        money.addPayment(number, "Lip kit reels", "paid", "pending", 300, "2021-04-02")
        money.addAffiliatePayment(number, 3500, 0, "2021-03-05", "Order commission")
        money.addAffiliatePayment(number, 1000, 1, "2021-03-20", "Payout")
        // Everything is seeded before the screen opens, since it reads totals and lists as it
        // starts.
        val activity = myMoney(number)
        val total = activity.findViewById<TextView>(R.id.subtitle)!!
        // 1200 of paid campaign money and a 25.00 affiliate balance.
        assertTrue(idleUntil { total.text.toString() == "1225" })
        // Both campaign payments are listed unfiltered, the pending one too, although only the
        // paid 1200 counts toward the total.
        assertEquals(2, activity.rows(0))
        // Moving to page 1 is what brings the affiliate fragment's list in; rows(1) is polled
        // because it fills after the move.
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager)!!.currentItem = 1
        assertTrue(idleUntil { activity.rows(1) == 2 })
        // The affiliate rows read the header's 35.00 and 10.00, in rupees as it does.
        assertTrue(idleUntil { texts(activity.fragments[1].view!!).containsAll(listOf("+ ₹35", "- ₹10")) })
        save(activity.window.decorView, "my_money")

        // Campaign filter: paid only.
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager)!!.currentItem = 0
        activity.findViewById<View>(R.id.ivFilterButton)!!.performClick()
        // The click posts the dialog's showing to the main looper, so it is idled before the
        // dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.paid)!!.performClick()
        save(dialog.window!!.decorView, "my_money_filter")
        // Applying with only paid picked drops the row whose fourth field is pending, leaving 1 of
        // 2.
        dialog.findViewById<View>(R.id.applybtn)!!.performClick()
        assertTrue(idleUntil { activity.rows(0) == 1 })
        // The marker on the filter button shows a filter is in force.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.civFilterApplied)!!.visibility)
    }

    /**
     * The bank and KYC form once it has loaded (edit profile, which opens it, is not in this build yet, so
     * the test starts it as edit profile does).
     */
    private fun paymentForm(): EditFormBinding {
        // setup drives the activity to resumed, which starts the loading of saved bank and KYC
        // details.
        val form = Robolectric.buildActivity(PaymentDetailEdit::class.java,
            Intent(RuntimeEnvironment.getApplication(), PaymentDetailEdit::class.java)).setup().get().dataBinding
        // Waiting for both loads keeps them from overwriting the fields after fill has typed into
        // them.
        assertTrue(idleUntil { form.bankDetails != null && form.kycDetails != null })
        return form
    }

    /**
     * The values go into fields by the binding's names: the holder into cityInput, the bank into
     * emailInput, the account into nameInput, the IFSC into addressInput and the account type into
     * nameLabel; the header's followButton submits.
     */
    private fun EditFormBinding.fill(holder: String, account: String, ifsc: String) {
        cityInput.setText(holder)
        emailInput.setText("State Bank")
        nameInput.setText(account)
        addressInput.setText(ifsc)
        nameLabel.text = "Savings"
        agreeCheck.isChecked = true
        includedHeader.followButton.performClick()
    }

    @Test
    fun bankAndKycDetailsAreSavedAndReadBack() {
        AppRun.signIn("9876500102")
        val form = paymentForm()
        form.fill("Asha Rao", "123456789012", "SBIN0001234")
        // An id appears on bankDetails only once the save has come back from the backend.
        assertTrue(idleUntil { form.bankDetails?.id != null })
        // An identity proof type is saved as it is picked.
        form.counterText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The picker's list is inside a dialog that is never laid out, so it is measured and laid
        // out by hand; without that it has no view holders to click.
        val list = ShadowDialog.getLatestDialog().window!!.decorView.find(RecyclerView::class.java)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The item at position 1 is the one that reads Passport, and it is saved at the moment it
        // is picked, with no submit.
        assertTrue(idleUntil { form.kycDetails?.identityVerificationType == "Passport" })
        save((form.root.context as Activity).window.decorView, "payment_details")

        // A second, fresh form loads from the backend again, so these values show the save was
        // stored, not just kept on screen.
        val again = paymentForm()
        assertTrue(idleUntil { again.cityInput.text.toString() == "Asha Rao" && again.counterText.text.toString() == "Passport" })
        assertEquals("SBIN0001234", again.addressInput.text.toString())
        assertEquals("123456789012", again.nameInput.text.toString())
    }

    @Test
    fun invalidAccountNumberOrIfscIsRefusedWithTheValidatorsMessage() {
        AppRun.signIn("9876500103")
        val form = paymentForm()
        // The empty account number is refused before the IFSC is looked at.
        form.fill("Asha Rao", "", "SBIN0001234")
        assertEquals("Enter Account Number!", ShadowToast.getTextOfLatestToast())
        // Six characters, against the eleven of the IFSC that passes above, get the IFSC message.
        form.fill("Asha Rao", "123456789012", "SBIN01")
        assertEquals("Enter valid IFSC Code!", ShadowToast.getTextOfLatestToast())
        // Neither refused submit reached the backend, so no id was ever assigned.
        assertEquals(null, form.bankDetails?.id)
    }

    @Test
    fun theCampaignFilterNarrowsToThisMonth() {
        val number = "9876500161"
        AppRun.backend.addUser(number, "Asha")
        val today = LocalDate.now()
        money.addPayment(number, "Glow serum launch", "paid", "paid", 1200, "2021-03-10")
        // One payment dated today and one in March 2021, so a this-month range keeps exactly one.
        money.addPayment(number, "Lip kit reels", "paid", "paid", 300, today.toString())
        val activity = myMoney(number)
        assertTrue(idleUntil { activity.rows(0) == 2 })
        activity.findViewById<View>(R.id.ivFilterButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        // A month menu's item ids are month indices, a year menu's the years.
        for ((id, item) in listOf(R.id.from_month to today.monthValue - 1, R.id.from_year to today.year,
                R.id.to_month to today.monthValue - 1, R.id.to_year to today.year)) {
            // Each spinner opens a popup window, and its ListView holds the menu items.
            dialog.findViewById<View>(id)!!.performClick()
            val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.find(ListView::class.java)!!
            // The position whose MenuItem id matches is found and clicked. Months are zero-based,
            // so March is month 2, and first throws if the menu lacks the id.
            list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == item }, 0)
        }
        dialog.findViewById<View>(R.id.applybtn)!!.performClick()
        // From and to both this month leaves only today's payment.
        assertTrue(idleUntil { activity.rows(0) == 1 })
    }
}
