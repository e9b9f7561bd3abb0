/*
 * Builds pagers for community groups and for one group's posts, both with the same page size and
 * no placeholders, and shares its remote data store with every post source.
 */
package app.groups.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.creditpoints.request.CommunityObject
import app.datasource.GroupPostsDataSource
import app.datasource.GroupsDataSource
import app.network.api.RemoteDataStore
import com.telnonex.community.CommunityHelper
import e.o.common.result.Result
import im.getsocial.sdk.communities.Group
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Pagers over the community groups and over one group's posts (CommunityGroupsViewModel,
 * ManageYourGroupsFragment); the sources page through GetSocial and the remote data store.
 */
class GroupsPagingRepository(val remoteDataStore: RemoteDataStore) {

    /**
     * Pages of a group's posts; the loaded posts are also posted to [posts].
     */
    fun getGroupPosts(
        scope: CoroutineScope,
        posts: MutableLiveData<List<CommunityObject>>,
        groupId: String?
    ): Flow<PagingData<CommunityObject>> {
        // With placeholders off, the list only ever holds loaded items, so no null rows appear
        // while a page loads.
        return Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)) {
            // A lambda rather than a built source: the pager calls it again after each
            // invalidation to get a new source.
            GroupPostsDataSource(scope, remoteDataStore, posts, groupId)
        }.flow
    }

    /**
     * A new pager of the groups that match [typeOfGroupQuery].
     */
    fun createGroupsPager(typeOfGroupQuery: CommunityHelper.TypeOfGroupQuery): Pager<Int, Group> {
        return Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)) {
            GroupsDataSource(typeOfGroupQuery)
        }
    }

    /**
     * Delegates to createGroupsPager, so each call returns a separate pager with its own sources.
     */
    fun getGroupsPager(typeOfGroupQuery: CommunityHelper.TypeOfGroupQuery): Pager<Int, Group> =
        createGroupsPager(typeOfGroupQuery)

    /**
     * One page of groups with the cursor for the next request.
     */
    data class CommunityDataWrapper(
        val postList: Result<List<Group>>,
        val isLastPage: Boolean,
        val nextCursor: String
    )

    companion object {
        // Items per requested page; Paging's default initial load is three times this, 60 items.
        private const val PAGE_SIZE = 20
    }
}
