/*
 * Shows paged wallet transactions with TransactionViewHolder, which does all the row binding.
 * PointsTrackerDiff lets PagingDataAdapter work out which rows changed between pages.
 */
package app.offers.ui

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.model2.WalletTransactionResponse
import app.ui.viewholder.TransactionViewHolder
import com.telnonex.R
import android.view.LayoutInflater
import android.view.ViewGroup

class PointsTrackerAdapter :
    PagingDataAdapter<WalletTransactionResponse, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = PointsTrackerDiff()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TransactionViewHolder
        // With placeholders, getItem returns null for rows not yet loaded, and that null is passed
        // straight to bind.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TransactionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_mgxo_points_tracker,
                parent,
                false
            )
        )
    }

    /**
     * Identity is the transaction date alone, so two entries with the same date count as the same
     * item. Contents are compared with equals.
     */
    class PointsTrackerDiff : DiffUtil.ItemCallback<WalletTransactionResponse>() {
        override fun areItemsTheSame(
            oldItem: WalletTransactionResponse,
            newItem: WalletTransactionResponse
        ) = oldItem.date == newItem.date

        override fun areContentsTheSame(
            oldItem: WalletTransactionResponse,
            newItem: WalletTransactionResponse
        ) = oldItem == newItem
    }
}
