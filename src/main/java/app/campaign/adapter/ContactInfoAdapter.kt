/*
 * Shows contact entries in a RecyclerView, one data-bound row per list element, by putting each
 * entry into the row layout's item variable.
 */
package app.campaign.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil.inflate
import androidx.recyclerview.widget.RecyclerView
import api.model.UserDetailItemItem
import app.ui.binding.HeaderBinding
import com.telnonex.R

class ContactInfoAdapter(private val contactInfoList: ArrayList<UserDetailItemItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ContactInfoViewHolder(val binding: HeaderBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContactInfoViewHolder(
            inflate(
                LayoutInflater.from(parent.context),
                R.layout.raw_contactinfo, parent, false
            )
        )
    }

    override fun getItemCount() = contactInfoList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // RecyclerView only asks for positions below getItemCount, so this index is in range; the
        // list is read at bind time, so changes to it show only after the adapter is notified.
        val item = contactInfoList[position]
        (holder as ContactInfoViewHolder).binding.item = item

    }
}
