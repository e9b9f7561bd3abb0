/*
 * Runs a group search screen with two lists: a home list that joins a recent-searches header, a
 * load-state adapter and popular public groups in one concatenated adapter, and a separate paged
 * list of search results. onCreate builds the search Pager and stores its cached LiveData in
 * searchViewModel.groups, and onViewCreated then observes it, so onCreate must run first. Join
 * taps from either list go through joinPublicGroup and handleJoinResult. A click on a group stores
 * it as a recent search and then opens the details screen with its id. Load and click analytics
 * events build their page names with joinEventData.
 */
package com.telnonex.community.groups.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.recyclerview.widget.ConcatAdapter as MergeAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.ShareSheetBase
import app.home.ViewIds
import app.analytics2.TrackEvent
import timber.log.Timber
import app.analytics2.AdobeTrackActionEvent
import app.analytics2.AdobeTrackStateEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsHelper
import app.analytics2.storage.StorageTag
import e.o.common.result.Result
import e.o.common.result.Result.Status
import app.home.community.common.LoadStateAdapter
import app.common.listeners.RecentSearchAdapter
import app.groups.ui.FindGroupsLoadStateObserver
import app.home.community.groups.ui.SearchTextWatcher
import community.groups.viewmodel.CommunityGroupsViewModel
import community.groups.viewmodel.FindGroupsViewModel
import community.groups.viewmodel.SearchPagingSourceFactory
import community.groups.viewmodel.SearchedGroupsFlow
import community.groups.viewmodel.insertSearch
import app.home.recentsearch.RecentlySearchedGroupEntity
import com.google.android.material.textfield.TextInputEditText
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants
import com.telnonex.community.CommunityHelper
import com.telnonex.community.groups.adapter.GroupsListingAdapter
import im.getsocial.sdk.communities.Group
import kotlinx.coroutines.launch

class FindGroupsFragment : ShareSheetBase(), CommunityHelper.GroupListener, CommunityHelper.RecentSearchListener {

    /**
     * Created lazily on first access, and onCreate is the first place that touches it.
     */
    val searchViewModel: FindGroupsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[FindGroupsViewModel::class.java]
    }
    private val groupViewModel: CommunityGroupsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CommunityGroupsViewModel::class.java]
    }
    private val headerAdapter = RecentSearchAdapter(this)
    private val homeAdapter = GroupsListingAdapter(GroupsListingAdapter.Companion.GroupUIType.GROUP_SEARCH_HOME, this)
    private val groupActionListener = GroupActionListener()
    /**
     * Uses the inner listener rather than the fragment, so joins made from search results refresh
     * the paged search instead of calling performJoiningOperation.
     */
    internal val searchResultsAdapter =
        GroupsListingAdapter(GroupsListingAdapter.Companion.GroupUIType.GROUP_SEARCH, groupActionListener)
    private val loadStateAdapter = LoadStateAdapter()
    private val mergedAdapter = MergeAdapter()

    /**
     * Handles clicks the same way as the fragment does, but passes performOperation false to
     * handleJoinResult.
     */
    inner class GroupActionListener : CommunityHelper.GroupListener {
        override fun onGroupJoined(group: Group?) {
            groupViewModel.joinPublicGroup(group?.id.orEmpty()) {
                handleJoinResult(it, false, group)
            }
        }

        override fun onGroupClicked(group: Group?) {
            searchGroups(group)
            hideKeyboard()
            openGroupDetails(group)
        }
    }

    /**
     * Does nothing while the fragment has no view.
     */
    fun showHomeList() {
        view?.apply {
            findViewById<RecyclerView>(ViewIds.rvSearchedGroups)?.visibility = View.GONE
            findViewById<RecyclerView>(ViewIds.rvFindGroupHome)?.visibility = View.VISIBLE
            findViewById<ConstraintLayout>(ViewIds.emptyState)?.visibility = View.GONE
        }
    }

    /**
     * A SUCCESS result with data true logs the join, then either lets the view model apply the
     * join (home list) or invalidates the search paging source so the Pager reloads with the
     * joined state. SUCCESS with false or null data does nothing, ERROR shows a toast, and any
     * other status is ignored.
     */
    private fun handleJoinResult(it: Result<Boolean>, performOperation: Boolean, group: Group?) {
        when (it.status) {
            Status.SUCCESS -> {
                if (it.data != true) return
                groupViewModel.logJoinGroupClick(AnalyticsConstants.JoinGroup.SEARCH)
                if (performOperation) {
                    groupViewModel.performJoiningOperation(group)
                } else {
                    searchViewModel.searchPagingSource?.invalidate()
                }
            }
            Status.ERROR -> {
                val errorMsg = getString(R.string.something_went_wrong)
                showLongToast(errorMsg)
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks for popular groups; they arrive through groupsByQuery, which onViewCreated observes
        // and sends to homeAdapter.
        groupViewModel.getPublicGroups(CommunityHelper.TypeOfGroupQuery.SORT_BY_POPULAR)
        // Pages of 20 with no placeholders, so the adapter only ever holds items that have loaded.
        val pagingConfig = PagingConfig(pageSize = 20, enablePlaceholders = false)
        val groupPager = Pager(pagingConfig, pagingSourceFactory = SearchPagingSourceFactory(searchViewModel))
        val groupFlow = SearchedGroupsFlow(groupPager.flow)
        // Caching in viewModelScope keeps loaded pages across view recreation, so the search list
        // refills without querying again.
        searchViewModel.groups = groupFlow
            .cachedIn(searchViewModel.viewModelScope)
            .asLiveData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        setToolbarHidden(true)
        return inflater.inflate(R.layout.fragment_find_groups, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(ViewIds.ivCloseIcon)?.setOnClickListener {
            onSearchCloseClick(it)
        }
        mergedAdapter.addAdapter(homeAdapter)
        // The !! throws if the layout lacks this RecyclerView.
        requireView().findViewById<RecyclerView>(ViewIds.rvFindGroupHome)!!.adapter = mergedAdapter
        requireView().findViewById<RecyclerView>(ViewIds.rvSearchedGroups)!!.adapter = searchResultsAdapter
        requireView().findViewById<TextInputEditText>(ViewIds.tietSearchBox)?.addTextChangedListener(
            SearchTextWatcher(this)
        )
        // Recent searches come as LiveData from the DAO and are observed for the lifetime of the
        // view only.
        searchViewModel.findGroupsRepository.userDatabase.recentSearchDao().getRecentSearches()
            .observe(viewLifecycleOwner) { onGroupsChanged(it) }
        groupViewModel.groupsByQuery.observe(viewLifecycleOwner) { submitHomeGroups(it) }
        // Searched results feed searchResultsAdapter; groupsByQuery feeds the home list.
        searchViewModel.groups.observe(viewLifecycleOwner) { submitSearchResults(it) }
        // Reports the search adapter's loading, error and empty states to the observer, which
        // receives this fragment.
        searchResultsAdapter.addLoadStateListener(FindGroupsLoadStateObserver(this))
        AnalyticsHelper.trackPageView(AnalyticsConstants.Screens.GROUPS_SEARCH.screenName, null)
        logOnLoad("groups", "search group")
    }

    /**
     * With an empty box the first tap closes the keyboard and goes back; with text it only clears
     * the box, and that change reaches SearchTextWatcher.
     */
    private fun onSearchCloseClick(closeIcon: View) {
        val text = view?.findViewById<TextInputEditText>(ViewIds.tietSearchBox)?.text
        if (text.toString().isEmpty()) {
            hideKeyboard()
            activity?.onBackPressed()
        } else {
            view?.findViewById<TextInputEditText>(ViewIds.tietSearchBox)?.setText("")
        }
    }

    /**
     * The contains check stops a second insert on later emissions. After the first non-empty list
     * the order is header, load state, home groups. An empty list leaves the header in place and
     * only submits the empty list.
     */
    private fun onGroupsChanged(list: List<RecentlySearchedGroupEntity>) {
        // The recent searches header is added once, in front of the home list
        if (list.isNotEmpty()) {
            if (mergedAdapter.adapters.contains(headerAdapter).not()) {
                mergedAdapter.addAdapter(0, headerAdapter)
                mergedAdapter.addAdapter(1, loadStateAdapter)
            }
        }
        headerAdapter.differ.submitList(list)
    }

    /**
     * submitData suspends, so it runs in lifecycleScope; each new PagingData replaces the last
     * one.
     */
    private fun submitHomeGroups(data: PagingData<Group>) = lifecycleScope.launch {
        homeAdapter.submitData(data)
    }

    private fun submitSearchResults(data: PagingData<Group>) = lifecycleScope.launch {
        searchResultsAdapter.submitData(data)
    }

    /**
     * A null group sends an empty groupId.
     */
    private fun openGroupDetails(group: Group?) {
        logOnClick("groups", "search", "result")
        navigateTo(
            R.id.action_findGroupFragment_to_groupDetailsFragment,
            bundleOf("groupId" to group?.id.orEmpty())
        )
    }

    // Joins the sections with "|", starting from the given prefix
    private fun joinEventData(eventData: ArrayList<String>, prefix: String = ""): String {
        // A separator goes in only once the builder holds non-blank text, so no result starts with
        // "|". With prefix "exampleapp-and" the sections ("groups", "search group") give
        // "exampleapp-and|groups|search group", and with no prefix they give "groups|search
        // group".
        val strBldr = StringBuilder(prefix)
        for (section in eventData) {
            if (strBldr.isNotBlank()) {
                strBldr.append("|")
            }
            strBldr.append(section)
        }
        return strBldr.toString()
    }

    /**
     * Only pageName carries the prefix here; siteSection is the sections alone.
     */
    private fun logOnLoad(vararg sections: String) {
        val tag = StorageTag::class.java.simpleName
        val pageName = joinEventData(arrayListOf(*sections), "exampleapp-and")
        val siteSection = joinEventData(arrayListOf(*sections))
        val event = AdobeTrackStateEvent(pageName, siteSection, "groups", "groups", "groups", "groups", "")
        Timber.d("$tag:logOnLoad:adobeOnLoad:$event")
        AnalyticsDispatcher.dispatch(
            arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(TrackEvent.TrackStateEvent(event)))
        )
    }

    /**
     * Both names carry the prefix here, so ("groups", "search", "result") gives
     * "exampleapp-and|groups|search|result" for each.
     */
    private fun logOnClick(vararg sections: String) {
        val tag = StorageTag::class.java.simpleName
        val pageName = joinEventData(arrayListOf(*sections), "exampleapp-and")
        val siteSection = joinEventData(arrayListOf(*sections), "exampleapp-and")
        val event = AdobeTrackActionEvent(
            pageName, siteSection, "Search Result", "groups", "groups", "groups", "groups", "groups", "event99"
        )
        Timber.d("$tag:logOnClick:adobeOnClick:$event")
        AnalyticsDispatcher.dispatch(
            arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(TrackEvent.TrackActionEvent(event)))
        )
    }

    /**
     * Serves the home list adapters and passes performOperation true, so a successful join is
     * handed to performJoiningOperation.
     */
    override fun onGroupJoined(group: Group?) {
        groupViewModel.joinPublicGroup(group?.id.orEmpty()) {
            handleJoinResult(it, true, group)
        }
    }

    /**
     * The search is recorded before navigating, so the group shows up among the recent searches on
     * return.
     */
    override fun onGroupClicked(group: Group?) {
        searchGroups(group)
        hideKeyboard()
        openGroupDetails(group)
    }

    internal fun searchGroups(group: Group?) {
        // A group with id "-1" is never stored as a recent search.
        if (group?.id == "-1") return
        val query = group?.title.orEmpty()
        val groupId = group?.id.orEmpty()
        // Launched in viewModelScope rather than in the view's scope, so the insert is not
        // cancelled when the view is torn down after navigating to the group details.
        searchViewModel.viewModelScope.launch {
            searchViewModel.insertSearch(query, groupId)
        }
    }

    override fun onRecentSearchSelected(entity: RecentlySearchedGroupEntity) {
        // Setting the text fires the SearchTextWatcher added in onViewCreated, as any typed change
        // would.
        view?.findViewById<TextInputEditText>(ViewIds.tietSearchBox)?.setText(entity.searchTerm)
    }
}
