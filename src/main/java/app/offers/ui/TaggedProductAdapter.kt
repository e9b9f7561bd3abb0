/*
 * Binds a fixed list of products to image rows. On each bind it loads the product's 200x200 image
 * into the row with Glide and attaches a click handler. The listener is kept untyped and only
 * checked when a tap happens.
 */
package app.offers.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewIds
import app.campaign.adapter.CampaignActionListener
import app.product.model.Product
import com.bumptech.glide.Glide
import com.telnonex.R
import com.telnonex.widgets.models.widgets.ImageSize
import app.util.imageUrl

/**
 * Product thumbnails; taps open the product's link only when the listener is a CampaignActionListener, otherwise
 * they do nothing.
 */
class TaggedProductAdapter(
    private val products: List<Product>,
    private val listener: Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TaggedProductViewHolder
        val image = holder.view.findViewById<ImageView>(ViewIds.imgProduct)!!
        // The click captures the position from bind time and uses it to look up the product.
        holder.view.findViewById<ImageView>(ViewIds.imgProduct)!!.setOnClickListener {
            onProductClick(position, it)
        }

        // imageUrl picks the product asset URL for the 200x200 size.
        val imageUrl = products[position].assets.imageUrl(ImageSize.Img200x200)
        holder.view.context.let { context ->
            Glide.with(
                context)
                .asDrawable()
                .load(imageUrl)
                .into(image)
        }
    }

    private inline fun onProductClick(position: Int, view: View) {
        // The type check smart-casts the private val listener, so openProductLink can be called
        // directly. Any other listener type, or null, ignores the tap.
        if (listener is CampaignActionListener) {
            listener.openProductLink(products[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TaggedProductViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_tagged_product, parent, false)
        )
    }

    class TaggedProductViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
