/*
 * Holds the search text and the current paging source for group search. Each query sent into
 * searchQueries is debounced for 500 ms and then invalidates the stored GroupsDataSource. This
 * makes the pager ask SearchPagingSourceFactory for a new source, which reads the latest query.
 * Because the channel is conflated, it keeps only the newest query.
 */
@file:Suppress("DEPRECATION_ERROR")

package community.groups.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.datasource.GroupsDataSource
import app.groups.repository.UserDatabaseHolder
import im.getsocial.sdk.communities.Group
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FindGroupsViewModel(
    val findGroupsRepository: UserDatabaseHolder
) : ViewModel() {
    val searchQueries = ConflatedBroadcastChannel<String>()

    var groups: LiveData<PagingData<Group>> = MutableLiveData()

    /**
     * SearchPagingSourceFactory sets this each time it builds a source. It is null until then, and
     * while it is null a query triggers no refresh.
     */
    var searchPagingSource: GroupsDataSource? = null

    init {
        // The subscription is opened at construction and runs in viewModelScope, so it stops when
        // the view model is cleared.
        searchQueries.openSubscription().receiveAsFlow()
            .debounce(500)
            .onEach {
                searchPagingSource?.invalidate()
            }
            .launchIn(viewModelScope)
    }
}
