/*
 * Shows each category's title as a plain text row from super_power_raw. Rows have no click
 * handling, and the adapter keeps no state beyond the list it was given.
 */
package app.campaign.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.model.CategoriesItem
import com.telnonex.R

class SuperPowerListAdapter(list: List<CategoriesItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val categories: List<CategoriesItem> = list

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(b: RecyclerView.ViewHolder, position: Int) {

        (b as SuperPowerViewHolder).textView.text = categories[position]!!.title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SuperPowerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.super_power_raw, parent, false))
    }


    class SuperPowerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder, so each bind only sets text and does no view search.
         */
        val textView: TextView = itemView.findViewById(R.id.superpaweritemtv)!!

    }
}
