/*
 * Shows a list of MasterClassBookingModel rows in a RecyclerView. Each row inflates the same child
 * layout, and MasterClassViewHolder2 binds it with the item and the shared SlugCallback. List
 * updates go through ListAdapter's background diffing using the companion callback: rows are
 * matched by id and rebound only when the models are not equal.
 */
package app.ui.holders.masterclass

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telnonex.R
import app.model.SlugCallback
import com.telnonex.widgets.models.widgets.masterclass.MasterClassBookingModel

class MasterClassAdapter2(private val widgetInteractor: SlugCallback, private val showDivider: Boolean = false) :
    ListAdapter<MasterClassBookingModel, RecyclerView.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds MasterClassViewHolder2. Any
        // other holder type would throw ClassCastException here.
        val masterClassViewHolder = holder as MasterClassViewHolder2
        val itemModel = getItem(position)
        masterClassViewHolder.bind(itemModel, widgetInteractor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_multimedia_module_three_child, parent, false)
        return MasterClassViewHolder2(view)
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<MasterClassBookingModel>() {
            override fun areItemsTheSame(
                oldItem: MasterClassBookingModel,
                newItem: MasterClassBookingModel
            ): Boolean {
                // Identity is by id alone, so an item whose title or image changes under the same
                // id is treated as a content change, not a removal plus an insert.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: MasterClassBookingModel,
                newItem: MasterClassBookingModel
            ): Boolean {
                // Uses the model's equals; when this is false for a matched id, the row is rebound
                // in place.
                return oldItem == newItem
            }

        }
    }
}
