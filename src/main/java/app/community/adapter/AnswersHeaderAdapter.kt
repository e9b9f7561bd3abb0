/*
 * Supplies exactly one header row, inflated from item_answers_header, whose title shows the string
 * given to the constructor.
 */
package app.community.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewIds
import com.telnonex.R

class AnswersHeaderAdapter(private val answerPlaceholder: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * There is always exactly one row, and its text is fixed at construction because
     * answerPlaceholder is a private val.
     */
    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(ViewIds.tv_header_title)!!.text = answerPlaceholder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HeaderViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_answers_header, parent, false)
        )
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
