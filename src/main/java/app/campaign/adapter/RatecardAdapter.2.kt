/*
 * Shows one card per rate-card entry, each with the platform name as title, an icon resolved from
 * that name, a default background, and a nested RateCardEditAdapter built from the entry's data.
 */
package app.campaign.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCardBinding
import api.model.RatesCardItem
import app.banking.IconResolver
import com.telnonex.R

class RatecardAdapter(private val ratesCard: List<RatesCardItem?>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return ratesCard.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RatecardViewHolder).let {
            // Entries are nullable in type, but each one is asserted non-null here, so the list
            // must hold no nulls.
            val item = ratesCard[position]!!
            // A new nested adapter is built from the entry's data on every bind.
            it.dataBinding.setAdapter(
                RateCardEditAdapter(item.data)
            )
            it.dataBinding.titleText.text = item.platformName
            // The icon is looked up by platform name, which must be non-null at this point.
            item.platformName.let { name ->
                it.dataBinding.iconImage.setImageDrawable(
                    IconResolver().resolveIcon(
                        it.dataBinding.root.context,
                        name!!
                    )
                )
            }
            // The background is reset to the same default drawable on every bind.
            it.dataBinding.rootLayout.background =
                it.itemView.context.resources.getDrawable(R.drawable.default_plateform_bg)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RatecardViewHolder(
            DataBindingUtil.inflate<ItemCardBinding>(LayoutInflater.from(parent.context),
                R.layout.raw_ratecard_edit,
                parent,
                false)
        )
    }

    internal class RatecardViewHolder(
        inflater: ItemCardBinding,
    ) : RecyclerView.ViewHolder(inflater.root) {
        /**
         * Keeps the generated binding so onBindViewHolder reaches its views without lookups.
         */
        var dataBinding: ItemCardBinding = inflater
    }
}
