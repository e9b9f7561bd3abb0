/*
 * Row with a title and a step indicator; each click handler flips the indicator's visibility and
 * then asks its own adapter type to rebind the row's position.
 */
package app.campaign.holder

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.campaign.adapter.CampaignListAdapter2
import app.campaign.adapter.DeliverableAdapter2
import com.telnonex.R
import com.telnonex.customviews.CampaignStepIndicator

class CampaignStepHolder(view: View): RecyclerView.ViewHolder(view) {
    val titleView: TextView = itemView.findViewById<TextView>(R.id.title)!!
    val stepIndicator: CampaignStepIndicator = itemView.findViewById<CampaignStepIndicator>(R.id.indicatorview)!!

    companion object {
        /**
         * Toggles between VISIBLE and GONE, not INVISIBLE, so a hidden indicator gives up its
         * space and the row height can change.
         */
        fun onSubmissionClick(holder: CampaignStepHolder, adapter: CampaignListAdapter2, position: Int, view: View) {
            if (holder.stepIndicator.isVisible) {
                holder.stepIndicator.visibility = View.GONE
            } else {
                holder.stepIndicator.visibility = View.VISIBLE
            }
            // A count of one with a null payload asks for a full rebind of only this position.
            adapter.notifyItemRangeChanged(position, 1, null)
        }

        fun onDetailClick(holder: CampaignStepHolder, adapter: DeliverableAdapter2, position: Int, view: View) {
            if (holder.stepIndicator.isVisible) {
                holder.stepIndicator.visibility = View.GONE
            } else {
                holder.stepIndicator.visibility = View.VISIBLE
            }
            adapter.notifyItemRangeChanged(position, 1, null)

        }
    }
}
