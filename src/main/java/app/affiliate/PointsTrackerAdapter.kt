/*
 * Shows paged point transactions, each drawn by the shared TransactionViewHolder in the
 * points-tracker row layout. Items are matched across pages by transactionUniqueId and rebound
 * when equals reports a change.
 */
package app.affiliate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import affiliate.dashboard.AffiliatePayments
import app.ui.viewholder.TransactionViewHolder
import com.telnonex.R
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

class PointsTrackerAdapter : PagingDataAdapter<AffiliatePayments, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AffiliatePayments>() {
            override fun areContentsTheSame(oldItem: AffiliatePayments, newItem: AffiliatePayments): Boolean = oldItem == newItem

            override fun areItemsTheSame(oldItem: AffiliatePayments, newItem: AffiliatePayments): Boolean {
                return oldItem.transactionUniqueId == newItem.transactionUniqueId
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return TransactionViewHolder(LayoutInflater.from(parent.context).inflate(
                R.layout.item_mgxo_points_tracker,
                parent,
                false
        ))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, which only creates TransactionViewHolder, so
        // the cast holds. payment is null for a paging placeholder and is passed to bind as is.
        val payment = getItem(position)
        (holder as TransactionViewHolder).bind(payment)
    }

}
