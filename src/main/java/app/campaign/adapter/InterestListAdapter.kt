/*
 * Lists interest categories by title and treats a nullable list as empty. Each row's holder binds
 * its own title and a click listener. The listener sends the row's position, as a decimal string,
 * to the TextCallback given to the adapter.
 */
package app.campaign.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listener.TextCallback
import api.model.CategoriesItem
import com.telnonex.R

class InterestListAdapter(d: List<CategoriesItem?>?, itemListener: TextCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = d
    val itemListener = itemListener

    override fun getItemCount(): Int {
        // A null list gives zero rows, so bind is never called with it.
        return items?.size?:0
    }


    override fun onBindViewHolder(b: RecyclerView.ViewHolder, position: Int) {
        val holder = b as InterestViewHolder
        holder.bind(items, position, itemListener);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return InterestViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.edit_all_interset_teal,parent,false)
        )
    }


    class InterestViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val textView: TextView = itemView.findViewById(R.id.all_item)!!

        companion object {

            fun onItemClick(itemListener: TextCallback, position: Int, view: android.view.View) {
                // Sends the position captured at bind time; tapping the third row sends "2".
                itemListener.accept(position.toString())
            }
        }

        fun bind(
            items: List<CategoriesItem?>?,
            position: Int,
            itemListener: TextCallback
        ) {

            // A null entry leaves the text empty instead of throwing.
            textView.text = items?.get(position)?.title

            itemView.setOnClickListener {

                onItemClick(itemListener,position,it)

            }
        }

    }
}
