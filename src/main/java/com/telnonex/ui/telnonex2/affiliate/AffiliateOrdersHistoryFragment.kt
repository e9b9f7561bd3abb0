/*
 * Shows a paged list of affiliate orders and lets the user narrow it to a date range picked in a
 * bottom sheet. onCreate builds a Pager flow with a page size of 10 over the view model, caches it
 * in the view model's scope and exposes it as LiveData, and onViewCreated feeds each PagingData it
 * emits into the adapter. The filter dialog edits local copies of the dates; only the confirm
 * button copies them into the fragment's fields and posts a new AffiliatePaymentsFilter to
 * selectedFilter, whose observer forwards non-null values to filterChannel. onViewCreated also
 * opens the dialog when the navigation argument asks for it, and sends screen and Adobe load
 * analytics.
 */
package com.telnonex.ui.telnonex2.affiliate

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.home.BaseFragment
import com.telnonex.R
import app.affiliate.EarningsAdapter
import com.telnonex.analytics.AnalyticsConstants
import app.ui.binding.PaymentFilterDialogBinding as DialogPaymentFilterBinding
import app.ui.binding.ProgressListBinding
import com.telnonex.dialogs.FrameLayoutBottomSheetDialog
import affiliate.dashboard.AffiliateOrderData
import affiliate.dashboard.AffiliatePaymentsFilter
import app.analytics2.AdobeTrackStateEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsHelper
import app.analytics2.TrackEvent.TrackStateEvent as AdobeStateData
import app.analytics2.debug.DebugTag
import app.banking.AppConstants
import affiliate.viewmodels.AffiliateOrdersFlow
import affiliate.viewmodels.AffiliateOrdersViewModel
import app.ui.decoration.DividerItemDecoration
import affiliate.payment.ui.AffiliateOrdersHistoryFragmentArgs
import affiliate.payment.ui.scrollOrdersToTop
import affiliate.payment.ui.setupLoadingListeners
import timber.log.Timber
import java.util.Calendar
import kotlinx.coroutines.launch

class AffiliateOrdersHistoryFragment : BaseFragment() {
    /**
     * Created on first access, which happens in onCreate, so viewModelFactory must already be
     * usable by then.
     */
    val viewModel by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory)[AffiliateOrdersViewModel::class.java]
    }
    private val adapter by lazy { EarningsAdapter() }
    private val navArgs: AffiliateOrdersHistoryFragmentArgs by navArgs()
    /**
     * The applied range as year-month-day strings passed into the filter; null means no bound on
     * that side.
     */
    var fromDate: String? = null
    var toDate: String? = null
    /**
     * The same applied dates in day-month-year form, used only as the dialog's button labels.
     */
    private var fromDateDisplay: String? = null
    private var toDateDisplay: String? = null
    lateinit var dataBinding: ProgressListBinding

    /**
     * Works on temp copies of the four date fields, so closing the sheet without confirming leaves
     * the applied range unchanged.
     */
    private fun showFilterDialog() {
        var tempFromDate: String? = fromDate
        var tempToDate: String? = toDate
        var tempFromDateDisplay: String? = fromDateDisplay
        var tempToDateDisplay: String? = toDateDisplay

        context?.let { nnContext ->
            val dialog = FrameLayoutBottomSheetDialog(nnContext)
            val filterBinding = DialogPaymentFilterBinding.bind(
                LayoutInflater.from(nnContext).inflate(R.layout.dialog_payment_filter, null, false)
            )
            dialog.setContentView(filterBinding.root)
            // The layout carries controls this screen does not use, so only the date filter group
            // stays visible.
            filterBinding.labelText.visibility = View.GONE
            filterBinding.radioGroup.visibility = View.GONE
            filterBinding.extraGroup.visibility = View.GONE
            filterBinding.filterGroup.visibility = View.VISIBLE
            filterBinding.subtitleText.text = getString(R.string.start_date)
            filterBinding.hintText.text = getString(R.string.end_date)
            // With no applied date, the label falls back to "Select Date".
            filterBinding.actionText.text = tempFromDateDisplay ?: "Select Date"
            filterBinding.infoText.text = tempToDateDisplay ?: "Select Date"

            val layoutParams =
                filterBinding.titleText.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            filterBinding.titleText.layoutParams = layoutParams

            // Captured once when the dialog opens: today seeds both pickers, and its timestamp
            // becomes their maxDate, so no future day can be chosen.
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val time = calendar.time
            filterBinding.actionText.setOnClickListener {
                val datePickerDialog =
                    DatePickerDialog(
                        nnContext,
                        { _, year, month, day ->
                            val dayOfMonth = if (day < 10) "0$day" else day.toString()
                            // The query form puts the year first and the label form puts the day
                            // first, both built from the same padded parts.
                            tempFromDate = "$year-${AppConstants.monthNumbers[month]}-$dayOfMonth"
                            tempFromDateDisplay = "$dayOfMonth-${AppConstants.monthNumbers[month]}-$year"
                            filterBinding.actionText.text = tempFromDateDisplay
                        },
                        year,
                        month,
                        day
                    )
                datePickerDialog.datePicker.maxDate = time.time
                datePickerDialog.show()
            }

            filterBinding.infoText.setOnClickListener {
                // The end date can only be picked after a start date has been set in this dialog
                // session or carried over from the applied filter.
                if (tempFromDate != null) {
                    val datePickerDialog =
                        DatePickerDialog(nnContext, { _, year, month, day ->
                            val dayOfMonth = if (day < 10) "0$day" else day.toString()
                            tempToDateDisplay = "$dayOfMonth-${AppConstants.monthNumbers[month]}-$year"
                            tempToDate = "$year-${AppConstants.monthNumbers[month]}-$dayOfMonth"
                            filterBinding.infoText.text = tempToDateDisplay
                        }, year, month, day)
                    datePickerDialog.datePicker.maxDate = time.time
                    datePickerDialog.show()
                } else {
                    showLongToast("Please Select a From Date")
                }
            }
            filterBinding.radioGroup.visibility = View.GONE
            // Reset clears only the temp values and labels; the applied filter stays in force
            // until confirm is pressed.
            filterBinding.resetButton.setOnClickListener {
                filterBinding.actionText.text = "Select Date"
                filterBinding.infoText.text = "Select Date"
                tempFromDate = null
                tempToDate = null
                tempToDateDisplay = null
                tempFromDateDisplay = null
            }
            filterBinding.confirmButton.setOnClickListener {
                applyFilters(
                    tempFromDate,
                    tempToDate,
                    tempFromDateDisplay,
                    tempToDateDisplay,
                    dialog
                )
            }
            filterBinding.closeButton.setOnClickListener { dismissDialog(dialog) }
            dialog.show()
        }
    }

    /**
     * Commits the dialog's temp values into the fragment fields, then publishes them as the active
     * filter; the first filter argument is always null here.
     */
    private fun applyFilters(
        tempFromDate: String?,
        tempToDate: String?,
        tempFromDateDisplay: String?,
        tempToDateDisplay: String?,
        dialog: FrameLayoutBottomSheetDialog
    ) {
        fromDate = tempFromDate
        toDate = tempToDate
        fromDateDisplay = tempFromDateDisplay
        toDateDisplay = tempToDateDisplay
        // Set filter based on input data
        viewModel.selectedFilter.value = AffiliatePaymentsFilter(null, fromDate, toDate)
        // Assigning selectedFilter notifies the observer registered in onViewCreated, which passes
        // the filter on through onFilterChanged; the list is then scrolled to the top and the
        // sheet dismissed.
        lifecycleScope.launch {
            scrollOrdersToTop()
        }
        dialog.dismiss()
    }

    private fun dismissDialog(dialog: FrameLayoutBottomSheetDialog) {
        dialog.dismiss()
    }

    /**
     * submitData suspends while the page stream is collected, so it runs in a coroutine; the !!
     * assumes pagedOrders never emits null.
     */
    private fun observePagingData(pagingData: PagingData<AffiliateOrderData>?) {
        lifecycleScope.launch { adapter.submitData(pagingData!!) }
    }

    /**
     * Null filters are ignored; trySend does not suspend, and its result is not checked.
     */
    private fun onFilterChanged(filter: AffiliatePaymentsFilter?) {
        if (filter != null) {
            viewModel.filterChannel.trySend(filter)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Loads 10 orders per page, with no placeholders for items not yet loaded.
        val config = PagingConfig(pageSize = 10, enablePlaceholders = false)
        val pagerFlow =
            Pager(config, pagingSourceFactory = affiliate.viewmodels.AffiliateOrdersPagerInitializer(viewModel)).flow
        val ordersFlow = AffiliateOrdersFlow(pagerFlow)
        // Caching in viewModelScope lets the paged stream survive view recreation; pagedOrders
        // must be set here, before onViewCreated observes it.
        viewModel.pagedOrders = ordersFlow.cachedIn(viewModel.viewModelScope).asLiveData()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_filter, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?
    ): View? {
        // Needed so onCreateOptionsMenu runs and adds the filter action.
        setHasOptionsMenu(true)
        val binding = DataBindingUtil.inflate<ProgressListBinding>(
            inflater, R.layout.fragment_affiliate_orders_history, container, false
        )
        // Kept for onViewCreated; being lateinit, it fails if read before onCreateView has run.
        dataBinding = binding
        return binding.root
    }

    /**
     * The filter action opens the dialog and reports the item as handled; every other item goes to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.menu_filter_action) {
            showFilterDialog()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        dataBinding.itemAdapter = adapter
        // The divider is added only when both the context and the drawable are available.
        context?.let {
            ContextCompat.getDrawable(
                it, R.drawable.divider_pale_grey_2dp
            )?.let {
                val itemDecoration = DividerItemDecoration(it)
                dataBinding.recyclerView.addItemDecoration(itemDecoration)
            }
        }
        // Runs on every onViewCreated, so with showFilter set the dialog opens again each time the
        // view is recreated.
        if (navArgs.showFilter) {
            showFilterDialog()
        }
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed.
        viewModel.pagedOrders.observe(viewLifecycleOwner, ::observePagingData)
        viewModel.selectedFilter.observe(viewLifecycleOwner, ::onFilterChanged)
        AnalyticsHelper.trackScreen(AnalyticsConstants.Screens.AFFILIATE_ORDER_HISTORY)

        // Adobe load event: the pipe-joined path, once with the app prefix and once without
        val simpleName = DebugTag::class.java.simpleName
        // The builder starts non-blank, so a pipe comes before every part, giving
        // "shopapp-and|affiliate|order history".
        val prefixedEventData = arrayListOf("affiliate", "order history")
        val prefixedBuilder = StringBuilder("shopapp-and")
        for (part in prefixedEventData) {
            if (!prefixedBuilder.isBlank()) {
                prefixedBuilder.append("|")
            }
            prefixedBuilder.append(part)
        }
        val prefixedPath = prefixedBuilder.toString()
        val eventData = arrayListOf("affiliate", "order history")
        // This builder starts empty, so the first part gets no leading pipe, giving
        // "affiliate|order history".
        val pathBuilder = StringBuilder()
        for (part in eventData) {
            if (!pathBuilder.isBlank()) {
                pathBuilder.append("|")
            }
            pathBuilder.append(part)
        }
        val eventPath = pathBuilder.toString()
        val adobeEvent = AdobeTrackStateEvent(
            prefixedPath, eventPath, "affiliate", "affiliate", "affiliate", "affiliate", ""
        )
        // Logs the built event under the DebugTag class name before it is sent.
        Timber.d("$simpleName:logOnLoad:adobeOnLoad:$adobeEvent")
        val adobeData = AdobeStateData(adobeEvent)
        // The event is wrapped twice and sent as a one-item list.
        AnalyticsDispatcher.dispatch(arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(adobeData)))

        // Loading listeners are tied to the view lifecycle, not the fragment's.
        lifecycleScope.launch {
            setupLoadingListeners(viewLifecycleOwner)
        }
    }

    companion object {
        /**
         * Exposes the private adapter; since it is lazy, calling this creates the adapter if
         * nothing has touched it yet.
         */
        fun getAdapter(fragment: AffiliateOrdersHistoryFragment) = fragment.adapter
    }
}
