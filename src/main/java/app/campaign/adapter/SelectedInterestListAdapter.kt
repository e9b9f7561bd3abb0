/*
 * Lists chosen interest categories by title, using a row layout with a cross, and treats a null
 * list as empty. Each row's holder shows its title. On tap, it sends the row's bind-time position
 * as a string to the TextCallback given to the adapter.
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

class SelectedInterestListAdapter(d: List<CategoriesItem?>?, itemListener: TextCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = d
    val itemListener = itemListener

    override fun getItemCount(): Int {
        // With a null list there are no rows, so bind never sees it.
        return items?.size?:0
    }


    override fun onBindViewHolder(b: RecyclerView.ViewHolder, position: Int) {
        val holder = b as SelectedInterestViewHolder
        holder.bind(items, position, itemListener);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectedInterestViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.edit_all_selected_interset_with_cross,parent,false)
        )
    }


    class SelectedInterestViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val textView: TextView = itemView.findViewById(R.id.all_item)!!


        companion object {

            fun onItemClick(itemListener: TextCallback, position: Int, view: android.view.View) {
                // Sends the position, not the title; tapping the first row sends "0".
                itemListener.accept(position.toString())
            }
        }


        fun bind(
            items: List<CategoriesItem?>?,
            position: Int,
            itemListener: TextCallback
        ) {

            // A null entry or a null list gives empty text rather than an exception.
            textView.text = items?.get(position)?.title

            itemView.setOnClickListener {

               onItemClick(itemListener,position,it)

            }
        }



    }
}
