/*
 * Shows the products attached to a post in a horizontal row, along with an add action. Clicks
 * carrying the add-product id go to the ProductPostViewInteractor. DismissableProductAdapter
 * reports product clicks back to this view as its listener, and the view forwards them to the
 * separate addedProductInteractor. Both interactors are nullable, so any event that arrives before
 * they are set is dropped.
 */
package com.telnonex.customviews.telnonex2.communitypost

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.community.adapter.DismissableProductAdapter
import app.product.model.Product
import app.ui.binding.PostProductBinding
import com.telnonex.R

class ProductPostView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0, 0),
        View.OnClickListener, DismissableProductAdapter.ProductClickListener {
    private val binding = PostProductBinding.inflate(LayoutInflater.from(context), this, true)

    private var viewInteractor: ProductPostViewInteractor? = null
    private var addedProductInteractor: DismissableProductAdapter.ProductClickListener? = null

    private lateinit var addedProductsViewManager: RecyclerView.LayoutManager
    /**
     * Although lazy, this is first read in init, so the adapter is built during construction with
     * this view as its click listener.
     */
    private val addedProductsViewAdapter by lazy { DismissableProductAdapter(this) }

    init {
        binding.chip.setOnClickListener(this)

        if (getContext() != null) {
            // A grid with one span in horizontal orientation lays the items out as a single
            // scrolling row.
            addedProductsViewManager = GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false)
        }
        binding.productList.layoutManager = addedProductsViewManager
        binding.productList.adapter = addedProductsViewAdapter
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_add_product -> {
                viewInteractor?.onAddProductClick()
            }
        }
    }

    fun setAddedPostProducts(addedPostProductList: List<Product>) {
        // An empty list hides the row entirely instead of leaving an empty strip.
        if (addedPostProductList.isNotEmpty()) {
            binding.productList.visibility = View.VISIBLE
        } else {
            binding.productList.visibility = View.GONE
        }
        // Clearing and then adding replaces the whole product list; because no per-item change is
        // reported, notifyDataSetChanged redraws every row.
        addedProductsViewAdapter.products.clear()
        addedProductsViewAdapter.products.addAll(addedPostProductList)
        addedProductsViewAdapter.notifyDataSetChanged()
    }

    fun setAddedProductInteractor(addedProductInteractor: DismissableProductAdapter.ProductClickListener) {
        this.addedProductInteractor = addedProductInteractor
    }

    fun setProductPostViewInteractor(productPostViewInteractor: ProductPostViewInteractor) {
        viewInteractor = productPostViewInteractor
    }

    override fun onProductSelected(product: Product) {
        addedProductInteractor?.onProductSelected(product)
    }

    interface ProductPostViewInteractor {
        fun onAddProductClick()
    }
}
