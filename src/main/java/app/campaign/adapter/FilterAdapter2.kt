/*
 * Lists filter strings as text rows, and tapping a row sends that row's string to the TextCallback
 * given at construction. Each bind reads filterList directly, so after changing the list the
 * caller must notify the adapter.
 */
package app.campaign.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listener.TextCallback
import com.telnonex.R

class FilterAdapter2(val filterList:ArrayList<String>,val filterItemListener:TextCallback):RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    override fun getItemCount() = filterList.size
    class FilterViewHolder(view: View):RecyclerView.ViewHolder(view) {
       var filterText: TextView = view.findViewById<TextView>(R.id.campaign_filter_tv)!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FilterViewHolder).run {
            val text = filterList[position]
            val listener = filterItemListener
            filterText.text = text
            // The click listener is replaced on every bind and uses the captured text. A recycled
            // view therefore reports the string of its current position, not its earlier one.
            itemView.setOnClickListener {
                listener.accept(text)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       return FilterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.campaign_filter_item, parent, false))
    }

}
