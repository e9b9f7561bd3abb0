/*
 * Loads payout history from the repository and publishes it on the view model's payout LiveData as
 * loading, then as success, error or the repository's own result. The raw payouts are turned into
 * display models off the main thread. Remote config supplies per-status title and description
 * templates and a currency divisor, string resources fill gaps, and the view model's fillTemplate
 * and formatDate insert amounts and dates. The loader keeps no state of its own: it reads and
 * writes the view model it is given, so load must run where LiveData.value may be set, as
 * fetchPayouts does through viewModelScope.
 */
package affiliate.viewmodels

import affiliate.dashboard.AffiliatePayoutModel
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.telnonex.TelnonexApplication
import com.telnonex.R
import e.o.common.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AffiliatePayoutLoader(private val viewModel: AffiliatePayoutViewModel) {
    suspend fun load() {
        // The loading state is published on the payout history live data
        viewModel.mutablePayoutHistory.value = Result.loading()
        try {
            // The repository call suspends on the caller's dispatcher; any exception from it or
            // from the mapping below lands in the catch and becomes an error result.
            val historyResult = viewModel.affiliateProgramRepo.getPayoutHistory()
            // Mapping runs on Default, and withContext resumes on the caller's dispatcher, so the
            // value assignments below happen back on the launching context.
            val updatedList: ArrayList<AffiliatePayoutModel>? = withContext(Dispatchers.Default) {
                mapPayoutHistory(historyResult.data)
            }

            // Only SUCCESS is rewrapped; every other status is republished unchanged.
            when (historyResult.status) {
                Result.Status.SUCCESS -> {
                    if (updatedList != null) {
                        viewModel.mutablePayoutHistory.value =
                            Result.success(updatedList)
                    } else {
                        viewModel.mutablePayoutHistory.value =
                            Result.error("No payout history data found!")
                    }
                }
                else -> viewModel.mutablePayoutHistory.value = historyResult
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            viewModel.mutablePayoutHistory.value = Result.error(
                exception.message ?: "",
                exception
            )
        }
    }

    // -----------------------------
    // helpers
    // -----------------------------
    private fun currencyDivisor(): Int {
        val denom = viewModel.firebaseRemoteConfig.currencyDenomination
        // A null or blank setting gives 100; any other value is parsed as an integer.
        return if (denom.isNullOrBlank()) 100 else denom.toInt()
    }

    private fun template(configured: String?, resId: Int): String {
        // Only null falls back to the resource, so a configured empty string is kept as is.
        return configured ?: TelnonexApplication.context.getString(resId)
    }

    private fun mapPayoutHistory(
        data: ArrayList<AffiliatePayoutModel>?
    ): ArrayList<AffiliatePayoutModel>? {
        if (data == null) return null

        // Payout status templates from remote config
        val statusesJson = viewModel.firebaseRemoteConfig.remoteConfig.getString(
            "affiliatePayoutStatuses"
        )
        // Gson turns the JSON object into a HashMap whose nested objects come back as
        // LinkedTreeMap, which the cast below relies on.
        val statuses: Map<*, *>? = Gson().fromJson(statusesJson, HashMap::class.java)

        // Title and description overrides per payout status index
        val templateIndex = arrayOfNulls<String>(3)
        val descriptionIndex = arrayOfNulls<String>(3)

        statuses?.let { statusMap ->
            statusMap.forEach { (indexObj, valueObj) ->
                val status = valueObj as LinkedTreeMap<*, *>
                // An entry without a title key stores an empty string, not null, so that status
                // shows an empty title instead of the resource fallback.
                var title: String? = ""
                var description: String? = ""
                status.forEach { (key, value) ->
                    when (key.toString()) {
                        "title" -> title = value.toString()
                        "description" -> description = value.toString()
                    }
                }
                // Keys must be numeric strings; indexes outside 0..2 are ignored.
                val i = indexObj.toString().toInt()
                if (i in 0..2) {
                    templateIndex[i] = title
                    descriptionIndex[i] = description
                }
            }
        }

        return ArrayList(
            data.map { payout: AffiliatePayoutModel ->
                var template: String
                var description: String
                // 0 selects the Failed templates, 1 Success and 2 Pending; any other status gets
                // empty title and description.
                when (payout.payoutStatus) {
                    0 -> {
                        template = template(templateIndex[0], R.string.titleFailedTemplate)
                        description = template(descriptionIndex[0], R.string.descFailedTemplate)
                    }
                    1 -> {
                        template = template(templateIndex[1], R.string.titleSuccessTemplate)
                        description = template(descriptionIndex[1], R.string.descSuccessTemplate)
                    }
                    2 -> {
                        template = template(templateIndex[2], R.string.titlePendingTemplate)
                        description = template(descriptionIndex[2], R.string.descPendingTemplate)
                    }
                    else -> {
                        template = ""
                        description = ""
                    }
                }

                // Integer division drops the fraction, e.g. an amount of 12345.0 with divisor 100
                // gives "123".
                val amount = payout.payoutAmount?.toInt()?.div(currencyDivisor()).toString()

                template = viewModel.fillTemplate(
                    template,
                    hashMapOf(
                        "payoutAmount" to amount,
                        "payoutDate" to
                                viewModel.formatDate(payout.payoutDate ?: "", "dd MMM yyyy").toString()
                    )
                )

                val comment = payout.comment
                // A non-blank payout comment replaces the whole templated description.
                description = if (comment.isNullOrBlank()) {
                    // The bonus text is added only for a positive bonus, divided like the other
                    // amounts and prefixed with the currency symbol.
                    viewModel.fillTemplate(
                        description,

                        hashMapOf(
                            "commission" to payout.commission?.toInt()?.div(currencyDivisor()).toString(),

                            "bonus" to (
                                    if (payout.bonus != null && payout.bonus!! > 0.0) "+ ₹${payout.bonus!!.toInt() / currencyDivisor()} bonus " else ""),

                            "startDay" to (viewModel
                                .formatDate(payout.startDate.toString(), "dd MMM yyyy") ?: ""),

                            "endDate" to (viewModel
                                .formatDate(payout.endDate.toString(), "dd MMM yyyy") ?: "")
                        )
                    )
                } else {
                    comment
                }

                // copy leaves the repository's model untouched and returns a new one with the
                // filled title and description.
                payout.copy(title = template, desc = description)
            }
        )
    }
}
