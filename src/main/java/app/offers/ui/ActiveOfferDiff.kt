package app.offers.ui

import androidx.recyclerview.widget.DiffUtil
import app.model2.ActiveOfferData

/**
 * Offers match on id; any field change, including the expanded flag, counts as a content
 * change.
 */
object ActiveOfferDiff {
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ActiveOfferData>() {
        override fun areItemsTheSame(oldItem: ActiveOfferData, newItem: ActiveOfferData)
                : Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ActiveOfferData, newItem: ActiveOfferData)
                : Boolean {
            // Relies on the data class equality of ActiveOfferData.
            return oldItem == newItem
        }

    }
}
