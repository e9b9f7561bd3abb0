/*
 * Shows a section header row inflated from item_groups_header. createHeader builds the holder, and
 * bindHeader then sets the title and, only when one is given, the right-hand subtitle.
 */
package app.poll.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewIds.tv_subtitle
import app.home.ViewIds.tv_title
import com.telnonex.R

class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bindHeader(title: String, rightSubtext: String? = null){
        itemView.findViewById<TextView>(tv_title)!!.text = title
        // A null or blank subtitle leaves the subtitle view untouched, so on a recycled row its
        // visibility and text stay as the layout or an earlier bind left them.
        if (!rightSubtext.isNullOrBlank()) {
            itemView.findViewById<TextView>(tv_subtitle)?.apply {
                visibility = View.VISIBLE
                text = rightSubtext
            }
        }
    }
    companion object {


        fun createHeader(parent: ViewGroup): HeaderViewHolder {
            // attachToRoot is false because RecyclerView adds the row to the parent itself; the
            // parent is still passed so its layout params apply.
            return HeaderViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_groups_header, parent, false))
        }
    }
}
