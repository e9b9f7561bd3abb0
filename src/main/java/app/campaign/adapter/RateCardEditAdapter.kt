/*
 * Binds rate card entries into the editable row layout, one row per entry. It matches
 * RateCardAdapter except for the layout and binding type.
 */
package app.campaign.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil.inflate
import androidx.recyclerview.widget.RecyclerView
import api.model.RatesCardItem
import app.ui.binding.RateCardItemEditBinding
import com.telnonex.R

class RateCardEditAdapter(private val items: List<RatesCardItem.DataItem>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    class RateCardEditViewHolder(val binding: RateCardItemEditBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RateCardEditViewHolder(
            inflate(
                LayoutInflater.from(parent.context),
                R.layout.raw_ratecard_item_edit, parent, false
            )
        )
    }

    /**
     * A null list gives zero rows, which keeps onBindViewHolder from running and so the !! below
     * from being reached with a null list.
     */
    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A fresh item is written into the binding on every bind, so a recycled edit row never
        // keeps the values of the entry it showed before.
        val item = items!![position]
        (holder as RateCardEditViewHolder).binding.item = item
    }
}
