/*
 * Shows a paged earnings list whose first row is a static info block and whose remaining rows are
 * orders bound through data binding. getItemViewType picks type 0 for position 0 and type 1 for
 * every other position. onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * fills only order rows.
 */
package app.affiliate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SummaryTextBinding
import affiliate.dashboard.AffiliateOrderData
import com.telnonex.R
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

class EarningsAdapter : PagingDataAdapter<AffiliateOrderData, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AffiliateOrderData>() {
            override fun areContentsTheSame(oldItem: AffiliateOrderData, newItem: AffiliateOrderData): Boolean = oldItem == newItem

            override fun areItemsTheSame(oldItem: AffiliateOrderData, newItem: AffiliateOrderData): Boolean {
                return oldItem.orderId == newItem.orderId
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The binding inflated for the order layout is cast to SummaryTextBinding, and
            // OrderViewHolder keeps it so the bind step can pass the item in.
            1 -> {
                OrderViewHolder(DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context), R.layout.item_affiliate_order, parent, false) as SummaryTextBinding)
            }
            else -> EarningsInfoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_earning_info, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OrderViewHolder -> {
                holder.apply {
                    // getItem returns null for a paging placeholder, and that null is handed to
                    // the binding. The call also tells paging which index is being shown, which
                    // can start loading more.
                    val item = this@EarningsAdapter.getItem(position)
                    binding.setItem(item)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> 1
        }
    }

    class OrderViewHolder(view: SummaryTextBinding) : RecyclerView.ViewHolder(view.root) {
        var binding: SummaryTextBinding = view
            private set
    }

    class EarningsInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
