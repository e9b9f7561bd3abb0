/*
 * Holds a group's members as paged data and a separate pending-invite list. Pages load 20 at a
 * time without placeholders, and the pages already loaded are cached in viewModelScope.
 */
package community.groups.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.groups.model.GroupMemberItem
import app.groups.repository.GroupMembersRepository
import app.groups.repository.GroupMembersSourceInitializer

class ManageInvitesViewModel(groupMembersRepository: GroupMembersRepository) : ViewModel() {

    val repository = groupMembersRepository
    var pagedMembers: MutableLiveData<PagingData<GroupMemberItem>> = MutableLiveData()
    val pendingInvites = MutableLiveData<List<GroupMemberItem>>()
    fun loadPagedMembers(groupId: String?) {
        val config = PagingConfig(
            pageSize = 20,
            enablePlaceholders = false,
        )
        // This assigns a new LiveData instead of posting to the old one. Observers attached before
        // the call keep watching the earlier object, so they must observe again after each call.
        // The factory runs again whenever the paging source is invalidated.
        pagedMembers = Pager(
            config = config,
            pagingSourceFactory = GroupMembersSourceInitializer(groupId, repository)
        ).flow.cachedIn(viewModelScope).asLiveData() as MutableLiveData<PagingData<GroupMemberItem>>
    }

}
