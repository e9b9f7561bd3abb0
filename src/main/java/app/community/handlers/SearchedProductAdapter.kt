/*
 * Shows searched products as single text rows in a RecyclerView. Each row's label is the name of
 * the product's first cms entry. A tap on the label passes that product to the listener given at
 * construction.
 */
package app.community.handlers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewIds
import app.product.model.Product
import com.telnonex.R

class SearchedProductAdapter(private val listener: OnProductClickListener) :
    RecyclerView.Adapter<SearchedProductAdapter.SearchedProductViewHolder>() {
    /**
     * This list is public and the adapter never calls notify itself. Callers that change it must
     * notify the adapter afterwards.
     */
    val items = mutableListOf<Product>()

    override fun getItemCount(): Int = items.size.apply { "Length of Array: $this" }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchedProductViewHolder {
        val myView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_searched_product, parent, false)
        return SearchedProductViewHolder(myView)
    }

    override fun onBindViewHolder(holder: SearchedProductViewHolder, position: Int) {
        // The click handler reads items[position] when the tap happens, using the position
        // captured at bind time.
        holder.itemView.findViewById<TextView>(ViewIds.tvSearchedProductItem)!!.setOnClickListener {
            listener.onProductClick(items[position])
        }
        holder.itemView.findViewById<TextView>(ViewIds.tvSearchedProductItem)!!.text =
            items[position].cms?.firstOrNull()?.content?.name ?: ""
    }

    class SearchedProductViewHolder(myView: View) : RecyclerView.ViewHolder(myView)

    interface OnProductClickListener {
        fun onProductClick(product: Product)
    }
}
