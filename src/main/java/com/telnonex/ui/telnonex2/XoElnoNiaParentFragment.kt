/*
 * Routes the user by an approval status fetched from the API. When the view is created, the
 * fragment shows a progress bar and asks for the profile with the stored auth token.
 * ElnoNiaCallback later passes the returned status to navigateByStatus. An accepted status opens a
 * deep-link destination built from the chosen tab. Every other status restarts the navigation
 * graph at a web view with a URL chosen for that status. Facebook page views are sent on every
 * start, and the status branches add page-view and Adobe track-state events.
 */
package com.telnonex.ui.telnonex2

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.utils.CoroutineUtils
import app.home.BaseFragment
import app.home.ViewIds
import app.analytics2.AdobeTrackStateEvent as AdobePageData
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsHelper
import app.analytics2.TrackEvent
import app.facebook.tracking.UserDataTracker as FbEventFactory
import app.analytics2.session.SessionTag
import app.navigation.destination.Section as ElnoNiaTab
import app.navigation.destination.Destination
import app.network.api.ApiServiceProvider
import app.banking.PrefsHolder
import app.elnonia.ApprovalStatus
import app.elnonia.ElnoNiaCallback
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants.ElnoNiaStatus
import com.telnonex.analytics.AnalyticsConstants.Screens
import java.io.Serializable
import timber.log.Timber

class XoElnoNiaParentFragment : BaseFragment() {

    companion object {

        /**
         * Does nothing once the fragment has no activity, so a status that arrives after detach
         * neither navigates nor tracks. The graph is inflated anew on each call, so show can only
         * compare it with the current graph by equality.
         */
        @JvmStatic
        fun navigateByStatus(fragment: XoElnoNiaParentFragment, status: String?) {
            fragment.activity?.let {
                val navController: NavController = NavHostFragment.findNavController(fragment)
                val navInflater = navController.navInflater
                val graph: NavGraph = navInflater.inflate(R.xml.mobile_navigation)
                // The status string is matched against the enum values' strings. Null or any other
                // string falls to the else branch.
                when (status) {
                    ApprovalStatus.ACCEPTED.value -> {
                        val tabType: Serializable? = fragment.arguments?.getSerializable("tab_to_selected")
                        // A missing argument, or a value that is not a Section, gives CAMPAIGNS.
                        val elnoNiaTab: ElnoNiaTab = tabType as? ElnoNiaTab ?: ElnoNiaTab.CAMPAIGNS
                        val uri  = Uri.Builder()
                                .scheme("https")
                                .authority("s.shop.example")
                                .appendPath("beauty_creator")
                                .appendQueryParameter("action", elnoNiaTab.label)
                                .build()

                        val destination = Destination.ElnoNia(uri)
                        // This branch leaves the graph's start destination as it is and only
                        // navigates.
                        CoroutineUtils.navigateToDestination(fragment.requireActivity(), navController, destination)
                        AnalyticsHelper.trackPageView(Screens.BEAUTY_CREATOR_JOIN.screenName, null)
                    }
                    ApprovalStatus.REJECTED.value -> {
                        // Only the start destination changes. The URL reaches the web view as the
                        // elnoNiaUrl argument through show.
                        graph.setStartDestination(R.id.webViewFragment)
                        show(navController, graph, bundleOf("elnoNiaUrl" to "https://www.shop.example/beauty-rejected"))
                        AnalyticsHelper.trackPageView(Screens.BEAUTY_CREATOR_REJECTED.screenName,null)
                        fragment.trackElnoNiaStatus(ElnoNiaStatus.REJECTED)
                    }
                    ApprovalStatus.PENDING.value -> {
                        graph.setStartDestination(R.id.webViewFragment)
                        show(navController, graph, bundleOf("elnoNiaUrl" to "https://www.shop.example/beauty-review"))
                        AnalyticsHelper.trackPageView(Screens.BEAUTY_CREATOR_PENDING.screenName,null)
                        fragment.trackElnoNiaStatus(ElnoNiaStatus.PENDING)
                    }
                    else -> {
                        // Tracked as JOIN. Unlike the other branches, no trackPageView call is
                        // made here.
                        graph.setStartDestination(R.id.webViewFragment)
                        show(navController, graph, bundleOf("elnoNiaUrl" to "https://www.shop.example/beauty-pending"))
                        fragment.trackElnoNiaStatus(ElnoNiaStatus.JOIN)
                    }
                }
            }
        }


        /**
         * Shows the graph's start destination with args. setGraph does nothing when the graph equals
         * the one shown (a later visit of the tab, whose graph already starts there), so the start is
         * then opened anew in its place.
         */
        private fun show(navController: NavController, graph: NavGraph, args: Bundle) {
            if (navController.graph == graph) {
                navController.navigate(graph.startDestinationId, args, NavOptions.Builder().setPopUpTo(graph.id, true).build())
            } else {
                navController.setGraph(graph, args)
            }
        }

        /**
         * Does nothing when the fragment has no view, for instance after onDestroyView.
         */
        @JvmStatic
        fun hideProgressBar(fragment: XoElnoNiaParentFragment) {
            val progress: ProgressBar? = fragment.view?.findViewById(ViewIds.progressbar)
            progress?.visibility = View.GONE
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_xo_beauty_creator_parent, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the fragment sends another Facebook page view.
        val tag: String = SessionTag::class.java.simpleName
        val fbEvent = FbEventFactory.createPageViewEvent("beauty creator")
        Timber.d(tag + ":logOnLoad:fbOnLoad:" + fbEvent)
        AnalyticsDispatcher.dispatch(arrayListOf<AnalyticsEvent>(AnalyticsEvent.FacebookEvent(fbEvent)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A true result argument navigates up first. The progress bar and profile request below
        // still run afterwards.
        val result = CoroutineUtils.getArgument(this, "result") as Boolean?
        result?.let {
            if (it) navigateUp()
        }

        val progress: ProgressBar? = this.view?.findViewById(ViewIds.progressbar)
        progress?.visibility = View.VISIBLE
        // With no stored token an empty string is sent. ElnoNiaCallback holds this fragment
        // and passes the returned status to navigateByStatus.
        ApiServiceProvider.getApiService().getEditProfile(PrefsHolder.mSharePref.getString("user_auth_token", "")!!).enqueue(ElnoNiaCallback(this))
    }

    fun trackElnoNiaStatus(status: ElnoNiaStatus) {
        val tag: String = SessionTag::class.java.simpleName
        // The when must cover every ElnoNiaStatus value, so a new enum value will not compile
        // until it is mapped here.
        val statusToTrack: String = when (status) {
            ElnoNiaStatus.JOIN -> { "join" }
            ElnoNiaStatus.PENDING -> { "pending" }
            ElnoNiaStatus.REJECTED -> { "rejected" }
        }

        val pageCategory: String = "beauty_creator"

        // Event data joined with "|", once behind the app prefix and once on its own
        val pageNameData = arrayListOf("beauty creator", statusToTrack)
        val pageNameBuilder = StringBuilder("brandapp-and")
        for (item in pageNameData) {
            // The builder starts with the non-blank prefix, so even the first item gets a
            // separator. PENDING gives brandapp-and|beauty creator|pending.
            if (pageNameBuilder.isNotBlank()) {
                pageNameBuilder.append("|")
            }
            pageNameBuilder.append(item)
        }
        val pageName: String = pageNameBuilder.toString()

        val sectionData = arrayListOf("beauty creator", statusToTrack)
        val sectionBuilder = StringBuilder()
        for (item in sectionData) {
            // The builder starts empty, so the first item gets no separator. PENDING gives beauty
            // creator|pending.
            if (sectionBuilder.isNotBlank()) {
                sectionBuilder.append("|")
            }
            sectionBuilder.append(item)
        }
        val section: String = sectionBuilder.toString()

        // beauty_creator fills three fields, and the last two fields are empty strings.
        val pageData = AdobePageData(pageName, section, pageCategory, pageCategory, pageCategory, "", "")
        Timber.d(tag + ":logOnLoad:adobeOnLoad:" + pageData)

        val adobeEvent = TrackEvent.TrackStateEvent(pageData)
        AnalyticsDispatcher.dispatch(arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(adobeEvent)))
    }
}
