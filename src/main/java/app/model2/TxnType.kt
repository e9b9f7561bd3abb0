/*
 * Two transaction kinds, debit and credit, used as the txnType of PointsFilter.
 */
package app.model2

enum class TxnType{
    DEBIT_TYPE,CREDIT_TYPE
}
