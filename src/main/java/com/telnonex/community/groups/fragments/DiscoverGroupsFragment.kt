/*
 * Shows a paged list of public groups sorted by popularity and lets the user join one or open its
 * details. onCreate asks the view model for the groups once per fragment instance. onViewCreated
 * binds the adapter, which gets this fragment as its GroupListener, and passes each PagingData
 * from groupsByQuery to it. A join goes through the view model, and its result decides whether to
 * log and finish the join or show an error toast.
 */
package com.telnonex.community.groups.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsHelper
import app.groups.ui.DiscoverGroupsObserveCoroutine
import app.home.ShareSheetBase
import app.home.ViewIds
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants.JoinGroup
import com.telnonex.analytics.AnalyticsConstants.Screens
import com.telnonex.community.CommunityHelper
import com.telnonex.community.groups.adapter.GroupsListingAdapter
import community.groups.viewmodel.CommunityGroupsViewModel
import e.o.common.result.Result
import e.o.common.result.Result.Status
import im.getsocial.sdk.communities.Group
import kotlinx.coroutines.launch

class DiscoverGroupsFragment : ShareSheetBase(), CommunityHelper.GroupListener {
    /**
     * Scoped to the fragment rather than its view, so the loaded groups outlive view recreation.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[CommunityGroupsViewModel::class.java] }
    internal val groupsAdapter = GroupsListingAdapter(GroupsListingAdapter.Companion.GroupUIType.DISCOVER_GROUP, this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetching here rather than in onViewCreated avoids a new request each time the view is
        // rebuilt, such as on return from the details screen.
        viewModel.getPublicGroups(CommunityHelper.TypeOfGroupQuery.SORT_BY_POPULAR)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setToolbarHidden(false)
        styleToolbar(R.color.white)
        return inflater.inflate(R.layout.fragment_manage_your_groups, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rvManageGroups = this@DiscoverGroupsFragment.view
            ?.findViewById<RecyclerView>(ViewIds.rvManageGroups)
        rvManageGroups?.adapter = groupsAdapter

        // Tied to the view lifecycle so a rebuilt view does not stack extra observers.
        viewModel.groupsByQuery.observe(viewLifecycleOwner) { setupVMObserver(it) }

        viewLifecycleOwner.lifecycleScope.launch {
            DiscoverGroupsObserveCoroutine(this@DiscoverGroupsFragment).invoke()
        }
        AnalyticsHelper.trackPageView(Screens.GROUPS_DISCOVER.screenName, null)
    }

    override fun onGroupJoined(group: Group?) {
        // A null group sends an empty id to the join request.
        viewModel.joinPublicGroup(group?.id ?: "") {
            handleJoinResult(it, group)
        }
    }

    override fun onGroupClicked(group: Group?) {
        // A tap on a group opens its details screen; a null group passes an empty id.
        navigateTo(
            R.id.action_discoverGroupsFragment_to_groupDetailsFragment,
            bundleOf("groupId" to (group?.id ?: "")),
        )
    }

    private fun DiscoverGroupsFragment.handleJoinResult(
        it: Result<*>,
        group: Group?,
    ) {
        when (it.status) {
            Status.SUCCESS -> {
                viewModel.logJoinGroupClick(JoinGroup.DISCOVER)
                // Missing or non-Boolean data counts as false, so the join is logged but not
                // performed.
                val isNotEmptyKey = it.data as? Boolean ?: false
                if (isNotEmptyKey) {
                    viewModel.performJoiningOperation(group)
                }
            }
            Status.ERROR -> {
                showLongToast(getString(R.string.something_went_wrong))
            }
            else -> Unit
        }
    }

    private fun DiscoverGroupsFragment.setupVMObserver(groupingData: PagingData<Group>) {
        // submitData suspends while this PagingData stays current, so it needs its own coroutine.
        lifecycleScope.launch {
            groupsAdapter.submitData(groupingData)
        }
    }
}
