/*
 * Plain holder of optional payment filter criteria: transaction type and date range.
 */
package affiliate.dashboard

data class AffiliatePaymentsFilter(
    var transactionType: Int? = null,
    var startDate : String? = null,
    var endDate :String? = null,
)
