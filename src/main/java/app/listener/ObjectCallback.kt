/*
 * Callback accepting one non-null value of any type, as Any.
 */
package app.listener

interface ObjectCallback {
    fun accept(data: Any)
}
