/*
 * Two-method callback contract for a confirm-or-cancel outcome.
 */
package app.network.api

interface ActionListener2 {
    fun onConfirm()
    fun onCancel()
}
