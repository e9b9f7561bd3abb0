/*
 * Shows one rate card for each RatesCardItem. Each card has the platform name as its title, an
 * icon and a background that IconResolver picks from that name, and a nested RateCardAdapter built
 * from the item's data. Each holder wraps a DetailBinding inflated from raw_ratecard.
 */
package app.campaign.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import api.model.RatesCardItem
import app.banking.IconResolver
import app.ui.binding.DetailBinding
import com.telnonex.R

class RateCardAdapter2(val ratesCard:List<RatesCardItem?>):RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    override fun getItemCount() = ratesCard.size
    class RateCardViewHolder(inflater:DetailBinding):RecyclerView.ViewHolder(inflater.root){
        var binding: DetailBinding = inflater
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RateCardViewHolder).run {
            // A null element throws here, and a null platformName throws at the icon lookup below.
            val rate = ratesCard[position]!!
            // A new nested RateCardAdapter is built on every bind and handed to the binding
            // through setViewState.
            binding.setViewState(RateCardAdapter(rate.data))
            binding.detailTitle.text = rate.platformName
            binding.detailImage.setImageDrawable(IconResolver().resolveIcon(binding.root.context,rate.platformName!!))
            binding.containerLayout.setBackgroundResource(IconResolver().resolveBackground(rate.platformName))
        }

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RateCardViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.raw_ratecard, parent, false))
    }

}
