/*
 * Shows polls in one of two layouts: image polls go to PollViewHolder2 with item_xo_polls_image,
 * and all others go to PollViewHolder with item_xo_polls. Each item's imagePoll flag chooses the
 * view type. Both holders bind through the AppContract listener passed in.
 */
package app.community.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.creditpoints.request.PollItem
import app.home.AppContract
import app.poll.adapter.PollPage
import app.poll.adapter.PollViewHolder
import app.poll.adapter.PollViewHolder2
import core.utils.inflate
import app.community.adapter.CommunityDiffCallbacks.diffCallback
import com.telnonex.R
import com.telnonex.community.model.CommunityObjectType

class PollsAdapter(val listener: AppContract) : ListAdapter<PollItem, RecyclerView.ViewHolder>(
    diffCallback
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewfType: Int): RecyclerView.ViewHolder {
        return if (viewfType == CommunityObjectType.SOCIAL_IMAGE_POLL.ordinal) {
            PollViewHolder2(parent.inflate(R.layout.item_xo_polls_image))
        } else {
            PollViewHolder(parent.inflate(R.layout.item_xo_polls))
        }
    }

    // Only items explicitly marked as non-image polls use the text layout
    override fun getItemViewType(position: Int): Int {
        // Example: imagePoll false gives the text type, while true or null gives the image type,
        // which onCreateViewHolder maps to PollViewHolder2.
        return if (getItem(position)?.imagePoll == false) CommunityObjectType.SOCIAL_TEXT_POLL.ordinal else CommunityObjectType.SOCIAL_IMAGE_POLL.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the text-poll holder receives PollPage.PollDetail; the image holder binds with just
        // the item and the listener.
        if (holder is PollViewHolder) holder.bindPoll(
            getItem(position),
            listener,
            PollPage.PollDetail
        ) else if (holder is PollViewHolder2) {
            holder.bindPoll(getItem(position), listener)
        }
    }
}
