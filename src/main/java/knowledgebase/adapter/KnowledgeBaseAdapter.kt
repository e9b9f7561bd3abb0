package knowledgebase.adapter

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ui.extensions.setVisible
import app.home.ViewIds
import com.telnonex.R
import com.telnonex.customviews.telnonex2.ExpandableItemIndicator
import java.io.IOException
import java.io.StringReader
import java.io.UncheckedIOException
import org.commonmark.parser.Parser
import org.commonmark.renderer.text.TextContentRenderer

class KnowledgeBaseAdapter(
    var groupList: MutableList<String>,
    var childList: MutableList<String>
) : RecyclerView.Adapter<KnowledgeBaseAdapter.GroupViewHolder>() {

    inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Kept on the holder, not per item; every bind resets it, as it folds the row.
         */
        var expanded = false
        fun onHeaderClick(parentView: View, view: View) {
            toggleExpanded(parentView)
        }

        fun onIndicatorClick(parentView: View, view: View) {
            toggleExpanded(parentView)
        }

        fun toggleExpanded(v: View) {
            // Flip first so the view visibility and the indicator icon below both read the new
            // state.
            expanded = !expanded
            v.findViewById<FrameLayout>(ViewIds.childParent)!!
                .setVisible(expanded)
            v.findViewById<ExpandableItemIndicator>(ViewIds.indicator)!!.updateIcon(expanded, true)
        }

    }

    override fun getItemCount(): Int {
        return groupList.size
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val parentTitle = groupList[position]
        // Both lists are indexed by the same position, so childList must be at least as long as
        // groupList or binding throws IndexOutOfBoundsException.
        val childText = childList[position]
        holder.itemView.findViewById<TextView>(ViewIds.tvHeader)!!.text = parentTitle
        holder.expanded = false
        holder.itemView.findViewById<ExpandableItemIndicator>(ViewIds.indicator)!!
            .updateIcon(holder.expanded, true)
        holder.itemView.findViewById<TextView>(ViewIds.tvHeader)!!.setOnClickListener {
            holder.onHeaderClick(
                holder.itemView,
                it
            )
        }
        holder.itemView.findViewById<ExpandableItemIndicator>(ViewIds.indicator)!!.setOnClickListener {
            holder.onIndicatorClick(
                holder.itemView,
                it
            )
        }
        holder.itemView.findViewById<TextView>(ViewIds.tvDescription)!!.apply {
            // A new renderer is built on every bind, and the text is parsed again each time the
            // row scrolls into view.
            val markwon = Parser.builder().build()
            // Parse the child text and render the parsed tree into spans
            val node = try {
                markwon.parseReader(StringReader(childText))
            } catch (e: IOException) {
                // A read failure is rethrown as an unchecked UncheckedIOException, so it escapes onBindViewHolder
                // instead of being passed over.
                throw UncheckedIOException(e)
            }
            val builder = SpannableStringBuilder()
            builder.append(TextContentRenderer.builder().build().render(node))
            text = builder
        }
        // Every bind collapses the child area and resets the expanded flag, so a recycled holder
        // starts folded and the next click opens it.
        holder.itemView.findViewById<FrameLayout>(ViewIds.childParent)!!.setVisible(false)
        holder.itemView.findViewById<TextView>(ViewIds.tvReadMore)!!.setVisible(false)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val v =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_knowledge_base_item, parent, false)
        return GroupViewHolder(v)
    }
}
