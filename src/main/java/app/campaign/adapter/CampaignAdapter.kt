/*
 * Renders campaign cards. Each bind pushes the item into the card's data binding, fills the reward
 * view and icon by whether the campaign is paid, and picks a status background. A tap reports the
 * view, the campaign id and the position. The title text comes from the application-wide context,
 * while drawables come from the row's own context.
 */
package app.campaign.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.campaign.holder.HomeCampaignHolder
import app.listener.ViewCallback
import api.model.CampaignsItem
import com.telnonex.TelnonexApplication
import com.telnonex.R
import java.util.ArrayList
import java.util.Locale

class CampaignAdapter(private val campaignList: ArrayList<CampaignsItem>, private var itemClickListener: ViewCallback) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return campaignList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val hex_view: HomeCampaignHolder = holder as HomeCampaignHolder
        val bean = campaignList[position]
        // Hands the item to the generated binding under the literal variable id shown, so layout
        // expressions in the card read from it.
        hex_view.binding.setVariable(12, bean)
        hex_view.binding.rewardView.run {
            setTitleText(
                TelnonexApplication.context.getString(R.string.lbl_campaign_reward)
            )
            // Only "paid" shows the price, passes false as the first showMoneyIcon flag and uses
            // the money drawable; every other type shows the reward and passes true. A null
            // isBeautyCampaign counts as false.
            if (bean.type.equals("paid")) {
                setMoney(bean.price)
                showMoneyIcon(false, bean.isBeautyCampaign==true)
                hex_view.binding.iconImage.setImageDrawable(hex_view.itemView.context.resources.getDrawable(R.drawable.ic_money_yello));
            } else {
                setMoney(bean.reward)
                showMoneyIcon(true, bean.isBeautyCampaign==true)
                hex_view.binding.iconImage.setImageDrawable(hex_view.itemView.context.resources.getDrawable(R.drawable.ic_reward));
            }
        }

        // Status is compared case-sensitively with lowercase names after string templating. A null
        // status becomes "null" and an upper-case value such as "COMPLETED" matches nothing, so
        // both fall through to the ongoing background, as does any unknown status; "rejected" gets
        // rejected_bg.
        if ("${bean.campaignStatus}" == "INVITED".lowercase(Locale.getDefault()))
            hex_view.binding.valueText.background = hex_view.itemView.context.resources.getDrawable(R.drawable.invited_bg)
        else if ("${bean.campaignStatus}" == "ONGOING".lowercase(Locale.getDefault()))
            hex_view.binding.valueText.background = hex_view.itemView.context.resources.getDrawable(R.drawable.ongoing_bg)
        else if ("${bean.campaignStatus}" == "REJECTED".lowercase(Locale.getDefault()))
            hex_view.binding.valueText.background = hex_view.itemView.context.resources.getDrawable(R.drawable.rejected_bg)
        else if ("${bean.campaignStatus}" == "EXPIRED".lowercase(Locale.getDefault()))
            hex_view.binding.valueText.background = hex_view.itemView.context.resources.getDrawable(R.drawable.expired_bg)
        else if ("${bean.campaignStatus}" == "INVOICED".lowercase(Locale.getDefault()))
            hex_view.binding.valueText.background = hex_view.itemView.context.resources.getDrawable(R.drawable.invoiced_bg)
        else if ("${bean.campaignStatus}" == "COMPLETED".lowercase(Locale.getDefault()))
            hex_view.binding.valueText.background = hex_view.itemView.context.resources.getDrawable(R.drawable.completed_bg)
        else
            hex_view.binding.valueText.background = hex_view.itemView.context.resources.getDrawable(R.drawable.ongoing_bg)


        hex_view.itemView.setOnClickListener {
            // The id is asserted non-null here, so tapping an item that has no id throws instead
            // of calling back.
            itemClickListener.onView(it, campaignList[position].id!!,position)
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HomeCampaignHolder(
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context), R.layout.home_campaign_view, parent, false
                )
        )
    }

}
