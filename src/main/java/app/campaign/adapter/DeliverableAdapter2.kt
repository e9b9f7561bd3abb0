/*
 * Shows a campaign detail screen as a mixed list whose row layout comes from each
 * CampaignDetailModel's viewType. getItemViewType passes that value straight through, and
 * onCreateViewHolder maps it to one of three holder and layout pairs. onBindViewHolder branches on
 * the holder's own itemViewType and casts it to the holder that onCreateViewHolder made for that
 * type. Pager rows build a nested DeliverableListAdapter, and single-deliverable rows build a
 * DeliverableAdapter that shares itemClickListenr. Step rows hand their title clicks to
 * CampaignStepHolder.onDetailClick.
 */
package app.campaign.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import api.model.CampaignDetailModel
import api.model.DeliverableCountItem
import app.banking.IconResolver
import app.campaign.holder.CampaignStepHolder
import app.campaign.holder.InflatedHolder
import app.campaign.holder.RawBindingHolder
import app.listener.ViewCallback
import com.telnonex.R

class DeliverableAdapter2(val activity: AppCompatActivity,val campaignListData:ArrayList<CampaignDetailModel>,val itemClickListenr: ViewCallback):RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun getItemCount(): Int = campaignListData.size
    override fun getItemViewType(position: Int): Int {
        return campaignListData[position].viewType
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = holder.itemViewType
        // -1: deliverable tile pager, -2: single deliverable, -3: campaign step view
        when(type){
            -1->{
                    (holder as RawBindingHolder).binding.run {
                        // This cast requires deliverableCount to be a non-null list. A null value
                        // throws here, because the target type is non-null.
                        val deliverableList = campaignListData[position].deliverableCount as List<DeliverableCountItem>
                        setPagerAdapter(DeliverableListAdapter(activity,deliverableList))
                        // A new PagerSnapHelper is attached on every bind, and
                        // attachToRecyclerView throws if the RecyclerView already has an
                        // onFlingListener. When a holder is rebound, the listener left by the
                        // previous snap helper has to be cleared first.
                        recycler.onFlingListener = null
                        PagerSnapHelper().attachToRecyclerView(recycler)
                        pageIndicator.attachToRecyclerView(recycler)
                        // The indicator count follows the item count: for example, 4 deliverables
                        // give a count of 4.
                        pageIndicator.count = deliverableList.size
                    }
            }
            -2->{
                (holder as InflatedHolder).binding.run {
                    val deliverable = campaignListData[position].defaultDeliverable
                    val listener = itemClickListenr
                    // With no data the label, icon and adapter are cleared, so a recycled row
                    // does not show the previous deliverable.
                    if(deliverable.data!=null) {
                        // When data is present, platformName must also be non-null, or this line
                        // throws.
                        label.text = deliverable.platformName!!
                        label.setCompoundDrawablesWithIntrinsicBounds(
                            IconResolver().resolveIcon(
                                holder.itemView.context,
                                deliverable.platformName
                            ),
                            null,
                            null,
                            null
                        )
                        // The binding receives a fresh nested adapter built from the deliverable's
                        // data, and it reports clicks to the same callback as the outer adapter.
                        setText(DeliverableAdapter(deliverable.data!!, listener))
                    } else {
                        label.text = null
                        label.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                        setText(null)
                    }
                }
            }
            -3->{
                (holder as CampaignStepHolder).run {
                    titleView.setOnClickListener {
                        // The callback gets this holder, the outer adapter, the clicked view and
                        // the position as it was when the row was bound.
                        CampaignStepHolder.onDetailClick(this,this@DeliverableAdapter2,position,it)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when(viewType) {
        -1-> {
            RawBindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.raw_deliverable_tile_rv, parent, false))
        }
        -2->{
            InflatedHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.raw_deliverable_rv, parent, false))
        }
        -3->{
            CampaignStepHolder(LayoutInflater.from(parent.context).inflate(R.layout.step_view_holderview, parent, false))
        }
        else-> {
            RawBindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.raw_deliverable_tile_rv, parent, false))
        }
    }

}
