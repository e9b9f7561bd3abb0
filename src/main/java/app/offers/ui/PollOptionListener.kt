/*
 * Callback for removing the poll option at a given position.
 */
package app.offers.ui

interface PollOptionListener {
    fun removeOption(position: Int)
}
