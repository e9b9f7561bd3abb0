/*
 * Carries one poll event: the action, the poll item, an optional option id and an interacted flag.
 */
package app.groups.postinteraction

import app.creditpoints.request.PollItem
import com.telnonex.community.CommunityHelper

data class VotePollInteractorModel(
    val pollAction: CommunityHelper.PostAction,
    val pollResponse:PollItem,
    val optionId:String?,
    val interacted: Boolean
) {
}
