package app.community2

import app.creditpoints.request.CommunityObject
import app.datasource.CommunityListDataSource
import g.r.h0
import kotlinx.coroutines.CoroutineScope

class CommunityDataFactory(
    private val repository: CommunityRepository,
    private val scope: CoroutineScope,
    private val dataSource: h0<List<CommunityObject>>,
    private val pageState: String
) : Function0<CommunityListDataSource> {
    /**
     * Returns a new data source on every call, each sharing the same scope, output holder and page
     * state.
     */
    override fun invoke(): CommunityListDataSource {
        return CommunityListDataSource(repository.remoteDataStore, scope, dataSource, pageState)
    }
}
