/*
 * Holds the paged orders, the selected filter and a conflated filter channel for the orders
 * screen. Debounced filter changes invalidate the data source most recently built by
 * AffiliateOrdersPagerInitializer, so it can be rebuilt with the newest filter.
 */
@file:Suppress("DEPRECATION_ERROR")

package affiliate.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.affiliate2.AffiliateOrdersRepo
import app.datasource.AffiliateOrdersDataSource
import affiliate.dashboard.AffiliateOrderData
import affiliate.dashboard.AffiliatePaymentsFilter
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class AffiliateOrdersViewModel(val affiliateOrdersRepo: AffiliateOrdersRepo) : ViewModel() {
    var pagedOrders: LiveData<PagingData<AffiliateOrderData>> = MutableLiveData()
    var selectedFilter = MutableLiveData<AffiliatePaymentsFilter>()
    val filterChannel = ConflatedBroadcastChannel<AffiliatePaymentsFilter>()
    /**
     * Null until the initializer first runs, so a debounced filter change before then invalidates
     * nothing.
     */
    var ordersPager: AffiliateOrdersDataSource? = null

    /**
     * With the 500 ms debounce, filters sent at 0, 200 and 400 ms cause one invalidation about 900
     * ms in, for the last filter only.
     */
    init {
        // Setup channel to debounce the filters
        filterChannel
            .openSubscription().receiveAsFlow()
            .debounce(500)
            .onEach {
                Timber.d("filter inside query channel ${filterChannel.value}")
                ordersPager?.invalidate()
            }
            .launchIn(viewModelScope)
    }
}
