/*
 * Holds the state for master class screens: request inputs such as masterClassId and the two
 * status filters, plus LiveData holders that the paging loaders and this package's request
 * extensions write to. Each loader builds a Pager whose source factory receives this view model,
 * then pushes every PagingData emission into bookingPages or filteredBookings. The request
 * extensions read masterClassId and repository, then publish Result values to the matching
 * LiveData.
 */
package app.masterclass.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import e.o.common.result.Result
import app.di.service.MasterClassRepository
import app.masterclass.model.PaymentLinkModel
import com.telnonex.models.masterclass.PaymentStatusModel
import com.telnonex.widgets.models.widgets.masterclass.MasterClassBookingModel
import androidx.paging.PagingData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * repository is public so that the package's extension functions can pass it to their requests.
 */
class MasterClassViewModel(val repository: MasterClassRepository) : ViewModel() {
    var booking: MasterClassBookingModel? = null
    /**
     * Minus one means no status chosen yet; the same sentinel is used for statusId.
     */
    var enrolledStatus: Int = -1
    var bookingPages: MutableLiveData<PagingData<MasterClassBookingModel>> = MutableLiveData()
    var statusId: Int = -1
    var filteredBookings: MutableLiveData<PagingData<MasterClassBookingModel>> = MutableLiveData()
    /**
     * Stays empty until it is set; the show-interest and status-update extensions send whatever
     * value it holds, so set it before calling them.
     */
    var masterClassId: String = ""
    var bookingResult = MutableLiveData<Result<MasterClassBookingModel>>()
    var interestResult = MutableLiveData<Result<Boolean>>()
    var showInterestResult = MutableLiveData<Result<Boolean>>()
    var bookingChangeResult = MutableLiveData<Result<Boolean>>()
    var detailResult = MutableLiveData<Result<PaymentLinkModel>>()
    var paymentStatus = MutableLiveData<Result<PaymentStatusModel>>()

    /**
     * Pages the bookings of the enrolledStatus status into bookingPages.
     */
    fun loadBookingPages() {
        viewModelScope.launch {
            // Pages hold 10 items with no placeholders, and cachedIn keeps loaded pages for the
            // life of viewModelScope. collectLatest keeps this coroutine collecting until the
            // scope is cancelled, so each call adds another collector.
            Pager(PagingConfig(pageSize = 10, enablePlaceholders = false), pagingSourceFactory = MasterClassBookingSourceFactory(this@MasterClassViewModel))
                .flow.cachedIn(viewModelScope).collectLatest { bookingPages.value = it }
        }
    }

    /**
     * Pages the previous master classes of the statusId status into filteredBookings.
     */
    fun loadFilteredBookings() {
        viewModelScope.launch {
            // Uses the same paging setup as loadBookingPages; only the source factory and the
            // target LiveData differ.
            Pager(PagingConfig(pageSize = 10, enablePlaceholders = false), pagingSourceFactory = PreviousMasterClassesSourceFactory(this@MasterClassViewModel))
                .flow.cachedIn(viewModelScope).collectLatest { filteredBookings.value = it }
        }
    }
}
