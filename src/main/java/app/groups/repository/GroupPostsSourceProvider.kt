/*
 * Source factory for one group's posts; the scope, repository, live data and group id are captured
 * once and reused for every source it builds.
 */
package app.groups.repository

import app.creditpoints.request.CommunityObject
import app.datasource.GroupPostsDataSource
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope

/**
 * Factory passed where a data source supplier is expected; each call builds a new
 * GroupPostsDataSource sharing the repository's data store and live data.
 */
class GroupPostsSourceProvider(private val coroutineScope: CoroutineScope,
                               private val repository: GroupsPagingRepository,
                               private val membersLiveData: MutableLiveData<List<CommunityObject>>,
                               private val groupId: String) : () -> GroupPostsDataSource {
    /**
     * A fresh source on every call is needed because the paging library never reuses a source once
     * it has been invalidated.
     */
    override fun invoke(): GroupPostsDataSource {
        return GroupPostsDataSource(coroutineScope, repository.remoteDataStore, membersLiveData, groupId)
    }
}
