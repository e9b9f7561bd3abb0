/*
 * Callbacks a poll row uses to report image, action, share and poll-open taps.
 */
package app.poll.adapter

import app.creditpoints.request.PollItem

interface PollActionListener {
    fun onImageClicked(communityPoll: PollItem, optionId: String, position: Int)
    fun onActionClicked(communityPoll: PollItem)
    fun onShareClicked(communityPoll:PollItem)
    fun onPollSelected(pollId: String)
}
