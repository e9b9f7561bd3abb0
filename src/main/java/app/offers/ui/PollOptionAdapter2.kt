/*
 * Shows editable poll option fields, one for each entry in options. Each field is hinted with its
 * 1-based number and can show a cross icon with a touch handler.
 */
package app.offers.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.search.model.TextPollItem
import com.telnonex.R

class PollOptionAdapter2(val textPollInteractor: PollOptionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the change has to be signalled
     * separately for rows to update.
     */
    var options: List<TextPollItem> = emptyList()


    override fun getItemCount(): Int {
        return options.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_text_poll, parent, false)
        return PollOptionViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PollOptionViewHolder
        val option = options[position]
        // Position 0 gets the option string formatted with 1, position 1 with 2, and so on.
        holder.editText.hint = holder.itemView.context.getString(R.string.option, position + 1)
        holder.editText.setText(option.defaultText)

        if (option.deleteVisible) {
            holder.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cross, 0)
            holder.editText.setOnTouchListener(PollTouchListener(holder, this))
        } else {
            // Rows are recycled, so the icon and touch handler are cleared here; otherwise a row
            // without delete could keep another option's cross.
            holder.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            holder.editText.setOnTouchListener(null)
        }
    }

    inner class PollOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val editText: EditText = itemView.findViewById<EditText>(R.id.etPollOption)!!
    }

}
