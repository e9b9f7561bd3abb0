/*
 * Shows FAQ entries in HelpItemHolder rows from raw_help. Each bind renders the entry's answer as
 * HTML in titleText and shows it only when the item is selected. Taps on subtitleText go to
 * HelpItemHolder.onHelpItemClick with the item, this adapter and the position.
 */
package app.campaign.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextPairBinding
import app.campaign.holder.HelpItemHolder
import api.model.HelpModel.FaqsItem.DataItem as FaqsDataItem
import com.telnonex.R

class HelpItemListAdapter(dataList: ArrayList<FaqsDataItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's list itself, not a copy.
     */
    private val items: ArrayList<FaqsDataItem> = dataList

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(b1: RecyclerView.ViewHolder, position: Int) {

        var holder = b1 as HelpItemHolder
        var item = items.get(position);
        holder.bind(item, position)
        holder.binding.titleText.text =  Html.fromHtml(item.answer)
        // GONE rather than INVISIBLE, so an unselected answer takes no space in the row.
        holder.binding.titleText.visibility = if(item.selected) View.VISIBLE else View.GONE
        holder.binding.subtitleText.setOnClickListener {
            HelpItemHolder.onHelpItemClick(item, this, position, it) }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding: TextPairBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),R.layout.raw_help,parent,false)
        
        return HelpItemHolder(binding);
    }


}
