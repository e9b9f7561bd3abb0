/*
 * Inflates pagelistraw rows as PageViewHolder and fills them from the page list; every holder
 * comes from onCreateViewHolder, so the cast during binding always succeeds.
 */
package app.campaign.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TwoTextBinding
import app.listener.IndexedCallback
import api.model.SocialConnectModel.FacebookPage
import com.telnonex.R

/**
 * Shows each page's id and name; selection reports only the index.
 */
class FacebookPageListAdapter(list: List<FacebookPage>, pageSelectionListener: IndexedCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keeps the caller's list itself, not a copy; after changing it, the adapter must be notified
     * before the rows show the change.
     */
    private val pages = list
    private val selectionListener = pageSelectionListener

    override fun getItemCount(): Int {
        return pages.size
    }

    override fun onBindViewHolder(b1: RecyclerView.ViewHolder, position: Int) {
        var holder = b1 as PageViewHolder
        // The name goes to secondTextView and the page id to firstTextView.
        holder.binding.secondTextView.text = pages[position].name
        holder.binding.firstTextView.text = pages[position].id
        // The index is captured when the row is bound, so a tap reports that bind-time position.
        holder.itemView.setOnClickListener { onPageClick(this,position,it) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding: TwoTextBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context)
            ,R.layout.pagelistraw
            ,parent
            ,false)

        return PageViewHolder(binding)
    }

    companion object {

        /**
         * Reaches selectionListener through the adapter passed in, so the companion holds no
         * adapter state.
         */
        fun onPageClick(adapter: FacebookPageListAdapter, position: Int, view: View) {

            // The object argument is always null; receivers must use the index with their own copy
            // of the list.
            adapter.selectionListener.accept(null,position)

        }
    }

    class PageViewHolder(inflater: TwoTextBinding) :  RecyclerView.ViewHolder(inflater.root) {
        val binding: TwoTextBinding = inflater
    }


}
