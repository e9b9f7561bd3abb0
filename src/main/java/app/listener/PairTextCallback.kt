package app.listener

/**
 * Callback that receives two strings in a fixed order.
 */
interface PairTextCallback {
    fun accept(first: String, second: String)
}
