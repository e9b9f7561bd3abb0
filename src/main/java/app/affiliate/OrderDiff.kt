/*
 * Matches payouts across list updates by createdAt, so two payouts with the same createdAt value
 * count as one row. Contents are compared with equals to decide whether to rebind.
 */
package app.affiliate

import affiliate.dashboard.AffiliatePayoutModel
import androidx.recyclerview.widget.DiffUtil

object OrderDiff {
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AffiliatePayoutModel>() {
        override fun areContentsTheSame(oldItem: AffiliatePayoutModel, newItem: AffiliatePayoutModel): Boolean {
            return oldItem == newItem
        }
        override fun areItemsTheSame(oldItem: AffiliatePayoutModel, newItem: AffiliatePayoutModel): Boolean {
            return oldItem.createdAt == newItem.createdAt
        }

    }
}
