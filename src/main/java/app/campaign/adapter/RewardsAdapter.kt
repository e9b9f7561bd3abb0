/*
 * Lists rewards, binding each row to its item and showing the item's "what you get" HTML as styled
 * text. Tapping a row sends that reward's campaign id to the callback.
 */
package app.campaign.adapter

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil.inflate
import androidx.recyclerview.widget.RecyclerView
import api.model.MyRewardsItem
import app.utils.CoroutineUtils
import app.listener.ViewCallback
import app.ui.binding.TitleTextBinding
import com.telnonex.R

class RewardsAdapter(private val dataList: List<MyRewardsItem?>, private val itemClickListenr: ViewCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    class RewardsViewHolder(val binding: TitleTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return RewardsViewHolder(
            inflate(
                LayoutInflater.from(parent.context),
                R.layout.raw_rewards, parent, false
            )
        )
    }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Elements may be null; a null item is still given to the binding, and its label becomes
        // empty through the orEmpty below.
        val item = dataList[position]
        (holder as RewardsViewHolder).binding.title = item
        // orEmpty makes sure fromHtml always gets a string, even when the item or its text is
        // null. Removing the paragraph tags first turns "<p>10% off</p>" into "10% off", with no
        // extra paragraph spacing.
        holder.binding.titleLabel.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    item?.whatYouGet?.replace("<p>", "")?.replace("</p>", "").orEmpty(),
                    Html.FROM_HTML_MODE_LEGACY
                )
            } else {
                Html.fromHtml(item?.whatYouGet?.replace("<p>", "")?.replace("</p>", "").orEmpty())

            }
        // The position is captured at bind time, and onItemClick reads the list again at that
        // index when the row is tapped.
        holder.itemView.setOnClickListener {
            onItemClick(position, it)
        }

    }

    private fun onItemClick(position: Int, view: View) {
        val item = dataList[position]
        // The campaign id is sent as a string, so campaignId 7 arrives as "7".
        CoroutineUtils.notifyView(itemClickListenr, view, item?.campaignId.toString())
    }
}
