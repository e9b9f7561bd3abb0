/*
 * Shows a row of product thumbnails, each with a dismiss icon that reports its product to
 * ProductClickListener. Callers own and change the products list, while the adapter only reads it
 * to count and bind rows. After any change to the list, the caller has to call a notify method
 * itself.
 */
package app.community.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewIds
import app.product.model.Product
import app.util.imageUrl
import app.extensions.loadImage
import com.telnonex.R
import com.telnonex.widgets.models.widgets.ImageSize

class DismissableProductAdapter(val listener: ProductClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Mutable backing list that getItemCount and every bind read directly.
     */
    val products: MutableList<Product> = ArrayList()

    interface ProductClickListener {
        fun onProductSelected(product: Product)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_dismissable_product_image, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return products.size
    }

    class ProductViewHolder(val myView: View) : RecyclerView.ViewHolder(myView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dismissableHolder = holder as ProductViewHolder
        /**
         * Only tapping the dismiss icon calls onProductSelected; the image itself has no handler
         * here.
         */
        dismissableHolder.myView.findViewById<ImageView>(ViewIds.ivDismissProduct)!!.setOnClickListener {
            listener.onProductSelected(products[position])
        }

        /**
         * Loads the 200x200 size variant of the product's image assets.
         */
        dismissableHolder.myView.findViewById<AppCompatImageView>(ViewIds.ivAddedProduct)!!
            .loadImage(products[position].assets.imageUrl(ImageSize.Img200x200))
    }
}
