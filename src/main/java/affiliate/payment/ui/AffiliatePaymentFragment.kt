/*
 * Shows the affiliate payments as a paged list that can be refreshed by swiping, with an empty
 * state when there are none. onCreate builds the pager once and caches its flow in the
 * activity-scoped view model. onViewCreated then connects the adapter, hands it each PagingData
 * from that LiveData, and forwards selected filters into the view model's channel. Adapter load
 * states drive the refresh spinner and the choice between the list and the empty state. onStart
 * sends one analytics page-state event each time the fragment starts.
 */
package affiliate.payment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.affiliate.PointsTrackerAdapter
import app.analytics2.AdobeTrackStateEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackEvent
import app.analytics2.logging.AdobeLogger
import app.home.BaseFragment
import app.ui.binding.SwipeListBinding
import app.ui.decoration.DividerItemDecoration
import affiliate.dashboard.AffiliatePayments
import affiliate.dashboard.AffiliatePaymentsFilter
import affiliate.viewmodels.AffiliatePaymentPagerInitializer
import affiliate.viewmodels.AffiliatePaymentViewModel
import com.telnonex.TelnonexApplication
import com.telnonex.R
import com.telnonex.ui.MyPaymentActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AffiliatePaymentFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and its
     * pager. It is null if first read while no activity is attached, which is why it is read
     * through safe calls.
     */
    private val pagingViewModel: AffiliatePaymentViewModel? by lazy {
        activity?.let {
            ViewModelProvider(it, viewModelFactory).get(AffiliatePaymentViewModel::class.java)
        }
    }
    var binding: SwipeListBinding? = null

    private val paymentsAdapter: PointsTrackerAdapter by lazy {
        PointsTrackerAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate rather than in onViewCreated, so the pager outlives view recreation.
        // cachedIn keeps loaded pages in the view model's scope, so a new observer receives the
        // cached pages instead of starting a fresh load. Page size 10 without placeholders means
        // the list holds only items already loaded.
        pagingViewModel?.pagedPayments = Pager(PagingConfig(pageSize = 10, enablePlaceholders = false),
            pagingSourceFactory = AffiliatePaymentPagerInitializer(pagingViewModel ?: return)
        ).flow.cachedIn(pagingViewModel!!.viewModelScope).asLiveData()


    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept in a nullable field, and later view access goes through safe calls on binding.
        binding = DataBindingUtil.inflate<SwipeListBinding>(inflater, R.layout.fragment_payments, container, false)
        return binding?.root
    }

    /**
     * Runs on every start, so coming back to this screen from elsewhere logs the page state again.
     */
    override fun onStart() {
        super.onStart()
        val tag = AdobeLogger::class.java.simpleName

        // Joined with "|" after the app prefix
        val prefixedParts = arrayListOf("affiliate", "earnings")
        // The builder starts non-blank, so a separator also goes before the first part, giving
        // exampleapp-and|affiliate|earnings.
        val prefixedBuilder = StringBuilder("exampleapp-and")
        for (part in prefixedParts) {
            if (!prefixedBuilder.isBlank()) {
                prefixedBuilder.append("|")
            }
            prefixedBuilder.append(part)
        }
        val prefixedEventData = prefixedBuilder.toString()

        // Joined with "|" without a prefix
        val plainParts = arrayListOf("affiliate", "earnings")
        // This builder starts empty, so no separator comes before the first part, giving
        // affiliate|earnings.
        val plainBuilder = StringBuilder()
        for (part in plainParts) {
            if (!plainBuilder.isBlank()) {
                plainBuilder.append("|")
            }
            plainBuilder.append(part)
        }
        val eventData = plainBuilder.toString()

        val trackStateEvent = AdobeTrackStateEvent(
            prefixedEventData,
            eventData,
            "affiliate",
            "affiliate",
            "affiliate",
            "affiliate",
            ""
        )
        timber.log.Timber.d("$tag:logOnLoad:adobeOnLoad:$trackStateEvent")
        val trackEvent = TrackEvent.TrackStateEvent(trackStateEvent)
        AnalyticsDispatcher.dispatch(arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(trackEvent)))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.setFooterAdapter(paymentsAdapter)


        // Acts only once appending has reached the end, so the empty state is judged on a fully
        // loaded list. With no items the list is hidden, and the texts depend on whether filters
        // are active.
        paymentsAdapter.addLoadStateListener { states ->
            if (states.append.endOfPaginationReached) {
                if (paymentsAdapter.itemCount == 0) {
                    binding?.emptyState?.visibility = View.VISIBLE
                    binding?.recyclerView?.visibility = View.GONE

                    // If the host is not MyPaymentActivity, the cast gives null and the unfiltered
                    // no-history texts with the learn-more button are shown.
                    if ((requireActivity() as? MyPaymentActivity)?.hasAffiliateFilters() == true) {
                        binding?.emptyTitleText?.text = getString(R.string.no_transactions_found)
                        binding?.emptySubtitleText?.text =
                            getString(R.string.no_transactions_found_subtitle)
                        binding?.ctaButton?.visibility = View.GONE


                    } else {
                        binding?.emptyTitleText?.text = getString(R.string.no_transaction_history_found)
                        binding?.emptySubtitleText?.text = getString(R.string.my_money_affiliate_empty)
                        binding?.ctaButton?.visibility = View.VISIBLE
                        binding?.ctaButton?.text = getString(R.string.learn_more)
                        binding?.ctaButton?.setOnClickListener { view -> openAffiliateProgram(view) }
                    }

                } else {
                    binding?.emptyState?.visibility = View.GONE
                    binding?.recyclerView?.visibility = View.VISIBLE
                }
            }
        }
        context?.let {
            // When the drawable cannot be loaded, the lambda returns early and no divider is
            // added.
            val divider = ContextCompat.getDrawable(it, R.drawable.divider_pale_grey_2dp) ?: return@let
            binding?.recyclerView?.addItemDecoration(DividerItemDecoration(divider))
        }


        // Bound to the view's lifecycle, so it ends with the view, and collectLatest drops stale
        // states.
        viewLifecycleOwner.lifecycleScope.launch {
            // The spinner is on only while the refresh load is in progress; append and prepend
            // loads never turn it on.
            paymentsAdapter.loadStateFlow.collectLatest { states ->
                val isRefreshing =
                    states.refresh is LoadState.Loading
                binding?.swipeRefreshLayout?.isRefreshing = isRefreshing

                if (!isRefreshing)
                    binding?.swipeRefreshLayout?.isRefreshing = false
            }
        }

        // Each new PagingData is handed to the adapter in its own coroutine.
        pagingViewModel?.pagedPayments?.observe(
            viewLifecycleOwner
        ) { payments ->
            observePagingData(payments)
        }

        // A null filter is ignored by handleEvent.
        pagingViewModel?.selectedFilter?.observe(
            viewLifecycleOwner
        ) { handleEvent(it) }


        binding?.swipeRefreshLayout?.setOnRefreshListener {
            refreshPayments()
        }


    }


    //region private helpers

    private fun observePagingData(pagingData: PagingData<AffiliatePayments>) {
        lifecycleScope.launch {
            // submitData suspends while this data is in use, hence the launch.
            paymentsAdapter.submitData(pagingData)
        }
    }

    private fun handleEvent(it: AffiliatePaymentsFilter?) {
        if (it != null) {
            // trySend does not suspend; if the channel cannot take the filter right now, the
            // filter is not delivered.
            pagingViewModel?.filterChannel?.trySend(it)?.isClosed
        }
    }


    private fun refreshPayments() {
        // Reloads from the first page, and the load-state collector keeps the spinner on until the
        // refresh finishes.
        paymentsAdapter.refresh()
    }


    /**
     * Opens Affiliate Program Fragment.
     *
     * @param view The view that was clicked.
     */
    private fun openAffiliateProgram(view: View) {
        // The application-wide LiveData gets the program fragment id before the back press, so the
        // id is already set when going back is handled.
        TelnonexApplication.intLiveData.value = R.id.affiliateProgramFragment
        requireActivity().onBackPressed()
    }
    //endregion

}
