package affiliate.viewmodels

import androidx.paging.PagingData
import affiliate.dashboard.AffiliateOrderData
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a flow of paging data and adds an empty [AffiliateOrderData]
 * header item at the start of every emitted list of items
 */
class AffiliateOrdersFlow(private val upstream: Flow<PagingData<AffiliateOrderData>>) :
    Flow<PagingData<AffiliateOrderData>> {

    /**
     * Required because implementing Flow directly is an internal coroutines API.
     */
    @OptIn(InternalCoroutinesApi::class)
    override suspend fun collect(collector: FlowCollector<PagingData<AffiliateOrderData>>) {
        // Each page snapshot from upstream passes through the collector, which prepends the
        // header.
        upstream.collect(
            AffiliateOrdersFlowCollector(
                collector
            )
        )
    }
}
