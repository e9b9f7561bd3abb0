package app.ui.shared.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telnonex.community.CommunityHelper
import im.getsocial.sdk.communities.Group

/**
 * Header card of the discover-groups list; the adapter binds it and routes its clicks through these helpers.
 */
class DiscoverGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun onJoinClick(listener: CommunityHelper.GroupListener?, group: Group?, it: View) {
            listener?.onGroupJoined(group)
        }

        fun onNoOpClick(it: View) {
        }

        fun onLeaveClick(listener: CommunityHelper.GroupListener?, group: Group?, it: View) {
            listener?.onGroupLeft(group)
        }
    }
}
