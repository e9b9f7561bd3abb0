/*
 * Fills a list with one or more empty-state rows from layout_empty_state, each showing a message
 * that depends on whether the viewer is a member. Every bind forces the empty-state container to
 * be visible, gives it a white background at full width, and hides the subtitle.
 */
package app.community.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewIds
import com.telnonex.R

/**
 * itemCount defaults to 1, and passing 0 renders no rows at all.
 */
class EmptyStateAdapter(private val itemCount: Int = 1, private val isMember: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = itemCount

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as EmptyStateViewHolder
        val emptyState = viewHolder.itemView.findViewById<ConstraintLayout>(ViewIds.emptyState)
        // Safe calls skip each step when the id is absent from the inflated layout.
        emptyState?.run {
            this.visibility = View.VISIBLE
            background = ContextCompat.getDrawable(context, R.color.white)
           // Replacing layoutParams drops any margins or constraints inflated from XML, leaving
           // just full width and wrapped height.
           layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,ConstraintLayout.LayoutParams.WRAP_CONTENT)
        }
        // When isMember is true the title uses empty_not_member; otherwise it uses
        // emtpy_not_owner.
        viewHolder.itemView.findViewById<TextView>(ViewIds.tvEmptyTitle)?.text = if (isMember) viewHolder.itemView.context.getString(R.string.empty_not_member) else viewHolder.itemView.context.getString(R.string.emtpy_not_owner)
        // INVISIBLE rather than GONE, so the subtitle still takes up its space below the title.
        viewHolder.itemView.findViewById<TextView>(ViewIds.tvEmptySubTitle)?.visibility = View.INVISIBLE

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EmptyStateViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_empty_state, parent, false)
        )
    }
}
