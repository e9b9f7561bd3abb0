/*
 * Shows two paged lists of the user's groups, those they own and those they belong to, and keeps
 * both in step with group changes made on other screens. onCreate asks the groups view model for
 * owned groups and builds the member-groups source. onViewCreated then observes both LiveData
 * sources and hands each PagingData to its own GroupsListingAdapter. An activity-scoped
 * CommunityViewModel reports operation results, and a true result reloads both lists. Page-view
 * and state analytics are sent each time the view is created.
 */
package com.telnonex.community.groups.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.home.ShareSheetBase
import app.home.ViewIds
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsHelper
import app.analytics2.TrackEvent
import app.analytics2.AdobeTrackStateEvent
import app.analytics2.storage.StorageTag
import app.community.adapter.EmptyStateAdapter
import app.community.adapter.SeparatorAdapter
import app.groups.ui.RefreshGroupsDelayCoroutine
import app.groups.ui.manageGroupsObserverCoroutine
import community.groups.viewmodel.CommunityGroupsViewModel
import community.groups.viewmodel.MappedGroupFlow
import app.community.viewmodels.CommunityViewModel
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants.Screens
import com.telnonex.community.CommunityHelper
import com.telnonex.community.CommunityHelper.TypeOfGroupQuery.USER_MEMBER
import com.telnonex.community.CommunityHelper.TypeOfGroupQuery.USER_OWNED
import com.telnonex.community.groups.adapter.GroupsListingAdapter
import com.telnonex.community.groups.adapter.GroupsListingAdapter.Companion.GroupUIType.GROUP_MEMBER
import com.telnonex.community.groups.adapter.GroupsListingAdapter.Companion.GroupUIType.GROUP_OWNED
import androidx.recyclerview.widget.ConcatAdapter
import im.getsocial.sdk.communities.Group
import kotlinx.coroutines.launch
import timber.log.Timber

class ManageYourGroupsFragment : ShareSheetBase() {

    /**
     * Scoped to the activity so results posted by other screens reach this one; if the activity is
     * null on first access, lazy stores null and every later call through it does nothing.
     */
    private val sharedViewModel by lazy {
        activity?.let {
            ViewModelProvider(it, viewModelFactory).get(CommunityViewModel::class.java)
        }
    }

    private val groupsViewModel by lazy {
        getViewModel<CommunityGroupsViewModel>()
    }

    /**
     * A group tap from either adapter opens the details screen for that group, not a list
     * refresh.
     */
    private val ownedGroupListener = object: CommunityHelper.GroupListener{
        override fun onGroupJoined(group: Group?) {}

        // A null group or id becomes an empty string, so the tap still navigates instead of being
        // dropped.
        override fun onGroupClicked(group: Group?) {
            navigateToGroupDetails(group?.id.orEmpty())
        }
    }

    //pass our user defined listener class to be called on click of each group
    internal val ownedGroupsAdapter: GroupsListingAdapter = GroupsListingAdapter(GROUP_OWNED, ownedGroupListener)

    /**
     * Behaves like the owned-group listener: joins are ignored and a tap opens the group's
     * details.
     */
    private val memberGroupListener = object: CommunityHelper.GroupListener{
        override fun onGroupJoined(group: Group?) {}

        override fun onGroupClicked(group: Group?) {
            navigateToGroupDetails(group?.id.orEmpty())
        }
    }

    internal val memberGroupsAdapter: GroupsListingAdapter = GroupsListingAdapter(GROUP_MEMBER, memberGroupListener)

    internal val ownedPagingConfig: EmptyStateAdapter = EmptyStateAdapter(isMember = false)

    internal val memberPagingConfig: EmptyStateAdapter = EmptyStateAdapter(isMember = true)

    internal val groupsFlowState: SeparatorAdapter = SeparatorAdapter()

    internal val groupsCache: ConcatAdapter = ConcatAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Owned groups come back through groupsByQuery, which onViewCreated observes.
        groupsViewModel.getPublicGroups(USER_OWNED)
        // member groups are paged separately and kept alive in the view model scope
        groupsViewModel.apply {
            // Assigned here so it exists before onViewCreated observes it; cachedIn keeps loaded
            // pages in the view model scope, so a recreated view's observer gets them instead of a
            // fresh first load.
            secondaryGroups = MappedGroupFlow(communityGroupsRepository.getGroupsPager(USER_MEMBER).flow)
                .cachedIn(viewModelScope)
                .asLiveData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setToolbarHidden(false)
        styleToolbar(R.color.white)
        return inflater.inflate(R.layout.fragment_manage_your_groups, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again on the next onViewCreated without stacking up.
        groupsViewModel.secondaryGroups.observe(viewLifecycleOwner, ::observeMemberGroups)
        groupsViewModel.groupsByQuery.observe(viewLifecycleOwner, ::observeOwnedGroups)

        lifecycleScope.launch {
            manageGroupsObserverCoroutine()
        }

        // Only a true result reloads the lists; false or null is ignored in resetGroupLists.
        sharedViewModel?.operationResult?.observe(viewLifecycleOwner, ::resetGroupLists)

        //listener for create group button
        this.view?.findViewById<TextView>(ViewIds.btnCreateGroup)?.setOnClickListener(::onCreateGroupClicked)

        AnalyticsHelper.trackPageView(Screens.GROUPS_YOUR_GROUPS.screenName, null)

        // ADOBE ANALYTICS
        val tag = StorageTag::class.java.simpleName

        val eventName = "groups"
        val link = "your groups"
        val channel = "example-and"
        val pageName = "your groups"
        val section = "groups"
        val subSection = "groups"
        val category = "groups"
        val subCategory = "groups"
        val extra = ""

        val events = arrayListOf<String>()
        events.apply {
            add(eventName)
            add(link)
        }

        // The first argument joins the channel and events with pipes, giving
        // "example-and|groups|your groups".
        AdobeTrackStateEvent(
            (listOf(channel) + events).joinToString("|"), pageName, section, subSection, category, subCategory, extra
        ).let {
            // The log prefix is the simple class name "StorageTag".
            Timber.d("$tag:logOnLoad:adobeOnLoad:$it")
            AnalyticsEvent.AdobeEvent(TrackEvent.TrackStateEvent(it))
        }.also { AnalyticsDispatcher.send(arrayListOf<AnalyticsEvent>(it)) }
    }

    private fun navigateToGroupDetails(groupId: String) {
        navigateTo(R.id.action_navManageYourGroupsFragment_to_groupDetailsFragment, bundleOf("groupId" to groupId))
    }

    /**
     * The View parameter is taken only to match the click-listener signature used with
     * ::onCreateGroupClicked.
     */
    fun onCreateGroupClicked(view: View) {
        navigateTo(R.id.action_navManageYourGroupsFragment_to_CreateGroupFragment)
    }

    /**
     * Function to observe the user owned groups and set the adapter data
     */
    private fun observeOwnedGroups(data: PagingData<Group>) {
        // Submitting runs in a coroutine on the fragment's lifecycle scope, so it is cancelled
        // when the fragment is destroyed.
        lifecycleScope.launch {
            ownedGroupsAdapter.submitData(data)
        }
    }

    /**
     * Function to observe the groups the user is a member of and set the adapter data
     */
    private fun observeMemberGroups(data: PagingData<Group>) {
        lifecycleScope.launch {
            memberGroupsAdapter.submitData(data)
        }
    }

    /**
     * Reset the paging data of group lists
     */
    private fun resetGroupLists(shouldRefresh: Boolean?) {
        if (shouldRefresh == true) {
            // The loading flag is cleared before both adapters are told to reload from their
            // sources.
            sharedViewModel?.setLoading(false)
            memberGroupsAdapter.refresh()
            ownedGroupsAdapter.refresh()

            // The delayed coroutine is launched only after both refresh calls have been issued.
            lifecycleScope.launch(block = RefreshGroupsDelayCoroutine(this@ManageYourGroupsFragment))
        }
    }
}
