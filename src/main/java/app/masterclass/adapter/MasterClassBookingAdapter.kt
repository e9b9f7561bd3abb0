/*
 * Feeds paged MasterClassBookingModel items into master-class rows, creating one holder layout for
 * every row and handing the SlugCallback to each bind. The imported holder and its alias
 * MasterClassViewHolder name the same class, so both creation branches and both bind branches deal
 * with that single type.
 */
package app.masterclass.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.SlugCallback
import app.ui.holders.masterclass.MasterClassViewHolder2 as MasterClassViewHolder
import app.ui.holders.masterclass.MasterClassViewHolder2
import com.telnonex.R
import com.telnonex.widgets.models.widgets.masterclass.MasterClassBookingModel

class MasterClassBookingAdapter(
    private val useTwoChildLayout: Boolean,
    private val widgetInteractor: SlugCallback,
    private val showActions: Boolean
) : PagingDataAdapter<MasterClassBookingModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {

        /**
         * Items count as the same only when the whole models are equal, while their contents count
         * as the same whenever the ids match.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MasterClassBookingModel>() {
            override fun areItemsTheSame(
                oldItem: MasterClassBookingModel,
                newItem: MasterClassBookingModel
            ) =
                oldItem == newItem

            override fun areContentsTheSame(
                oldItem: MasterClassBookingModel,
                newItem: MasterClassBookingModel
            ) =
                oldItem.id == newItem.id


        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // getItem returns null for a placeholder slot, and such a slot is left unbound.
            getItem(position)?.let { item ->
            when (holder) {
                is MasterClassViewHolder -> {
                    holder.bind(item, widgetInteractor)
                }
                is MasterClassViewHolder2 -> {
                    holder.bind(item, widgetInteractor)
                }
            }
        }
    }

    /**
     * viewType is never consulted, so useTwoChildLayout alone picks the two-child module layout or
     * the previous-master-class layout for every row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (useTwoChildLayout)
            MasterClassViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_multimedia_module_two_child, parent, false)
            )
        else
            MasterClassViewHolder2(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_previous_master_class, parent, false)
            )
}
