/*
 * True when this poll's id differs from pollId, so filtering with it drops that poll.
 */
package app.community.viewmodels

import app.creditpoints.request.PollItem

private fun PollItem.hidePollLambda(pollId: String?): Boolean = this.id != pollId
