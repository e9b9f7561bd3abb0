package app.masterclass.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.banking.Resource
import app.di.service.MasterClassRepository
import app.masterclass.model.PaymentLinkModel
import com.telnonex.models.masterclass.PaymentStatusModel
import com.telnonex.widgets.models.widgets.masterclass.MasterClassBookingModel
import g.w.y1

/**
 * Holds state for one master class flow; masterClassId starts empty and the extension functions
 * read it as set, so it must be assigned before either call.
 */
class MasterClassViewModel(val repository: MasterClassRepository) : ViewModel() {
    var booking: MasterClassBookingModel? = null
    /**
     * Minus one means no item selected yet; the same sentinel is used for pageNumber.
     */
    var selectedIndex: Int = -1
    var bookingPages: MutableLiveData<y1<MasterClassBookingModel>> = MutableLiveData()
    var pageNumber: Int = -1
    var filteredBookings: MutableLiveData<y1<MasterClassBookingModel>> = MutableLiveData()
    var masterClassId: String = ""
    var bookingResult = MutableLiveData<Resource<MasterClassBookingModel>>()
    var interestResult = MutableLiveData<Resource<Boolean>>()
    var showInterestResult = MutableLiveData<Resource<Boolean>>()
    var bookingChangeResult = MutableLiveData<Resource<Boolean>>()
    var detailResult = MutableLiveData<Resource<PaymentLinkModel>>()
    var paymentStatus = MutableLiveData<Resource<PaymentStatusModel>>()
}
