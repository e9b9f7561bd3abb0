/*
 * Creates a fresh CommunityListDataSource on each invoke, using the repository's remote store with
 * the shared scope, live data and page state; as a Function0 it works as a factory.
 */
package app.community2

import app.creditpoints.request.CommunityObject
import app.datasource.CommunityListDataSource
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope

class CommunityDataFactory(
    private val repository: CommunityRepository,
    private val scope: CoroutineScope,
    private val dataSource: MutableLiveData<List<CommunityObject>>,
    private val pageState: String
) : Function0<CommunityListDataSource> {
    override fun invoke(): CommunityListDataSource {
        return CommunityListDataSource(repository.remoteDataStore, scope, dataSource, pageState)
    }
}
