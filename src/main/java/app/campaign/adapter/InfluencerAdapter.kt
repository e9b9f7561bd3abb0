/*
 * Binds each InfluencersItem into a row_explore_influencer layout through data binding and makes
 * the row open the influencer's profile; every holder comes from onCreateViewHolder, so the
 * ExploreInfluencerHolder cast always holds.
 */
package app.campaign.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.campaign.holder.ExploreInfluencerHolder
import api.model.InfluencersItem
import com.telnonex.R
import com.telnonex.ui.OtherUserProfileActivity
import androidx.fragment.app.FragmentActivity

/**
 * Tapping a row opens OtherUserProfileActivity for that influencer's username.
 */
class InfluencerAdapter(private val influencerList: List<InfluencersItem>, private val activity: FragmentActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * One row per list entry; the list is the caller's own reference.
     */
    override fun getItemCount(): Int {
        return influencerList.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val exploreInfluencerHolder: ExploreInfluencerHolder = holder as ExploreInfluencerHolder
        val item = influencerList[position]
        // The id must name a variable declared in row_explore_influencer, or the row binds no
        // data.
        exploreInfluencerHolder.binding.setVariable(37, item)
        // The listener captures position at bind time and reads the list again on tap, so a tap
        // opens whatever item sits at that index at that moment.
        exploreInfluencerHolder.itemView.setOnClickListener {
            val intent = Intent(activity, OtherUserProfileActivity::class.java)
            // The extra is keyed "username". A null username throws on tap, before any screen
            // opens.
            intent.putExtra("username", influencerList[position].infUsername!!)
            // Launches from the given activity, not from the row's context.
            activity.startActivity(intent)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Rows are inflated detached (attachToRoot false) and RecyclerView adds them to the list.
        return ExploreInfluencerHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.row_explore_influencer,
                parent,
                false
            )
        )
    }
}
