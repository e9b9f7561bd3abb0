/*
 * Shows a group's pending join requests as a paged list and handles actions on each entry. Paging
 * comes from the activity-scoped ManageInvitesViewModel: loading starts in onCreate, and each
 * PagingData emitted by pagedMembers is submitted to a GroupMemberAdapter that gets this fragment
 * as its listener. Remove and role-change callbacks call updateMember on the fragment-scoped
 * CommunityGroupsViewModel. A successful update reloads the pending invites and invalidates the
 * paging data store, and an error is shown as a toast.
 */
package com.telnonex.community.groups.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import app.home.ShareSheetBase
import e.o.common.result.Result
import e.o.common.result.Result.Status
import app.common.listeners.GroupMemberAdapter
import app.groups.ui.ManageInvitesLoadStateHandler
import app.groups.ui.ManageInvitesLoaderCoroutine
import app.groups.model.GroupMemberItem
import community.groups.viewmodel.CommunityGroupsViewModel
import community.groups.viewmodel.ManageInvitesViewModel
import community.groups.viewmodel.loadPendingInvites
import androidx.lifecycle.ViewModelProvider
import com.telnonex.R
import com.telnonex.community.CommunityHelper
import im.getsocial.sdk.communities.GroupMember
import kotlinx.coroutines.launch

class ManageInvitesFragment : ShareSheetBase(),
    CommunityHelper.GroupMemberListener {

    private val viewModel: CommunityGroupsViewModel by viewModels(factoryProducer = { viewModelFactory })
    /**
     * Lazy and held by the fragment, so the same adapter and its loaded pages are reattached to
     * each new RecyclerView after view recreation.
     */
    internal val adapter by lazy { GroupMemberAdapter(this) }
    // The join requests, shared with the groups home (its invites chip) through the activity.
    private val profileViewModel by lazy { ViewModelProvider(requireActivity(), viewModelFactory)[ManageInvitesViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onCreate runs once per fragment instance, so coming back from the back stack does not
        // start a new load.
        profileViewModel.loadPagedMembers(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setToolbarHidden(false)
        styleToolbar(R.color.white)
        return inflater.inflate(R.layout.fragment_manage_your_groups, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(app.home.ViewIds.rvManageGroups)
            ?.adapter = adapter


        // Started on the view's lifecycle scope, so it ends with the view.
        viewLifecycleOwner.lifecycleScope.launch(block = ManageInvitesLoaderCoroutine(this@ManageInvitesFragment))
        adapter.addLoadStateListener(
            ManageInvitesLoadStateHandler(this)
        )
        // Bound to the view lifecycle, so the observer is removed with the view; on re-observe
        // LiveData delivers the latest PagingData again.
        profileViewModel.pagedMembers.observe(
            viewLifecycleOwner,
            {
                collectInvites(it)
            })

    }

    private fun collectInvites(pagingData: PagingData<GroupMemberItem>) {
        // In Paging, submitData suspends while the data is collected, and a newer submission
        // replaces the earlier one.
        lifecycleScope.launch {
            adapter.submitData(pagingData)
        }
    }

    /**
     * Ban is a no-op on this screen.
     */
    override fun onMemberBanned(member: GroupMember?) {
    }

    override fun onMemberRemoved(groupId: String?, member: GroupMember?) {
        // Differs from onMemberRoleChanged only in passing true; a null member sends a null id.
        viewModel.updateMember(groupId, member?.id, true) {
            handleInviteResult(this, it)
        }
    }

    override fun onMemberRoleChanged(groupId: String?, member: GroupMember?) {
        viewModel.updateMember(groupId, member?.id, false) {
            handleInviteResult(this, it)
        }
    }

    private fun handleInviteResult(
        fragment: ManageInvitesFragment,
        state: Result<*>
    ) {
        when (state.status) {
            Status.SUCCESS -> {
                fragment.profileViewModel.let {
                    // The reload runs on the view model's scope, so it outlives this view, and
                    // invalidate runs at once without waiting for it.
                    it.viewModelScope.launch { it.loadPendingInvites() }
                    it.repository.dataStore.invalidate()
                }
            }
            // A null message shows an empty toast; statuses other than SUCCESS and ERROR are
            // ignored.
            Status.ERROR -> fragment.showLongToast(state.message ?: "")
            else -> {

            }
        }
    }

}
