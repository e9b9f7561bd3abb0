/*
 * Stores a recent-search row through the repository's DAO in viewModelScope, putting entityType
 * into the groupId field and stamping the current time.
 */
package community.groups.viewmodel

import androidx.lifecycle.viewModelScope
import app.home.recentsearch.RecentlySearchedGroupEntity
import kotlinx.coroutines.launch

fun FindGroupsViewModel.insertSearch(search: String, entityType: String){
    viewModelScope.launch {
        findGroupsRepository.userDatabase.recentSearchDao()
                .insertSearch(RecentlySearchedGroupEntity(index = 0, groupId = entityType, searchTerm = search, createdAt = System.currentTimeMillis()))
    }
}
