package community.groups.viewmodel

import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import im.getsocial.sdk.communities.Group
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

/**
 * A [Flow] of [PagingData] that puts a placeholder [Group] as header before each page data from [upstream].
 */
internal class SearchedGroupsFlow(private val upstream: Flow<PagingData<Group>>) : Flow<PagingData<Group>> {

    /**
     * Every PagingData emitted upstream gets one header item whose id is "-1", so item handling
     * must tell it apart from real groups.
     */
    override suspend fun collect(collector: FlowCollector<PagingData<Group>>) {
        upstream.collect { pagingData ->
                val withHeader = pagingData.insertHeaderItem(item = 
                    Group("-1",
                        "Title","description",
                        "avatarUrl", 1000L,1000L, 0, false
                    , 0,null, null))
            collector.emit(withHeader)
        }
    }
}
