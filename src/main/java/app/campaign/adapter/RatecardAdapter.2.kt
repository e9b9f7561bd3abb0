package app.campaign.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.campaign.databinding.RawRatecardEditBinding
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
            // Entries may be typed nullable, but a null entry throws NullPointerException at bind.
            val item = ratesCard[position]!!
            // Each bind builds a fresh RateCardEditAdapter for the platform's rate items.
            it.dataBinding.bindAdapter(
                RateCardEditAdapter(item.data)
            )
            it.dataBinding.nameText.text = item.platformName
            // platformName must be non-null, since the icon lookup asserts it.
            item.platformName.let { name ->
                it.dataBinding.logoImage.setImageDrawable(
                    IconResolver().resolve(
                        it.dataBinding.root.context,
                        name!!
                    )
                )
            }
            // The same background is applied on every bind, so recycled rows never keep a
            // different one.
            it.dataBinding.bgView.background =
                it.itemView.context.resources.getDrawable(R.drawable.default_plateform_bg)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RatecardViewHolder(
            DataBindingUtil.inflate<RawRatecardEditBinding>(LayoutInflater.from(parent.context),
                R.layout.raw_ratecard_edit,
                parent,
                false)
        )
    }

    /**
     * Holds the inflated binding so onBindViewHolder can reach its views without lookups.
     */
    internal class RatecardViewHolder(
        inflater: RawRatecardEditBinding,
    ) : RecyclerView.ViewHolder(inflater.root) {
        var dataBinding: RawRatecardEditBinding = inflater
    }
}
