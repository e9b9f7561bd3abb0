/*
 * Shows a pull-to-refresh list of FAQ entries. onCreateView inflates and binds the layout, and
 * onViewCreated asks a fragment-scoped FaqViewModel to load FAQs and then observes its faqs
 * LiveData. The first load and each swipe-to-refresh both go through loadFaqs. Each emitted list
 * stops the refresh spinner and replaces the adapter through the binding.
 */
package com.telnonex.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.campaign.adapter.HelpListAdapter
import app.analytics2.AnalyticsHelper
import app.ui.binding.HelpFragmentBindingBase
import api.model.HelpModel.FaqsItem as FaqModel
import app.account.FaqViewModel
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants

class HelpFragment : Fragment() {

    /**
     * Assigned in onCreateView, so it can only be read once the view exists.
     */
    lateinit var dataBinding: HelpFragmentBindingBase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBinding = HelpFragmentBindingBase.bind(inflater.inflate(R.layout.fragment_help, container, false))
        return dataBinding.root
    }

    override fun onStart() {
        super.onStart()
        AnalyticsHelper.trackScreen(AnalyticsConstants.Screens.HELP)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.recyclerView.clipToPadding = false

        val recyclerView = dataBinding.recyclerView
        // With clipToPadding off, the 50sdp bottom padding lets the last FAQ rows scroll up above
        // the bottom edge instead of being clipped by it.
        val padding50dp = resources.getDimension(R.dimen._50sdp).toInt()
        recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, padding50dp)

        val viewModel = ViewModelProvider(this).get(FaqViewModel::class.java)
        viewModel.loadFaqs()

        dataBinding.swipeRefresh.setOnRefreshListener { refreshFaqs(viewModel) }

        // Observes with the view lifecycle as owner, so the observer is removed with this view;
        // showFaqs also checks that the activity is still attached before binding.
        viewModel.faqs.observe(viewLifecycleOwner, Observer { faqs -> showFaqs(faqs) })
    }

    private fun refreshFaqs(viewModel: FaqViewModel) {
        viewModel.loadFaqs()
    }

    /**
     * Each emitted list builds a fresh HelpListAdapter, so a refresh replaces the whole list; a
     * null emission throws at faqs!!.
     */
    private fun showFaqs(faqs: List<FaqModel>?) {
        if (activity != null) {
            dataBinding.swipeRefresh.isRefreshing = false
            dataBinding.helpAdapter = HelpListAdapter(faqs!!, (activity as AppCompatActivity?)!!)
        }
    }
}
