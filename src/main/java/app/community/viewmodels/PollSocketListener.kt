package app.community.viewmodels

import app.network.api.ActionListener2
import u.a.a

internal class PollSocketListener(private val viewModel: CreateQuestionViewModel) : ActionListener2 {

    override fun onConfirm() {
        a.a("Socket onDisconnected Poll Creation Request - ")
    }

    /**
     * Only this callback sends the question. onConfirm just logs, so nothing is created there.
     */
    override fun onCancel() {
        a.a("Socket onConnected Poll Creation Request - ")
        viewModel.createTextQuestion()
    }
}
