/*
 * Lists deliverables, styling each row as either needing an update or normal according to its
 * status string, and shows HTML titles as styled text. Binding first puts the item into the row's
 * data binding, then sets the background, icon, heading visibility, subtitle colour and both texts
 * by hand. A tap forwards the item id to the callback, but only when the item is open.
 */
package app.campaign.adapter

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil.inflate
import androidx.recyclerview.widget.RecyclerView
import api.model.DeliverableItem
import app.campaign.holder.ViewItemHolder
import app.utils.CoroutineUtils
import app.listener.ViewCallback
import com.telnonex.R

class DeliverableAdapter(private val items: List<DeliverableItem.DataItem?>?, private val itemClickListenr: ViewCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewItemHolder(
            inflate(
                LayoutInflater.from(parent.context), R.layout.deliverable_item, parent, false
            )
        )
    }

    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so binding only happens when items exists; each
        // element is taken as non-null by the !! on the next line.
        val item = items?.get(position)
        (holder as ViewItemHolder).binding.setVariable(29, item!!)
        val status = item.status?.status
        // Only the two values update_deliverable and edit_draft switch the row into its
        // highlighted style; any other value or a missing status gives the plain style. Example:
        // status "edit_draft" gives the coral_pink_17 background, the red exclamation icon, a
        // visible rejected heading and a coral_pink subtitle.
        val isKycUpdateRequired = status == "update_deliverable" || status == "edit_draft"
        // Every styled property is set in both branches, so a recycled row that last showed a
        // highlighted item does not keep those colours or that icon when it is rebound to a normal
        // item.
        holder.binding.apply {
            rootLayout.background =
                ContextCompat.getDrawable(
                    this.rootLayout.context,
                    if (isKycUpdateRequired) R.color.coral_pink_17 else R.color.white
                )
            logoImage.setImageDrawable(
                if (isKycUpdateRequired) ContextCompat.getDrawable(
                    logoImage.context,
                    R.drawable.ic_exclamation_24x24dp__red
                ) else ContextCompat.getDrawable(logoImage.context, R.drawable.ic_step_1_active)
            )
            titleText.apply {
                visibility = if (isKycUpdateRequired) View.VISIBLE else View.GONE
                // The heading text is always the same string; only its visibility depends on the
                // status.
                text = this.resources.getString(R.string.rejected_status)
            }
            subtitleText.setTextColor(
                ContextCompat.getColor(
                    subtitleText.context,
                    if (isKycUpdateRequired) R.color.coral_pink else R.color.black
                )
            )
            // The <p> tags are removed before parsing so the paragraph does not add extra spacing.
            // API N and later use the overload that takes flags, and older versions use the
            // one-argument form.
            captionText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    item.contentTitle?.replace("<p>", "")?.replace("</p>", ""),
                    Html.FROM_HTML_MODE_LEGACY
                )
            } else {
                Html.fromHtml(item.contentTitle?.replace("<p>", "")?.replace("</p>", ""))
            }
            subtitleText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    item.status?.title?.replace("<p>", "")?.replace("</p>", ""),
                    Html.FROM_HTML_MODE_LEGACY
                )
            } else {
                Html.fromHtml(item.status?.title?.replace("<p>", "")?.replace("</p>", ""))
            }
        }
        // The listener keeps the position from bind time, so a tap acts on that index even if the
        // list changes without a rebind.
        holder.itemView.setOnClickListener {
            onDeliverableClick(position, it)
        }
    }

    private fun onDeliverableClick(position: Int, view: View) {
        val item = items?.get(position)
        // Items whose isOpen is false do nothing on tap. Open items send their id as a string, so
        // id 42 arrives as "42".
        if (item?.isOpen!!) {
            CoroutineUtils.notifyView(itemClickListenr, view, (item?.id.toString()))
        }
    }
}
