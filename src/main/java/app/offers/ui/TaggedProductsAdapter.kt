/*
 * Shows tagged products as image-only rows loaded with Glide, with no click handling. Its data
 * comes from the mutable taggedProducts property, which the caller sets and then notifies the
 * adapter.
 */
package app.offers.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewIds
import app.ui.viewholder.PlaceholderViewHolder
import com.bumptech.glide.Glide
import com.telnonex.R
import com.telnonex.models.telnonex2.TaggedProducts

class TaggedProductsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null means zero rows. Assigning it does not notify the adapter.
     */
    var taggedProducts: List<TaggedProducts>? = null

    override fun getItemCount(): Int {
        return taggedProducts?.let {
            it.size
        } ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PlaceholderViewHolder
        taggedProducts?.let {
            val taggedProduct = it[position]
            // If the inflated layout has no imgProduct view, the lookup returns null and the row
            // is left without an image.
            val productImage = holder.itemView.findViewById<ImageView>(ViewIds.imgProduct)
            productImage?.let { imageView ->
                Glide.with(
                    holder.itemView
                        .context
                )
                    .load(taggedProduct.productImageUrl)
                    .into(imageView)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlaceholderViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_tagged_product, parent, false)
        )
    }
}
