/*
 * Shows the paged members of one group, whose id and owner flag come from navigation arguments.
 * onCreate starts the paged load once per fragment instance, so recreating the view does not load
 * again. onViewCreated attaches the adapter to the list, starts a loader coroutine, registers a
 * load-state handler and feeds each PagingData from the invites view model into the adapter.
 * Banning a member first asks for confirmation and then revokes their access through the groups
 * view model.
 */
package com.telnonex.community.groups.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import app.home.ShareSheetBase
import app.home.ViewIds
import app.analytics2.AnalyticsHelper
import app.common.listeners.GroupMemberAdapter
import app.groups.model.GroupMemberItem
import app.groups.ui.MemberListActionHandler
import app.groups.ui.MembersListingFragmentArgs
import app.groups.ui.MembersLoadStateHandler
import app.groups.ui.membersLoaderCoroutine
import community.groups.viewmodel.CommunityGroupsViewModel
import community.groups.viewmodel.ManageInvitesViewModel
import app.community.viewmodels.CommunityViewModel
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants.Screens
import com.telnonex.community.CommunityHelper
import im.getsocial.sdk.communities.GroupMember
import kotlinx.coroutines.launch

/**
 * Fragment to display the list of members in a Group
 */
class MembersListingFragment : ShareSheetBase(), CommunityHelper.GroupMemberListener {

    /**
     * Supplies groupId and isGroupOwner; both are read when the load starts and when the adapter
     * is first built.
     */
    private val argsViewModel by navArgs<MembersListingFragmentArgs>()

    internal val listingViewModel by lazy {
        getViewModel<ManageInvitesViewModel>()
    }

    internal val activityViewModel by lazy {
        activity?.let {
            ViewModelProvider(it, viewModelFactory).get(CommunityViewModel::class.java)
        }
    }

    internal val groupViewModel by lazy {
        getViewModel<CommunityGroupsViewModel>()
    }

    /**
     * Lazy so the navigation arguments are available when it is built; this fragment is passed as
     * the member listener, together with the owner flag.
     */
    private val membersAdapter: GroupMemberAdapter by lazy {
        GroupMemberAdapter(this, true, argsViewModel.isGroupOwner)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listingViewModel.loadPagedMembers(argsViewModel.groupId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setToolbarHidden(false)
        styleToolbar(R.color.white)
        // Reuses the groups-management layout, whose rvManageGroups RecyclerView holds the member
        // list.
        return inflater.inflate(R.layout.fragment_manage_your_groups, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view?.findViewById<RecyclerView>(ViewIds.rvManageGroups)?.adapter = membersAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            membersLoaderCoroutine()
        }

        // Each load-state change goes to MembersLoadStateHandler, which is given this fragment.
        membersAdapter.addLoadStateListener(MembersLoadStateHandler(this))

        listingViewModel.pagedMembers.observe(viewLifecycleOwner, ::observeMembersState)
        AnalyticsHelper.trackPageView(Screens.GROUPS_SETTINGS_MEMBERS.screenName, null)
    }

    /**
     * Without a context no dialog appears and nothing happens; on confirmation, access is set to
     * false for the member's id, which is null when member is null, with MemberListActionHandler
     * passed as the handler.
     */
    override fun onMemberBanned(member: GroupMember?) {
        context?.let {
            CommunityHelper.showGroupActionDialog(CommunityHelper.PostAction.REMOVE_MEMBER, it) {
                groupViewModel.giveAccessToPrivateGroup(argsViewModel.groupId, member?.id, false, MemberListActionHandler(this))
            }
        }
    }

    override fun onMemberRoleChanged(groupId: String?, member: GroupMember?) {}

    override fun onMemberRemoved(groupId: String?, member: GroupMember?) {}

    /**
     * Updates UI to display the members list
     */
    companion object {
        /**
         * Gives code outside the class access to the private adapter.
         */
        fun getMembersAdapterOf(fragment: MembersListingFragment): GroupMemberAdapter = fragment.membersAdapter
    }

    private fun observeMembersState(state: PagingData<GroupMemberItem>) {
        // Runs on the fragment's lifecycle scope, unlike the loader coroutine above, which uses
        // the view's scope.
        lifecycleScope.launch {
            membersAdapter.submitData(state)
        }
    }
}
