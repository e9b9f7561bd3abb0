/*
 * Shows an affiliate's payout orders in a vertical list with dividers. The fragment injects itself
 * on attach. Once its view exists, it builds the view model lazily from viewModelFactory, observes
 * the view model's payouts, records a page view and starts the load. Only successful results reach
 * the adapter.
 */
package com.telnonex.ui.telnonex2.affiliate

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.BaseFragment
import app.analytics2.AnalyticsHelper
import affiliate.dashboard.AffiliatePayoutModel as OrderHistory
import e.o.common.result.Result
import e.o.common.result.Result.Status
import affiliate.viewmodels.AffiliatePayoutViewModel
import app.affiliate.OrderAdapter
import com.telnonex.TelnonexApplication
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants
import kotlinx.android.synthetic.main.fragment_affiliate_payout.*
import kotlinx.coroutines.launch

class AffiliatePayoutFragment: BaseFragment(R.layout.fragment_affiliate_payout) {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach, before onViewCreated first reads the lazy viewModel that uses
        // viewModelFactory.
        TelnonexApplication.appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setToolbarHidden(false)
        styleToolbar(R.color.transparent)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    val viewModel : AffiliatePayoutViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AffiliatePayoutViewModel::class.java)
    }

    val adapter: OrderAdapter by lazy {
        OrderAdapter()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rvPayouts.layoutManager = LinearLayoutManager(requireActivity())
        rvPayouts.addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))

        rvPayouts.adapter = adapter

        // Bound to the view's lifecycle rather than the fragment's, so updates stop when the view
        // is torn down and a recreated view registers again.
        viewModel.payouts.observe(getViewLifecycleOwner(), this::updatePayouts)

        AnalyticsHelper.trackPageView(
            AnalyticsConstants.Screens.AFFILIATE_PAYOUT_DETAILS.screenName,
            null
        )

        // Load the payouts within the view model's scope
        viewModel.viewModelScope.launch {
            // Because it runs in viewModelScope, the load is not tied to this view and is
            // cancelled only when the view model is cleared.
            viewModel.loadPayouts()
        }
    }

    private fun updatePayouts(it: Result<ArrayList<OrderHistory>>?) {
        // A null result or any other status is ignored, so rows already shown stay in place.
        if(it?.status == Status.SUCCESS) {
            // Passes a new mutable copy, so the adapter never holds the view model's ArrayList
            // itself.
            adapter.submitList(it.data?.toMutableList())
        }
    }

}
