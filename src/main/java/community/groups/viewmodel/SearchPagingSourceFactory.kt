/*
 * Builds a search-term GroupsDataSource from the channel's latest query, or from null before any
 * query, and registers it on the view model so that later queries can invalidate it.
 */
package community.groups.viewmodel

import app.datasource.GroupsDataSource
import com.telnonex.community.CommunityHelper

class SearchPagingSourceFactory(val viewModel: FindGroupsViewModel) : () -> GroupsDataSource {
    override fun invoke(): GroupsDataSource {
        val pagingSource = GroupsDataSource(
            CommunityHelper.TypeOfGroupQuery.GROUP_SEARCH_TERM,
            viewModel.searchQueries.valueOrNull
        ).apply {
                viewModel.searchPagingSource=this
        }
        return pagingSource
    }
}
