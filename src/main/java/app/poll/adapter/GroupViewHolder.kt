/*
 * Holds a group row and offers static click handlers that pass the group to an optional
 * CommunityHelper.GroupListener. The view argument is never read, and a null listener makes each
 * handler do nothing.
 */
package app.poll.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telnonex.community.CommunityHelper
import im.getsocial.sdk.communities.Group

class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun onJoinClick(
            listener: CommunityHelper.GroupListener?,
            group: Group?,
            view: View?
        ) {
            listener?.onGroupJoined(group)
        }

        fun onLeaveClick(
            listener: CommunityHelper.GroupListener?,
            group: Group?,
            view: View?
        ) {
            listener?.onGroupClicked(group)
        }

        fun onNoOpClick(view: View?) {}
    }
}
