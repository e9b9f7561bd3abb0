/*
 * Functional interface, so a lambda taking two strings can implement it.
 */
package app.listener

fun interface PairTextCallback {
    fun accept(first: String, second: String)
}
