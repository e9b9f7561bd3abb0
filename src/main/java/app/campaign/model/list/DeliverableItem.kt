/*
 * Wraps one CommunityContent as a paged list entry; taggedProducts is filled in after construction
 * and stays null until then.
 */
package app.campaign.model.list

import app.deliverable.model.PagedListState
import app.model2.CommunityContent
import com.telnonex.models.telnonex2.TaggedProducts

/**
 * A community post row (post, poll or question) of the campaign submission list, with the
 * products tagged on it.
 */
class DeliverableItem(val communityContent: CommunityContent? = null) : PagedListState() {
    var taggedProducts: List<TaggedProducts>? = null
}
