/*
 * Callback that passes a single string to its listener.
 */
package app.listener

interface TextCallback {
    fun accept(data: String)
}
