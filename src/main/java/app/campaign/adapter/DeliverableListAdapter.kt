/*
 * Shows deliverable count tiles in ActivityWidthHolder rows. Each holder is built with the hosting
 * activity and a data-binding view from raw_deliverable_tile. Binding hands the item to the
 * holder, then sets the icon image and the title background from the item's platform through
 * IconResolver.
 */
package app.campaign.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.banking.IconResolver
import app.ui.binding.ImageTextBindingBase
import app.campaign.holder.ActivityWidthHolder
import api.model.DeliverableCountItem
import com.telnonex.R

class DeliverableListAdapter(activity: AppCompatActivity, list : List<DeliverableCountItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val activity : AppCompatActivity = activity
    private val items : List<DeliverableCountItem> = list

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(b: RecyclerView.ViewHolder, position: Int) {
        var holder = b as ActivityWidthHolder

        holder.bind(items[position], position)
        // platform must be non-null for every item, because the !! throws NullPointerException
        // otherwise. A fresh IconResolver is created for each lookup.
        holder.binding.iconImage.setImageDrawable(IconResolver().resolveIcon(holder.itemView.context,items[position].platform!!))
        holder.binding.titleText.setBackgroundResource(IconResolver().resolveBackground(items[position].platform!!))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var binding: ImageTextBindingBase = DataBindingUtil.inflate(LayoutInflater.from(parent.context),R.layout.raw_deliverable_tile,parent,false)

        return ActivityWidthHolder(activity,binding)
    }
}
