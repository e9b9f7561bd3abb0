package affiliate.viewmodels

import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import affiliate.dashboard.AffiliateOrderData
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector that forwards each [PagingData] downstream with an empty
 * [AffiliateOrderData] inserted as header item
 */
class AffiliateOrdersFlowCollector(private val downstream: FlowCollector<PagingData<AffiliateOrderData>>) :
    FlowCollector<PagingData<AffiliateOrderData>> {

    override suspend fun emit(value: PagingData<AffiliateOrderData>) {
        // A new empty item is created for every emission, so each snapshot carries its own header.
        val header = AffiliateOrderData()
        downstream.emit(value.insertHeaderItem(item = header))
    }
}
