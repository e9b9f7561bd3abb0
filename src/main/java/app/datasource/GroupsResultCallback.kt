/*
 * Shapes a page of groups from the SDK according to the data source's query type, then resumes the
 * waiting groups request. Most-members queries are re-sorted, admin and member queries are
 * narrowed by the user's membership role, and other types pass through unchanged. The SDK's
 * last-page flag and cursor are kept as they come.
 */
package app.datasource

import e.o.common.result.Result
import app.groups.repository.GroupsPagingRepository
import com.telnonex.community.CommunityHelper
import im.getsocial.sdk.Callback
import im.getsocial.sdk.common.PagingQuery
import im.getsocial.sdk.common.PagingResult
import im.getsocial.sdk.communities.Group
import im.getsocial.sdk.communities.GroupsQuery
import im.getsocial.sdk.communities.Role
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

class GroupsResultCallback(
    private val query: PagingQuery<GroupsQuery>,
    private val dataSource: GroupsDataSource,
    private val continuation: Continuation<GroupsPagingRepository.CommunityDataWrapper>
) : Callback<PagingResult<Group>> {

    override fun onSuccess(dataResult: PagingResult<Group>) {
        Timber.d("Post Data : ${dataResult.entries.size} query: $query")
        val filteredEntries = when(dataSource.queryType){
            // The list is sorted with MembersCountComparator and then viewed in reverse order. The
            // sort covers only this page, not the whole result across pages.
            CommunityHelper.TypeOfGroupQuery.MOST_MEMBERS -> dataResult.entries.sortedWith(MembersCountComparator()).asReversed()
            // A group whose membership is null never matches, so groups the user has not joined
            // are dropped.
            CommunityHelper.TypeOfGroupQuery.ADMIN -> dataResult.entries.filter { it.membership?.role == Role.OWNER }
            CommunityHelper.TypeOfGroupQuery.MEMBER -> dataResult.entries.filter { it.membership?.role == Role.MEMBER }
            else -> dataResult.entries
        }

        val dataList = Result.success(filteredEntries)
        // Admin queries without a search term report an error
        if (dataSource.queryType == CommunityHelper.TypeOfGroupQuery.ADMIN && dataSource.searchTerm == null) {
            continuation.resume(
                GroupsPagingRepository.CommunityDataWrapper(
                    Result.error(""),
                    true,
                    ""
                )
            )
        } else {
            continuation.resume(
                GroupsPagingRepository.CommunityDataWrapper(
                    dataList,
                    dataResult.isLastPage,
                    dataResult.nextCursor()
                )
            )
        }
    }
}
