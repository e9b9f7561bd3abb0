package app.affiliate

import affiliate.dashboard.AffiliatePayoutModel
import g.x.d.p_2

object OrderDiff {
    val DIFF_CALLBACK = object : p_2.e_2<AffiliatePayoutModel>() {
        override fun a(oldItem: AffiliatePayoutModel, newItem: AffiliatePayoutModel): Boolean {
            return oldItem == newItem
        }
        override fun b(oldItem: AffiliatePayoutModel, newItem: AffiliatePayoutModel): Boolean {
            // Rows count as the same payout only when their creation timestamps match; two payouts
            // sharing a timestamp would be treated as one.
            return oldItem.createdAt == newItem.createdAt
        }

    }
}
