/*
 * Mutable filter that holds a date range as two strings and an optional transaction type. It has
 * no Gson annotations.
 */
package app.model2

data class PointsFilter(
        var startDate: String?=null,
        var endDate:String?=null,
        var txnType: TxnType?=null
) {
    /**
     * The output is labelled MGXOPointsFilter.
     */
    override fun toString(): String {
        return "MGXOPointsFilter(startDate=$startDate, endDate=$endDate, txnType=$txnType)"
    }
}
