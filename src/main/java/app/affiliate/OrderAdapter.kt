/*
 * Shows payout entries with data binding, passing each row both its payout model and the
 * adapter-wide enabled flag. Lists arrive through ListAdapter and are diffed with OrderDiff.
 */
package app.affiliate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AffiliatePayoutBinding
import affiliate.dashboard.AffiliatePayoutModel
import androidx.recyclerview.widget.ListAdapter

// The constructor flag is not read; enabled always starts as true.
class OrderAdapter(enabledOnStart: Boolean = true) : ListAdapter<AffiliatePayoutModel, RecyclerView.ViewHolder>(OrderDiff.DIFF_CALLBACK) {

    /**
     * This flag is read only at bind time, so changing it does not update rows already on screen
     * until they are rebound, for example after notifyDataSetChanged.
     */
    var enabled = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OrderItemViewHolder(AffiliatePayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OrderItemViewHolder -> {
                holder.apply {
                    val item = this@OrderAdapter.currentList[position]
                    val isEnabled = enabled
                    binding.apply {
                        setPayoutItem(item)
                        setIsSelected(isEnabled)
                        // Applies both variables right away rather than on the next frame, so the
                        // row's views hold this payout before layout.
                        executePendingBindings()
                    }
                }
            }
        }
    }

    inner class OrderItemViewHolder(val binding: AffiliatePayoutBinding) : RecyclerView.ViewHolder(binding.root)

}
