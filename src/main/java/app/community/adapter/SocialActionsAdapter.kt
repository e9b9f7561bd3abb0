/*
 * Lists bottom-sheet options from an ArrayList of CommunityHelper.BottomSheetData and reports a
 * tap to the OptionListener by its position. useDefaultLayout picks one of two row layouts at
 * creation, while binding is shared, so both layouts are read through the same view ids. Each bind
 * sets the title and description, highlights the title when a description is present, and draws a
 * fallback icon when no image URL is set.
 */
package app.community.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import com.telnonex.R
import com.telnonex.community.CommunityHelper
import kotlinx.android.synthetic.main.item_bottom_sheet.view.*
import java.util.Locale

class SocialActionsAdapter(
    context: Context,
    val items: ArrayList<CommunityHelper.BottomSheetData>,
    val actions: OptionListener,
    val useDefaultLayout: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as OptionViewHolder
        val item = items[position]
        with(viewHolder.itemView) {
            tvTitle.text = item.title
            // A null description becomes an empty string here. Only a non-blank description makes
            // the description visible and turns the title turquoise and bold.
            tvDescription.text = if (item.description == null) "" else item.description.toString()
            if (item.description.isNullOrBlank().not()) {
                tvDescription.visibility = View.VISIBLE
                tvTitle.apply {
                    setTextColor(ContextCompat.getColor(context, R.color.turquoise))
                    typeface = ResourcesCompat.getFont(context, R.font.proxima_nova_bold)
                }
            }
            // The position is captured at bind time, so the listener receives the index into items
            // as it was when this row was bound.
            setOnClickListener { actions.onOptionSelected(position) }

            // Only rows without an image URL get a background here, and imageRes takes priority
            // over the letter avatar. The letter is the title's first character in upper case. Its
            // color is picked at random on every bind, so it can change when the row is rebound.
            if (item.imageUrl.isNullOrEmpty()) {
                // Falls back to a round letter avatar when no icon resource is set
                val drawable =
                    item.imageRes?.let { ContextCompat.getDrawable(context, it) } ?: TextDrawable.builder()
                        .buildRound(item.title[0].toString().uppercase(Locale.getDefault()),
                            ColorGenerator.DEFAULT.randomColor)
                ivImage.background = drawable
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (useDefaultLayout) OptionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_bottom_sheet,
                    parent,
                    false
                )
        ) else OptionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_social_bottom_sheet_options,
                    parent,
                    false
                )
        )
    }

    interface OptionListener {
        fun onOptionSelected(position: Int)
    }

    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
