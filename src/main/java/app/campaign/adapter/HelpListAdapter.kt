/*
 * Shows one button per FAQ group, labeled with the group's title, from the help_header layout.
 * Tapping a button copies the group's entries into an ArrayList. It then starts HelpDetailActivity
 * from the host activity, with the list under the "data" extra and the title under "title".
 */
package app.campaign.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import api.model.HelpModel.FaqsItem
import api.model.HelpModel.FaqsItem.DataItem as FaqsDataItem
import com.telnonex.R
import com.telnonex.ui.HelpDetailActivity

class HelpListAdapter(dataList: List<FaqsItem>, activity: AppCompatActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: List<FaqsItem> = dataList
    private val activity = activity
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(b1: RecyclerView.ViewHolder, position: Int) {
        var holder = b1 as HelpHeaderViewHolder;
        var item = items.get(position)
        holder.faqButton.text = item.title;
        // item is captured per bind, so the click opens the group that was shown in that row at
        // bind time.
        holder.faqButton.setOnClickListener { openHelpDetail(item,this, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return HelpHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.help_header, parent, false));
    }

    class HelpHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val faqButton: TextView = itemView.findViewById<TextView>(R.id.influencer_faq_btn)!!
    }

    companion object {
        fun openHelpDetail(item: FaqsItem,adapter: HelpListAdapter, view: View) {

            val data = item.data
            // A group with null data opens nothing.
            if(data != null) {
                var list : ArrayList<FaqsDataItem> = arrayListOf()
                // copy the items into an ArrayList for the intent extra
                for (i in data.indices) {
                    // Any null entry makes the !! throw, so no activity starts for that group.
                    list.add(data[i]!!)
                }

                // An ArrayList is not Parcelable, so putExtra takes the Serializable overload
                // here.
                adapter.activity.startActivity(Intent(adapter.activity, HelpDetailActivity::class.java)
                    .putExtra("data",list).putExtra("title",item.title))
            }
        }
    }

}
