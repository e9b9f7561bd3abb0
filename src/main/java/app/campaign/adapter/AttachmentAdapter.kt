/*
 * Shows attachments as image tiles. Each row loads one picture with Glide into the first image,
 * and the attachment's type decides whether the second image is shown. A tap hands the attachment
 * back through the callback. Every row root receives the same LayoutParams instance passed to the
 * constructor, so all tiles share one size.
 */
package app.campaign.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImagePairBinding
import app.listener.ObjectCallback
import api.model.Attachment
import com.bumptech.glide.Glide
import com.telnonex.R

class AttachmentAdapter(
        private val attachmentList: ArrayList<Attachment>,
        private val layoutparams: RecyclerView.LayoutParams,
        private val itemClickListener: ObjectCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return attachmentList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AttachmentViewHolder(
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.attachmentview,
                        parent,
                        false
                ), layoutparams
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val a1 = holder as AttachmentViewHolder

        // Both branches set the second image's visibility because holders are recycled; a row
        // reused after a video would otherwise keep it visible. Only the exact string "video"
        // loads the thumbnail, and any other type loads mediaUrl.
        when (attachmentList[position].type) {
            "video" -> {
                Glide.with(a1.itemView.context)
                        .load(attachmentList[position].thumbnailUrl).into(a1.binding.firstImage)
                a1.binding.secondImage.visibility = View.VISIBLE
            }
            else -> {
                Glide.with(a1.itemView.context)
                        .load(attachmentList[position].mediaUrl).into(a1.binding.firstImage)
                a1.binding.secondImage.visibility = View.GONE
            }
        }

        a1.itemView.setOnClickListener {
            itemClickListener.accept(attachmentList[position])
        }
    }

    class AttachmentViewHolder(val binding: ImagePairBinding, layoutparams: RecyclerView.LayoutParams)
        : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.layoutParams = layoutparams
        }
    }
}
