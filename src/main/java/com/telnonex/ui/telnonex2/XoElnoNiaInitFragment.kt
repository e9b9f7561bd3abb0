/*
 * Lists campaigns from CampaignViewModel2 in a RecyclerView and swaps to an empty-state header
 * when the list is empty. onStart sends an analytics track-state event each time the fragment
 * becomes visible. onViewCreated starts a load of all campaigns, then watches the list and loading
 * LiveData to switch views and drive the progress bar and pull-to-refresh. A tapped campaign comes
 * back through ViewCallback.onView and opens the campaign dashboard through a deeplink URI.
 */
package com.telnonex.ui.telnonex2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.home.BaseFragment
import app.campaign.adapter.CampaignAdapter
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackEvent
import app.analytics2.AdobeTrackStateEvent
import app.analytics2.session.SessionTag
import timber.log.Timber
import app.ui.binding.ElnoNiaCampaignBinding as ElnoNiaDataBinding
import app.listener.ViewCallback
import app.navigation.destination.DeeplinkHandler
import app.navigation.destination.CampaignDashboard
import app.navigation.navigate as startDestination
import app.account.CampaignViewModel2
import com.telnonex.R

class XoElnoNiaInitFragment : BaseFragment(), ViewCallback {
    /**
     * Fragment-scoped and lazy, so it lives across view recreation of this fragment.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(CampaignViewModel2::class.java) }
    /**
     * Set in onCreateView; any use before then throws.
     */
    lateinit var dataBinding: ElnoNiaDataBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dataBinding = DataBindingUtil.inflate<ElnoNiaDataBinding>(
            LayoutInflater.from(context),
            R.layout.fragment_xo_beauty_creator_init, container, false
        )
        return dataBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Used only in the debug log tag below.
        val simpleName = SessionTag::class.java.simpleName
        val tag1 = arrayListOf("beauty creator", "campaigns")
        // Page name: app prefix followed by the sections, joined with "|"
        val strBldr = StringBuilder()
        strBldr.append("glowapp-and")
        for (tag in tag1) {
            // The builder already holds the prefix, so the separator is added before every tag:
            // prefix|beauty creator|campaigns.
            if (strBldr.isNotBlank()) {
                strBldr.append("|")
            }
            strBldr.append(tag)
        }
        val adobePageName = strBldr.toString()
        val tag2 = arrayListOf("beauty creator", "campaigns")
        val subSectionBldr = StringBuilder()
        for (tag in tag2) {
            // This builder starts empty, so no leading separator: "beauty creator|campaigns".
            if (subSectionBldr.isNotBlank()) {
                subSectionBldr.append("|")
            }
            subSectionBldr.append(tag)
        }
        val subSection = subSectionBldr.toString()
        val trackEvent = AdobeTrackStateEvent(
            adobePageName,
            subSection,
            "beauty creator",
            "beauty creator",
            "beauty creator",
            "beauty creator",
            ""
        )
        Timber.d("$simpleName:logOnLoad:adobeOnLoad:$trackEvent")
        val adobeEvent = TrackEvent.TrackStateEvent(trackEvent)
        // The event is sent as a one-item list.
        AnalyticsDispatcher.dispatch(arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(adobeEvent)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With clipToPadding off, the bottom padding lets the last item scroll clear of the bottom
        // edge while items still draw into the padding.
        dataBinding.recyclerView.clipToPadding = false
        dataBinding.recyclerView.setPadding(
            dataBinding.recyclerView.paddingLeft,
            dataBinding.recyclerView.paddingTop,
            dataBinding.recyclerView.paddingRight,
            resources.getDimension(R.dimen._50sdp).toInt()
        )
        // Same call as the pull-to-refresh listener; "all" and true are passed both times.
        viewModel.loadCampaigns("all", true)
        // The observers are tied to the view's lifecycle, so they are removed when the view is
        // destroyed.
        viewModel.campaignList.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                // A null list changes nothing, so the last shown state remains.
                if (list.isNotEmpty()) {
                    dataBinding.headerBinding!!.rootLayout.visibility = View.GONE
                    dataBinding.recyclerView.visibility = View.VISIBLE
                    // A new adapter is built per emission; the cast throws if the list is not an
                    // ArrayList.
                    dataBinding.setListViewModel(CampaignAdapter(list as ArrayList, this))
                } else {
                    dataBinding.headerBinding!!.rootLayout.visibility = View.VISIBLE
                    dataBinding.recyclerView.visibility = View.GONE
                }
            }
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            dataBinding.progressBar.visibility = if (it == true) View.VISIBLE else View.GONE
            dataBinding.refreshLayout.isRefreshing = it
        }
        dataBinding.refreshLayout.setOnRefreshListener { viewModel.loadCampaigns("all", true) }
    }

    override fun onView(view: View, campaignId: String, status: Int) {
        val uri = DeeplinkHandler.buildUri(
            arrayListOf("campaign_dashboard"),
            mapOf("id" to campaignId)
        )
        // The URI carries the path segment campaign_dashboard and the campaign id as the id
        // parameter; status is not used.
        requireActivity().startDestination(destination = CampaignDashboard(uri))
    }
}
