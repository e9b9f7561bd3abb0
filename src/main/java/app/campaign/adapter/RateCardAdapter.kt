/*
 * Shows read-only rate card entries as data-bound rows, each entry placed into the row layout's
 * item variable, with a null list shown as no rows.
 */
package app.campaign.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil.inflate
import androidx.recyclerview.widget.RecyclerView
import api.model.RatesCardItem
import app.ui.binding.ItemBindingBase
import com.telnonex.R

class RateCardAdapter(private val items: List<RatesCardItem.DataItem>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    class RateCardViewHolder(val binding: ItemBindingBase) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return RateCardViewHolder(
            inflate(
                LayoutInflater.from(parent.context),
                R.layout.raw_ratecard_item, parent, false
            )
        )
    }

    /**
     * A null list counts as zero rows, so onBindViewHolder is never called for it and the !! there
     * never meets a null list.
     */
    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each bind writes the entry for this position, so a recycled row always shows the current
        // entry.
        val item = items!![position]
        (holder as RateCardViewHolder).binding.item = item
    }
}
