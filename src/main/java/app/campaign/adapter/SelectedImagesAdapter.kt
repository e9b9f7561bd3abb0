/*
 * Shows chosen images or videos as thumbnails. Rows that have a URI get a remove button, a label
 * and a video or picture icon; rows without one hide these controls. Removing only reports the
 * holder's current adapter position to the function passed in, so changing the list and notifying
 * the adapter is up to the caller.
 */
package app.campaign.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil.inflate
import androidx.recyclerview.widget.RecyclerView
import app.campaign.media.model.ImageItem
import app.utils.CoroutineUtils
import app.ui.binding.CardBinding
import com.telnonex.R

class SelectedImagesAdapter(
    private val imagesList: ArrayList<ImageItem>, private val function: (position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class SelectedImageViewHolder(val binding: CardBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * adapterPosition is read at click time rather than bind time, so it reflects moves since
         * binding. It can be RecyclerView.NO_POSITION (-1) while the row is being removed, and the
         * callback has to cope with that.
         */
        fun onImageRemoveClick(function: (position: Int) -> Unit, view: View) {
            function(adapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectedImageViewHolder(
            inflate(
                LayoutInflater.from(
                    parent.context
                ), R.layout.selected_image_raw, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return imagesList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as SelectedImageViewHolder
        val item = imagesList[position]
        val onImageRemove = this.function
        // The bitmap is set for every row, whether or not it has a URI.
        holder.binding.leftIcon.setImageBitmap(item.bitmap)
        // Showing the remove icon and card here, and hiding them in the run branch, keeps a
        // recycled row from keeping the controls of the item it showed before.
        item.uri?.let {
            holder.binding.rightIcon.visibility = View.VISIBLE
            holder.binding.cardView.visibility = View.VISIBLE
            holder.binding.rightIcon.setOnClickListener {

                holder.onImageRemoveClick(onImageRemove, it)
            }

            // When isVideoUri reports true, the label gets the camera drawable on its left,
            // otherwise the picture drawable; in both cases a null label shows empty text.
            if (CoroutineUtils.isVideoUri(it, holder.binding.leftIcon.context)) {
                holder.binding.labelText.apply {
                    text = item.label ?: ""
                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_video_camera_17x10dp,
                        0,
                        0,
                        0
                    )
                }
            } else {
                holder.binding.labelText.apply {
                    text = item.label ?: ""
                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_picture_17x12dp,
                        0,
                        0,
                        0
                    )
                }
            }
        } ?: run {
            // The run branch only runs for a null uri, because the let block ends with the
            // non-null TextView returned by apply.
            holder.binding.rightIcon.visibility = View.GONE
            holder.binding.cardView.visibility = View.GONE
        }
    }
}
