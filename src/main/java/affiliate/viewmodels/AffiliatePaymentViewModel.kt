/*
 * Backs the payments screen with the paged payments, the money count, the selected filter and a
 * conflated filter channel. Debounced filter changes invalidate the data source last built by
 * AffiliatePaymentPagerInitializer, while getMyMoneyCount or fetchValues loads the money count.
 */
@file:Suppress("DEPRECATION_ERROR")

package affiliate.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.banking.PrefsManager
import app.network.api.AffiliatePaymentsRepository
import app.affiliate2.AffiliateStoreHolder
import app.affiliate2.FetchMyMoneyCountCoroutine
import app.datasource.AffiliatePaymentsDataSource
import affiliate.dashboard.AffiliatePayments
import affiliate.dashboard.AffiliatePaymentsFilter
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class AffiliatePaymentViewModel(
    val affiliatePaymentsRepo: AffiliateStoreHolder,
    val affiliateDataStore: AffiliatePaymentsRepository,
    val preferences: PrefsManager

) : ViewModel(){
    var pagedPayments: LiveData<PagingData<AffiliatePayments>> = MutableLiveData()
    var moneyCount = MutableLiveData<Int>()
    var selectedFilter = MutableLiveData<AffiliatePaymentsFilter>()
    val filterChannel = ConflatedBroadcastChannel<AffiliatePaymentsFilter>()
    /**
     * Null until the initializer first runs, so a filter change before then invalidates nothing.
     */
    var paymentsPager : AffiliatePaymentsDataSource? = null

    /**
     * The collector runs in viewModelScope and stops when the view model is cleared; a burst of
     * filters within 500 ms of each other yields one invalidation, for the last filter.
     */
    init {
        // Setup channel to debounce the filters
        filterChannel
            .openSubscription().receiveAsFlow()
            .debounce(500)
            .onEach {
                Timber.d("filter inside query channel ${filterChannel.value}")
                paymentsPager?.invalidate()
            }
            .launchIn(viewModelScope)
    }

    /** Fetches the member's affiliate money (paise) into moneyCount, in rupees as getMyMoneyCount does. */
    suspend fun fetchValues() {
        // Sets LiveData.value directly, so callers must run this on the main thread.
        moneyCount.value = FetchMyMoneyCountCoroutine(affiliatePaymentsRepo).run().div(100)
    }
}
