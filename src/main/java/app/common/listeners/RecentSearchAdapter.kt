/*
 * Lists recently searched group terms under a single header row. Entries live in an
 * AsyncListDiffer whose updates go through OffsetListUpdateCallback with offset 1, so adapter
 * position 0 stays the header and position n shows list entry n - 1. Clicking an entry passes it
 * to the RecentSearchListener's onRecentSearchSelected.
 */
package app.common.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.community.adapter.DefaultViewHolder
import app.home.recentsearch.RecentlySearchedGroupEntity
import app.poll.adapter.HeaderViewHolder
import com.telnonex.R
import com.telnonex.community.CommunityHelper

class RecentSearchAdapter(
    private val recentSearchInteractor: CommunityHelper.RecentSearchListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Position 0 is the header, so list updates are shifted by one
    internal val differ = AsyncListDiffer(
        OffsetListUpdateCallback(this, 1),
        AsyncDifferConfig.Builder(
            diffCallback
        ).build()
    )

    /**
     * Adds one to the entry count for the header, so an empty list still shows the header and the
     * count is 1.
     */
    override fun getItemCount(): Int = differ.currentList.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header title is a fixed English string passed directly, not a string resource.
        when (holder) {
            is HeaderViewHolder -> holder.bindHeader("Recent group searches")
            is RecentSearchHolder -> {
                // Subtracting 1 undoes the header shift, so adapter position 3 reads
                // currentList[2].
                differ.currentList[position - 1].let { entry ->
                    with(holder.itemView) {
                        findViewById<TextView>(R.id.tvSearchTerm)!!.text = entry.searchTerm
                        // The listener is rebound on each bind, so a recycled row reports the
                        // entry now at its position.
                        setOnClickListener {
                            holder.onEntryClick(this@RecentSearchAdapter, entry, it)
                        }
                    }
                }
            }
        }
    }

    /**
     * getItemViewType returns only 1002 and 2002, so this adapter's own types never reach the
     * DefaultViewHolder branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1002 ->
                HeaderViewHolder.createHeader(
                    parent
                )
            2002 -> RecentSearchHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_recently_searched_group, parent, false)
            )
            else -> DefaultViewHolder.create(
                parent
            )
        }
    }

    /**
     * Position 0 has the header type 1002, and every later position has the entry type 2002, which
     * matches the offset of 1 used by differ.
     */
    override fun getItemViewType(position: Int): Int =
        when (position) {
            0 -> 1002
            else -> 2002
        }


    inner class RecentSearchHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun onEntryClick(
            recentSearchAdapter: RecentSearchAdapter,
            entry: RecentlySearchedGroupEntity,
            view: View
        ) {

            // The entry goes to onRecentSearchSelected; the clicked view and adapter argument are not
            // otherwise used.
            recentSearchAdapter.recentSearchInteractor.onRecentSearchSelected(
                entry
            )
        }
    }

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<RecentlySearchedGroupEntity>() {
            override fun areItemsTheSame(
                oldItem: RecentlySearchedGroupEntity,
                newItem: RecentlySearchedGroupEntity
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: RecentlySearchedGroupEntity,
                newItem: RecentlySearchedGroupEntity
            ): Boolean {
                return oldItem.index == newItem.index
            }

        }
    }
}
