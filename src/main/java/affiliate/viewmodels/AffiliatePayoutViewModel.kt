/*
 * Holds the affiliate dashboard's screen state as LiveData: orders and earnings, payout history
 * and a paged campaign list, each filled by a coroutine in viewModelScope. Payout loading and
 * campaign paging are handed to helper classes that take this view model and read its repository,
 * remote config and mutable LiveData, so those members are public. formatDate and fillTemplate are
 * shared helpers those classes call when building display text.
 */
package affiliate.viewmodels

import affiliate.dashboard.AffiliatePayoutModel
import affiliate.dashboard.OrdersEarnings
import affiliate.dashboard.ShortUrl
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import app.affiliate2.AffiliateProgramRepo
import app.config.RemoteConfigManager
import com.telnonex.models.telnonex2.affiliate.CampaignsItem
import e.o.common.result.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class AffiliatePayoutViewModel (
    val affiliateProgramRepo: AffiliateProgramRepo,
    val firebaseRemoteConfig: RemoteConfigManager
) : ViewModel() {

    val ordersState = MutableLiveData<Result<OrdersEarnings>>()
    /**
     * Read-only view of ordersState for observers; both names refer to the same LiveData.
     */
    val payoutResult: LiveData<Result<OrdersEarnings>> = ordersState
    var campaigns: MutableLiveData<PagingData<CampaignsItem>> = MutableLiveData()
    private var campaignsJob: Job? = null

    val mutablePayoutHistory = MutableLiveData<Result<ArrayList<AffiliatePayoutModel>>>()
    /**
     * Read-only view of mutablePayoutHistory, which AffiliatePayoutLoader writes.
     */
    val payouts: LiveData<Result<ArrayList<AffiliatePayoutModel>>> = mutablePayoutHistory
    var initialLoad = true
    var isExpanded = false

    fun formatDate(date: String, pattern: String): String? {
        // The input pattern treats the trailing Z as a literal, so no offset is read from the
        // string.
        val oldParser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        oldParser.timeZone = TimeZone.getTimeZone("GMT+5:30")
        val formatter = SimpleDateFormat(pattern, Locale.ENGLISH)
        // Parser and formatter share one zone, so the output shows the input's own calendar day
        // with no shift.
        formatter.timeZone = TimeZone.getTimeZone("GMT+5:30")

        var d: Date? = null
        try {
            d = oldParser.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Returns null when the input cannot be parsed.
        return if (d != null) formatter.format(d) else null
    }

    fun fetch(startDate: String?, endDate: String?) {
        viewModelScope.launch {
            // Observers see loading first, then the repository result or an error built from the
            // exception.
            ordersState.value = Result.loading()
            try {
                val ordersResponse = affiliateProgramRepo.getOrdersAndEarnings(
                    startDate, endDate
                )
                ordersState.value = ordersResponse

            } catch (exception: Exception) {
                exception.printStackTrace()
                ordersState.value = Result.error(exception.message ?: "", exception)
            }
        }
    }

    /**
     * Loads the payout history into payouts; AffiliatePayoutLoader does the work.
     */
    suspend fun loadPayouts() = AffiliatePayoutLoader(this).load()

    fun fetchPayouts() {
        viewModelScope.launch { loadPayouts() }
    }

    /**
     * Pages the campaigns into campaigns; AffiliateDependencyProvider builds each data source.
     */
    fun fetchCampaigns() {
        // Cancelling the previous job leaves only one collector writing to campaigns.
        campaignsJob?.cancel()
        campaignsJob = viewModelScope.launch {
            // The pager calls the provider for every new paging source, e.g. after a refresh, and
            // cachedIn keeps loaded pages for the life of this job.
            Pager(PagingConfig(pageSize = 10), pagingSourceFactory = AffiliateDependencyProvider(this@AffiliatePayoutViewModel))
                .flow.cachedIn(this).collectLatest { campaigns.value = it }
        }
    }

    /**
     * Validates the URL and gives its short form; ValidateUrlContinuation does the work.
     */
    fun validateUrl(url: String): LiveData<Result<ShortUrl?>> = liveData {
        ValidateUrlContinuation(this@AffiliatePayoutViewModel, url)(this)
    }

    fun fillTemplate(template: String, values: HashMap<String, String>): String {
        var filledTemplate = template
        for ((key, v) in values) {
            // fromLiteral escapes the braces, so only the exact text {{key}} matches. For example,
            // "Paid {{payoutAmount}}" with payoutAmount "123" becomes "Paid 123", and placeholders
            // with no matching key stay in the text.
            val regex = Regex.fromLiteral("{{$key}}")
            filledTemplate = regex.replace(filledTemplate, v)
        }
        return filledTemplate
    }
}
