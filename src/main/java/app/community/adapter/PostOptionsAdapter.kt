/*
 * Lists post-creation options, each shown as an icon and label through HeaderIconBinding, and
 * reports the tapped option to listener.
 */
package app.community.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import api.model.CreatePostOptionsModel
import app.ui.binding.HeaderIconBinding
import com.telnonex.R
import java.util.ArrayList

class PostOptionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nullable; while it is unset, taps on options are ignored.
     */
    var listener: PostOptionListener? = null

    /**
     * Replacing or editing this list does not notify the adapter, so the caller has to call a
     * notify method afterwards.
     */
    var createPostOptionsList: ArrayList<CreatePostOptionsModel> = arrayListOf()

    override fun getItemCount(): Int = createPostOptionsList.size

    inner class PostOptionViewHolder(val binding: HeaderIconBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PostOptionViewHolder(
            DataBindingUtil.inflate<HeaderIconBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_create_post_bottom_sheet,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val optionsHolder = holder as PostOptionViewHolder
        val option: CreatePostOptionsModel = createPostOptionsList[position]
        optionsHolder.binding.iconView.setImageResource(option.postResImage)
        optionsHolder.binding.labelView.text = option.postOption.value
        // The whole row is clickable, not just the icon, and its handler is replaced on every
        // bind.
        holder.itemView.setOnClickListener {
            listener?.onOptionSelected(createPostOptionsList[position].postOption)
        }
    }
}
