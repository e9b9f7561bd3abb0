/*
 * Connects an ActionListener2 socket callback to CreateQuestionViewModel: onCancel starts text
 * question creation, while onConfirm only writes a debug log.
 */
package app.community.viewmodels

import app.network.api.ActionListener2
import timber.log.Timber

internal class PollSocketListener(private val viewModel: CreateQuestionViewModel) : ActionListener2 {

    override fun onConfirm() {
        Timber.d("Socket onDisconnected Poll Creation Request - ")
    }

    override fun onCancel() {
        Timber.d("Socket onConnected Poll Creation Request - ")
        viewModel.createTextQuestion()
    }
}
