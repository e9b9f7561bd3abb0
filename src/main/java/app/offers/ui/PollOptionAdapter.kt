/*
 * Shows a fixed list of poll options as text rows. The list is passed in at construction and the
 * adapter only displays it.
 */
package app.offers.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.search.model.PollOptionRequest
import com.telnonex.R

class PollOptionAdapter(
    private val options: List<PollOptionRequest>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PollOptionViewHolder
        val option = options[position]
        // A null option text shows as an empty label.
        holder.label.text = option.option ?: ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_text_poll_deliverable,
            parent,
            false
        )
        return PollOptionViewHolder(view)
    }

    inner class PollOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.tvPollOption)!!
    }
}
