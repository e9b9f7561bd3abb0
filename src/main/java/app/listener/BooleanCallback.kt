/*
 * Callback that passes one Boolean value to its listener.
 */
package app.listener

interface BooleanCallback {
    fun onToggle(newValue: Boolean)
}
