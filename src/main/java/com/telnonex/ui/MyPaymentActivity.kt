/*
 * Shows the user's money total with two tabs, one for campaign payments and one for affiliate
 * payments, each with its own filter state. onCreate reads the launch extras, starts a fetch on
 * both view models, and shows the sum of the two amounts once their combined LiveData emits. The
 * filter dialog edits local copies of the current tab's filter. On confirm it commits them and
 * either refetches the campaign list through loadFilteredPayments or posts an
 * AffiliatePaymentsFilter. onStart sends the screen analytics every time the screen becomes
 * visible.
 */
package com.telnonex.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants
import com.telnonex.viewmodels.FilterType
import app.common.utils.ext.combine
import app.common.utils.ext.showOverlayIcon
import app.extensions.showToast
import app.home.BaseActivity
import app.analytics2.AdobeTrackStateEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsHelper
import app.analytics2.TrackEvent
import app.logtag.search.SearchLogTag
import app.ui.binding.PaymentFilterDialogBinding
import app.ui.binding.TabbedPagerBinding
import app.dialog.ConnectDialog
import api.model.MyPaymentModel
import affiliate.dashboard.AffiliatePaymentsFilter
import app.profile2.PaymentPageChangeListener
import app.profile2.ProfilePagerAdapter
import app.profile2.setupViewPagerCoroutine
import app.elnonia.PaymentsFragment
import affiliate.payment.ui.AffiliatePaymentFragment
import app.banking.AppConstants
import app.account.PaymentListViewModel as MyPaymentViewModel
import affiliate.viewmodels.AffiliatePaymentViewModel
import affiliate.viewmodels.getMyMoneyCount
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import timber.log.Timber

class MyPaymentActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any use; it comes from the default ViewModelProvider factory,
     * unlike paymentViewModel, which uses viewModelFactory.
     */
    private lateinit var viewModel: MyPaymentViewModel
    /**
     * Stays nullable, so every access is null-safe and setupViewPager returns early when it is
     * null.
     */
    private var binding : TabbedPagerBinding? = null

    /**
     * Created on first access, which is the getMyMoneyCount call in onCreate.
     */
    private val paymentViewModel: AffiliatePaymentViewModel by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory).get(AffiliatePaymentViewModel::class.java)
    }
    /**
     * Stays ALL unless the "filter_type" extra overrides it, and is passed to every
     * fetchPaymentList call.
     */
    private var filterType: FilterType = FilterType.ALL

    /**
     * List order fixes the tab positions: index 0 matches the campaigns title and isFirstTab,
     * index 1 the affiliate title.
     */
    val fragments: List<Fragment> = listOf(
        PaymentsFragment(),
        AffiliatePaymentFragment()
    )

    // Filter state for campaigns tab
    private var fromMonth: Int = 0
    /**
     * Months are 1-based (1 is January) and years are literal; 0 in any of the four means not
     * selected.
     */
    private var fromYear: Int = 0
    private var toMonth: Int = 0
    private var toYear: Int = 0
    /**
     * Codes: 0 all, 1 pending, 2 paid; loadFilteredPayments turns them into status strings.
     */
    private var paidType: Int = 0

    // Filter state for affiliate tab
    private var fromDate: String? = null
    /**
     * Stored as year-month-day built from AppConstants.monthNumbers; null means no date chosen.
     */
    private var toDate: String? = null
    /**
     * Uses the same 0/1/2 radio codes as paidType, but the confirm handler maps them to the
     * affiliate status numbers.
     */
    private var appliedPaidType: Int = 0

    /**
     * Set from the "scrollToAffiliate" extra in onCreate; when true, an extra affiliate page view
     * is tracked.
     */
    var scrollToAffiliate: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.extras?.let { bundle ->
            if (bundle.containsKey("filter_type")) {
                // When the key is present, its value must be a FilterType, because the cast is
                // non-nullable.
                filterType = bundle.getSerializable("filter_type") as FilterType
            }
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_mypayment)
        viewModel = ViewModelProvider(this).get(MyPaymentViewModel::class.java)

        binding?.toolbarBinding?.badgeImage?.run {
            setOnClickListener { onBackPressed() }
        }

        // Filter button
        binding?.let { dataBinding ->
            dataBinding.toolbarBinding?.coverImage?.apply {
                visibility = View.VISIBLE
                setOnClickListener { showFilterDialog(dataBinding) }
            }
        }

        // Only PAID and BARTER change the title, icon and subtitle; any other type keeps the
        // layout's defaults.
        if (filterType == FilterType.PAID){
            binding?.toolbarBinding?.cardTitle?.text = "My Payments"
            binding?.subtitle?.text = getString(R.string.my_money)

        }else if (filterType == FilterType.BARTER) {
            binding?.toolbarBinding?.cardTitle?.text = getString(R.string.myglammxo_points)
            binding?.icon?.setImageResource(R.drawable.ic_coin_with_bg_medium)
            binding?.subtitle?.text = getString(R.string.myglammxo_points)
        }

        // The progress bar stays visible until the combined observer below first runs.
        binding?.progressBar?.visibility = View.VISIBLE
        // Empty status and dates request the unfiltered list, which matches the reset filter
        // state.
        viewModel.fetchPaymentList("", "", "", filterType)

        paymentViewModel.getMyMoneyCount()

        // A missing extra yields false.
        scrollToAffiliate = if (intent.extras?.containsKey("scrollToAffiliate") == true)
            intent.extras?.getBoolean("scrollToAffiliate") ?: false else false

        if (scrollToAffiliate) {
            AnalyticsHelper.trackPageView(AnalyticsConstants.Screens.MY_MONEY_AFFILIATE.screenName, null)
        }

        // Mutable boxes shared between MoneyUpdater, which writes them, and the observer, which
        // sums them.
        val paymentMoney = Ref.IntRef()
        val affiliateMoney = Ref.IntRef()
        // The observer ignores the emitted value and reads the two refs that MoneyUpdater filled
        // from the latest payment model and affiliate count.
        viewModel.paymentsLiveData.combine(
            paymentViewModel.moneyCount,
            block = MoneyUpdater(paymentMoney,affiliateMoney)
        ).observe(this){ _ ->
            binding?.header?.visibility = View.VISIBLE
            binding?.progressBar?.visibility = View.GONE
            // For example, a payment amount of 150.75 truncates to 150, plus an affiliate count of
            // 30, shows "180".
            binding?.title?.text = "%d".format(paymentMoney.element + affiliateMoney.element)
        }

        setupViewPager()
    }

    private fun setupViewPager() {
        val dataBinding = binding ?: return

        val adapter = ProfilePagerAdapter(
            fragments = fragments,
            fragmentManager = supportFragmentManager,
            lifecycle = lifecycle
        )

        dataBinding.pager.adapter = adapter
        // Keeps every tab alive, which is 2 here; the fallback of 1 avoids 0, which ViewPager2
        // rejects.
        dataBinding.pager.offscreenPageLimit = if (fragments.isNotEmpty()) fragments.size else 1

        if (dataBinding.pager.adapter != null) {
            // Titles follow the fragments order; any other position gets an empty title.
            TabLayoutMediator(dataBinding.tabs, dataBinding.pager) { tab, position ->
                tab.text = when (position) {
                    0 -> getString(R.string.tab_campaigns_payments)
                    1 -> getString(R.string.tab_affiliate_payments)
                    else -> ""
                }
            }.attach()
        }

        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { setupViewPagerCoroutine(this@MyPaymentActivity, dataBinding) }

        dataBinding.pager.registerOnPageChangeCallback(
            PaymentPageChangeListener(this, dataBinding)
        )
    }

    /**
     * Uses the current tab to choose the dialog mode. Every edit goes to local temp copies, so
     * Close or dismissing the dialog discards changes; only Confirm writes them back to the
     * fields.
     */
    private fun showFilterDialog(dataBinding: TabbedPagerBinding) {
        val isFirstTab = dataBinding.pager.currentItem == 0

        var tempFromDate = fromDate
        var tempToDate = toDate
        var tempfromMonth = fromMonth
        var tempfromYear = fromYear
        var temptoMonth = toMonth
        var temptoYear = toYear
        // Seeded from the paid type of the tab being filtered, so each tab reopens with its own
        // selection.
        var tempPaidType = if (isFirstTab) paidType else appliedPaidType

        val dialog = ConnectDialog(this)
        val dialogBinding = PaymentFilterDialogBinding.bind(
            LayoutInflater.from(this).inflate(R.layout.dialog_payment_filter, null, false)
        )
        dialog.setContentView(dialogBinding.root)

        // The radio button ids stay all/pending/paid in both modes. On the affiliate tab the
        // "pending" id is labelled debit and the "paid" id is labelled credit.
        if (isFirstTab) {
            dialogBinding.extraGroup.visibility = View.VISIBLE
            dialogBinding.labelText.text = getString(R.string.mode_of_earning)
            dialogBinding.radioSecond.text = getString(R.string.pending)
            dialogBinding.radioFirst.text = getString(R.string.paid)
        } else {
            dialogBinding.filterGroup.visibility = View.VISIBLE
            dialogBinding.labelText.text = getString(R.string.payment_status)
            dialogBinding.radioSecond.text = getString(R.string.debit)
            dialogBinding.radioFirst.text = getString(R.string.credit)
        }

        val monthList = arrayListOf("January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December")

        // Converts the 1-based stored month to a list index; for example, 3 shows "March".
        if (tempfromMonth > 0) dialogBinding.priceText.text = monthList[tempfromMonth - 1]
        if (temptoMonth > 0) dialogBinding.valueText.text = monthList[temptoMonth - 1]
        if (tempfromYear > 0) dialogBinding.summaryText.text = tempfromYear.toString()
        if (temptoYear > 0) dialogBinding.footerText.text = temptoYear.toString()

        // Date labels are filled only in affiliate mode; a null date shows the placeholder.
        if (!isFirstTab) {
            dialogBinding.actionText.text = tempFromDate ?: "Select Date"
            dialogBinding.infoText.text = tempToDate ?: "Select Date"
        }

        // Maps the stored code to a radio button; codes outside 0..2 leave the group as the layout
        // set it.
        when (tempPaidType) {
            0 -> dialogBinding.radioGroup.check(R.id.all)
            1 -> dialogBinding.radioGroup.check(R.id.pending)
            2 -> dialogBinding.radioGroup.check(R.id.paid)
        }

        // Today is captured once when the dialog opens; both pickers start on it and use it as
        // maxDate, so future dates cannot be picked.
        val calendar: Calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val from = calendar.time

        dialogBinding.actionText.setOnClickListener {
            DatePickerDialog(this, { _, y, m, d ->
                val dayStr = if (d < 10) "0$d" else "$d"
                tempFromDate = "$y-${AppConstants.monthNumbers[m]}-$dayStr"
                dialogBinding.actionText.text = "$dayStr-${AppConstants.monthNumbers[m]}-$y"
            }, year, month, day).apply {
                datePicker.maxDate = from.time
                show()
            }
        }

        dialogBinding.infoText.setOnClickListener {
            // The to-date picker opens only after a from date is chosen; otherwise a toast asks
            // for one.
            if (tempFromDate != null) {
                DatePickerDialog(this, { _, y, m, d ->
                    val dayStr = if (d < 10) "0$d" else "$d"
                    tempToDate = "$y-${AppConstants.monthNumbers[m]}-$dayStr"
                    dialogBinding.infoText.text = "$dayStr-${AppConstants.monthNumbers[m]}-$y"
                }, year, month, day).apply {
                    datePicker.maxDate = from.time
                    show()
                }
            } else {
                showToast("Please Select a From Date")
            }
        }

        dialogBinding.priceText.setOnClickListener { v ->
            PopupMenu(this, v).apply {
                // Item id is the 0-based index, so itemId + 1 gives the 1-based month kept in the
                // state.
                for (i in monthList.indices) menu.add(0, i, menu.size() + 1, monthList[i])
                setOnMenuItemClickListener { item -> tempfromMonth = item.itemId + 1; dialogBinding.priceText.text = monthList[item.itemId]; false }
                show()
            }
        }

        dialogBinding.summaryText.setOnClickListener { v ->
            PopupMenu(this, v).apply {
                // Item ids are the years themselves, from 2010 through the current year, so itemId
                // is stored directly.
                for (i in 2010..year) menu.add(0, i, menu.size() + 1, "$i")
                setOnMenuItemClickListener { item -> tempfromYear = item.itemId; dialogBinding.summaryText.text = "${item.itemId}"; false }
                show()
            }
        }

        dialogBinding.valueText.setOnClickListener { v ->
            PopupMenu(this, v).apply {
                for (i in monthList.indices) menu.add(0, i, menu.size() + 1, monthList[i])
                setOnMenuItemClickListener { item -> temptoMonth = item.itemId + 1; dialogBinding.valueText.text = monthList[item.itemId]; false }
                show()
            }
        }

        dialogBinding.footerText.setOnClickListener { v ->
            PopupMenu(this, v).apply {
                for (i in 2010..year) menu.add(0, i, menu.size() + 1, "$i")
                setOnMenuItemClickListener { item -> temptoYear = item.itemId; dialogBinding.footerText.text = "${item.itemId}"; false }
                show()
            }
        }

        // Keeps tempPaidType in sync with the radio group; it also fires when reset calls
        // check(R.id.all).
        dialogBinding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.all -> tempPaidType = 0
                R.id.pending -> tempPaidType = 1
                R.id.paid -> tempPaidType = 2
            }
        }

        // Clears only the temp values and labels; the applied filters and the indicator stay as
        // they are until Confirm.
        dialogBinding.resetButton.setOnClickListener {
            dialogBinding.priceText.text = "Month"
            dialogBinding.valueText.text = "Month"
            dialogBinding.footerText.text = "Year"
            dialogBinding.summaryText.text = "Year"
            dialogBinding.actionText.text = "Select Date"
            dialogBinding.infoText.text = "Select Date"
            tempfromMonth = 0; temptoMonth = 0; tempfromYear = 0; temptoYear = 0
            tempPaidType = 0; tempFromDate = null; tempToDate = null
            dialogBinding.radioGroup.check(R.id.all)
        }

        // Commits only the current tab's fields, so the other tab's filter is untouched.
        dialogBinding.confirmButton.setOnClickListener {
            if (isFirstTab) {
                fromMonth = tempfromMonth
                fromYear = tempfromYear
                toMonth = temptoMonth
                toYear = temptoYear
                paidType = tempPaidType
                loadFilteredPayments()
            } else {
                fromDate = tempFromDate
                toDate = tempToDate
                appliedPaidType = tempPaidType

                // The "pending" id (debit on this tab) gives status 1, the "paid" id (credit)
                // gives 0, and all gives null.
                val status: Int? = when (appliedPaidType) {
                    1 -> 1
                    2 -> 0
                    else -> null
                }

                binding?.let { updateFilterIndicator(hasAffiliateFilters(), it) }
                val affiliateFilter = AffiliatePaymentsFilter(status, fromDate, toDate)
                // postValue delivers the filter to observers on the main thread later, not
                // synchronously.
                paymentViewModel.selectedFilter.postValue(affiliateFilter)
            }
            dialog.dismiss()
        }

        dialogBinding.closeButton.setOnClickListener { dialog.dismiss() }

        dialog.show()

        // The analytics screen name depends on which tab opened the dialog.
        if (isFirstTab) {
            AnalyticsHelper.trackPageView(AnalyticsConstants.Screens.MY_MONEY_FILTER.screenName, null)
        } else {
            AnalyticsHelper.trackPageView(AnalyticsConstants.Screens.MY_MONEY_AFFILIATE_FILTER.screenName, null)
        }
    }

    /**
     * Converts the campaign filter fields into request arguments and refreshes the indicator
     * before fetching.
     */
    fun loadFilteredPayments() {
        val status = when (paidType) {
            1 -> "pending"
            2 -> "paid"
            else -> ""
        }

        var start = ""
        var end = ""

        // Dates are sent only when all four parts are set; a partial selection falls back to empty
        // strings, which is an unfiltered range. Months are not zero-padded, so month 3 gives
        // "01-3-" followed by the year.
        if (fromMonth > 0 && fromYear > 0 && toMonth > 0 && toYear > 0) {
            start = "01-$fromMonth-$fromYear"
            end = "01-$toMonth-$toYear"
        }

        binding?.let { updateFilterIndicator(hasCampaignFilters(), it) }
        viewModel.fetchPaymentList(status, start, end, filterType)
    }

    /**
     * True when any campaign field differs from its reset value.
     */
    fun hasCampaignFilters() = paidType != 0 || fromMonth > 0 || fromYear > 0 || toMonth > 0 || toYear > 0

    /**
     * True when the paid type is not 0 or either date is set.
     */
    fun hasAffiliateFilters() = appliedPaidType != 0 || fromDate != null || toDate != null

    fun updateFilterIndicator(hasFilters: Boolean, dataBinding: TabbedPagerBinding) {
        // Shows the overlay icon on the toolbar profile image when filters are active.
        dataBinding.toolbarBinding?.profileImage?.showOverlayIcon(hasFilters)
    }

    /**
     * Runs on every start, so the screen events are sent again each time the activity returns to
     * view.
     */
    override fun onStart() {
        super.onStart()
        AnalyticsHelper.trackScreen(AnalyticsConstants.Screens.MY_MONEY)
        // The builder starts non-empty, so a separator always comes before each item, giving
        // "sampleapp-and|my money".
        val strBldr = StringBuilder("sampleapp-and")
        val list = arrayListOf("my money")
        for (obj in list) {
            if (strBldr.isNotEmpty()) strBldr.append("|")
            strBldr.append(obj.toString())
        }
        val eventData = strBldr.toString()
        val stateEvent = AdobeTrackStateEvent(eventData, "my money", "my money", "homepage", "homepage", "homepage", "")
        Timber.d("${SearchLogTag::class.java.simpleName}:logOnLoad:adobeOnLoad:$stateEvent")
        val event = TrackEvent.TrackStateEvent(stateEvent)
        AnalyticsDispatcher.dispatchProviders(arrayListOf(AnalyticsEvent.AdobeEvent(event)))
    }

    /**
     * A Function2 so it can be passed as the combine block. It writes both refs on each call, and
     * a null model or count gives 0.
     */
    class MoneyUpdater(private val paymentMoney:Ref.IntRef,private val affiliateMoney:Ref.IntRef):Function2<MyPaymentModel?, Int?, Unit>{
        override fun invoke(model:MyPaymentModel?,count: Int?) {
            // Converting to Double and then to Int truncates any fraction instead of rounding it.
            paymentMoney.element = model?.data?.myMoney?.toDouble()?.toInt() ?: 0
            affiliateMoney.element = count ?: 0
        }
    }

}
