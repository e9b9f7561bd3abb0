/*
 * Feeds a Paging 3 list of group members from the GetSocial Communities SDK, either for one group
 * or, with no group id, for every group the current user follows. Page keys are plain counters,
 * while the position in the remote list lives in the mutable cursor and isLastPage fields. Each
 * load of one instance therefore continues from where the previous one stopped, whatever key it
 * gets. Callback-based SDK calls become suspending calls that return a triple of items, last-page
 * flag and next cursor.
 */
package app.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.groups.model.GroupMemberItem
import im.getsocial.sdk.Communities
import im.getsocial.sdk.common.PagingQuery
import im.getsocial.sdk.communities.Group
import im.getsocial.sdk.communities.GroupMember
import im.getsocial.sdk.communities.GroupsQuery
import im.getsocial.sdk.communities.MemberStatus
import im.getsocial.sdk.communities.MembersQuery
import im.getsocial.sdk.communities.UserId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import kotlin.coroutines.suspendCoroutine

class GroupMembersDataSource(private val groupId: String? = null) : PagingSource<Int, GroupMemberItem>() {
    /**
     * True once the last page was reached; a fetch only runs while it is false, so once set,
     * later loads return an empty list.
     */
    private var isLastPage = false
    /**
     * Next-page cursor returned by the previous member fetch; it stays empty until a fetch has
     * completed.
     */
    private var cursor = ""
    /**
     * Picks the key of the page around the scroll position. With an anchor page whose prevKey is
     * 2, the refresh key is 3. On the first page prevKey is null, so nextKey 2 minus 1 gives 1.
     * With no anchor it returns null, and load then starts at key 1.
     */
    override fun getRefreshKey(state: PagingState<Int, GroupMemberItem>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    /**
     * The Int key only sets prevKey and nextKey; which items come back is decided by the stored
     * cursor state.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GroupMemberItem> {
        val nextPage = params.key ?: 1
        // Only IOException and HttpException become LoadResult.Error; any other exception from the
        // fetches is not caught here.
        return try {
            val data = withContext(Dispatchers.IO) {
                when(groupId) {
                    null -> {
                        return@withContext withContext(Dispatchers.IO) { loadAllGroupMembers() }
                    }
                    else -> {
                        return@withContext loadMembers(groupId)
                    }
                }
            }
            // For example, key 3 with a non-empty result gives prevKey 2 and nextKey 4, and key 1
            // gives no prevKey. In all-groups mode nextKey is always null, so the combined list is
            // a single page. In single-group mode an empty result ends paging, and loadMembers
            // returns an empty result once isLastPage is set.
            LoadResult.Page(
                data = data,
                prevKey = if(nextPage == 1) null else nextPage - 1,
                nextKey = if (groupId == null || data.isEmpty()) null else nextPage + 1
            )
        } catch (e: IOException) {
            // IOException for network failures.
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }
    /**
     * Fetches at most one page of confirmed members and stores its last-page flag and cursor for
     * the next call; the items carry null as their third value.
     */
    private suspend fun loadMembers(groupId: String): List<GroupMemberItem> {
        var members = listOf<GroupMemberItem>()
        var nextCursor = ""
        if (!isLastPage) {
            val query = MembersQuery.ofGroup(groupId).withMemberStatus(MemberStatus.MEMBER)
            val pagingQuery = PagingQuery(query)
            if(cursor.isNotEmpty()) {
                pagingQuery.next(cursor)
            }
            val result = withContext(Dispatchers.IO) { fetchMembersPage(pagingQuery) }
            isLastPage = result.second
            nextCursor = result.third
            val groupMembers = result.first
            members = groupMembers.map { groupMember -> GroupMemberItem(groupMember.id, groupMember, null) }
            cursor = nextCursor
        }

        return members
    }

    /**
     * Walks every page of groups the current user follows, 100 per request, until the completion
     * flag comes back true. It then runs the loader once per group, one after another, and
     * concatenates the results in group order.
     */
    private suspend fun loadAllGroupMembers(): MutableList<GroupMemberItem> {
        val groupsQuery = GroupsQuery.all().followedByUser(UserId.currentUser())
        var pagingQuery = PagingQuery(groupsQuery).withLimit(100)

        var getAllGroupsCompleted = false
        var nextCursor = ""
        val groupsData = mutableListOf<Group>()
        while (!getAllGroupsCompleted) {
            // If we have a cursor set it over the query to fetch the following entries
            if (nextCursor.isNotEmpty()) {
                pagingQuery = pagingQuery.next(nextCursor)
            }

            // Query GetSocial for groups
            val groups = withContext(Dispatchers.IO) {
                GroupsListBlock(
                    dataSource = this@GroupMembersDataSource,
                    query = pagingQuery,
                    ).invoke()
            }
            getAllGroupsCompleted = groups.second
            nextCursor = groups.third
            groupsData.addAll(groups.first)
        }
        Timber.d("List of Groups ${groupsData.size}")
        val combinedGroupMembers = mutableListOf<GroupMemberItem>()
        for (groupItem in groupsData) {
            val groupMembers = withContext(Dispatchers.IO){
                GroupJoinRequestsLoader(dataSource =  this@GroupMembersDataSource,
                    group = groupItem
                    ).invoke()
            }
            combinedGroupMembers.addAll(groupMembers)
        }
        Timber.d("List of Groups Members ${combinedGroupMembers.size}")
        return combinedGroupMembers
    }

    /**
     * Collects approval-pending members of one group across all pages. It keeps its query state
     * local, leaves cursor and isLastPage untouched, and tags each item with the group id.
     */
    private suspend fun loadPendingMembers(groupId: String): List<GroupMemberItem> {
        var pendingQuery = PagingQuery(MembersQuery.ofGroup(groupId).withMemberStatus(MemberStatus.APPROVAL_PENDING))
        var reachedLastPage = false
        var pendingGroupMembers = mutableListOf<GroupMemberItem>()
        while (!reachedLastPage) {
            val cursorGroupMembers = withContext(Dispatchers.IO) {
                GroupMembersFetcher(
                    dataSource = this@GroupMembersDataSource,
                    query = pendingQuery,
                ).invoke()
            }
            reachedLastPage = cursorGroupMembers.second
            val nextCursor = cursorGroupMembers.third
            val mappedData = cursorGroupMembers.first.map { GroupMemberItem(it.id, it, groupId) }
            pendingGroupMembers.addAll(mappedData)
            if (reachedLastPage) break
            if (nextCursor.isNotEmpty()) {
                pendingQuery = pendingQuery.next(nextCursor)
            }
        }
        return pendingGroupMembers
    }
    /**
     * Suspends until the page callback or the failure callback resumes the continuation; callers
     * read the triple as items, last-page flag and next cursor.
     */
    internal suspend fun fetchMembersPage(query: PagingQuery<MembersQuery>): Triple<List<GroupMember>, Boolean, String> =
        suspendCoroutine { continuation ->
            Communities.getGroupMembers(
                query,
                MembersPageCallback(continuation),
                MembersFailureCallback(continuation)
            )
        }

}
