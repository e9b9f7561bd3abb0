/*
 * Supplies the item comparison that the list differ uses for poll items.
 */
package app.community.adapter

import androidx.recyclerview.widget.DiffUtil
import app.creditpoints.request.PollItem

object CommunityDiffCallbacks {
    val diffCallback: DiffUtil.ItemCallback<PollItem> = object : DiffUtil.ItemCallback<PollItem>() {
            override fun areContentsTheSame(oldItem: PollItem, newItem: PollItem): Boolean {
               // Contents count as unchanged whenever the ids match, so an item that keeps its id
               // is not rebound.
               return oldItem.id==newItem.id
            }

            override fun areItemsTheSame(oldItem: PollItem, newItem: PollItem): Boolean {
              // Identity uses PollItem's equals, so it depends on whatever that compares.
              return  oldItem == newItem
            }
        }
}
