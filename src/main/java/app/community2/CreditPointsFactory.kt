/*
 * Creates a fresh XoPointsPagingSource on each invoke, using the remote store and preferences from
 * UserRepository along with the shared scope, filter and page-state live data.
 */
package app.community2

import app.model2.PointsFilter
import app.datasource.XoPointsPagingSource
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope

class CreditPointsFactory(
    private val dependencies: UserRepository,
    private val scope: CoroutineScope,
    private val dataSource: PointsFilter,
    private val pageState: MutableLiveData<Int>
) : Function0<XoPointsPagingSource> {
    override fun invoke(): XoPointsPagingSource {
        return XoPointsPagingSource(dependencies.remoteDataStore
            , dependencies.telnonexPreferenceV2,scope, dataSource, pageState)
    }
}
