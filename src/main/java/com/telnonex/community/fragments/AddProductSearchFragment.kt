/*
 * Runs a screen where the user searches products and builds a selection for a post, then hands
 * that selection back to the calling fragment. Typed text is debounced and sent to
 * AddSearchProductViewModel. Its results LiveData fills the vertical list, and its
 * selectedProducts LiveData fills the horizontal row above it. One click handler appends a product
 * and the other removes one by id; both rewrite selectedProducts and republish filtered results.
 * The selection leaves through a fragment result bundle, which is written in onCreate and again on
 * each exit.
 */
package com.telnonex.community.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnonex.TelnonexApplication
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants
import app.analytics2.AnalyticsHelper
import e.o.common.result.Result
import app.core.banking.textChanges
import app.community.adapter.DismissableProductAdapter
import app.community.handlers.AddProductSearchBackCallback
import app.community.handlers.SearchedProductAdapter
import app.community.viewmodels.AddSearchProductViewModel
import app.home.BaseFragment
import app.product.model.Product
import app.ui.binding.AddProductSearchBinding
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.ArrayList

/**
 * The fragment is the click listener for both adapters, so every selection change passes through
 * onProductClick or onProductSelected.
 */
class AddProductSearchFragment : BaseFragment(), SearchedProductAdapter.OnProductClickListener, DismissableProductAdapter.ProductClickListener {


    /**
     * Lazy so the fragment itself can be passed as listener; its products list mirrors
     * selectedProducts and is shown in firstList.
     */
    private val addedProductsAdapter: DismissableProductAdapter by lazy {
        DismissableProductAdapter(this)
    }
    /**
     * Shows search results in secondList; observeSearchResults replaces its items list wholesale
     * instead of diffing.
     */
    private val searchedProductsAdapter: SearchedProductAdapter by lazy {
        SearchedProductAdapter(this)
    }

    /**
     * Built on first access with viewModelFactory, which onAttach assigns, so it must not be read
     * before onAttach has run.
     */
    private val viewModel: AddSearchProductViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AddSearchProductViewModel::class.java)
    }

    /**
     * Both layout managers are lateinit and only assigned in onViewCreated; reading either earlier
     * throws.
     */
    private lateinit var searchedProductsViewManager: RecyclerView.LayoutManager
    private lateinit var addedProductsViewManager: RecyclerView.LayoutManager
    /**
     * Assigned in onCreateView and used by every view update afterwards.
     */
    private lateinit var binding: AddProductSearchBinding

    /**
     * Hides the keyboard, publishes the result and leaves this screen.
     */
    fun navigateBackWithResult(success: Boolean = false) {

        this.hideKeyboard()
        // Set before navigateUp so the parent gets this bundle. With the default false, only
        // ON_DONE=false is sent, and it overwrites the result published in onCreate.
        setResult(success)
        val navController: NavController = NavHostFragment.findNavController(this)
        navController.navigateUp()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        TelnonexApplication.instance.run {

            // The session preference and view model factory come from the app component here,
            // which must happen before viewModel's lazy initializer runs in onCreate.
            val appComponent = TelnonexApplication.getAppComponent()
            telnonexPreference = appComponent.newSession()
            viewModelFactory = appComponent.injectorProvider.get()

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the selection from the ADDED_PRODUCTS argument on first creation, or when a
        // restored view model holds no selection; otherwise the view model's existing list is kept
        // across recreation.
        if (savedInstanceState == null || viewModel.selectedProducts.value == null) {
            val products = requireArguments().getParcelableArrayList<Product>("ADDED_PRODUCTS")
            viewModel.selectedProducts.setValue(products)
        }
        // Publishes the starting selection with ON_DONE=true straight away, so a result is pending
        // even if the user picks nothing; the exit paths overwrite it.
        setResult(success = true)
        val backCallback = AddProductSearchBackCallback(this)
        // Registered with this fragment as lifecycle owner, so the callback is dropped when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_add_product, menu)
        super.onCreateOptionsMenu(menu, inflater)

    }

    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        styleToolbar(R.color.white)
        setHasOptionsMenu(true)
        setBottomBarVisible(false)

        // Inflate the layout for this fragment
        binding = AddProductSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up arrow leaves without a selection: the bundle carries ON_DONE=false and no
                // product list.
                this.navigateBackWithResult(success = false)
                return true
            }
            // The post action repeats navigateBackWithResult's steps with success true, so the
            // bundle carries the current selection.
            R.id.action_post -> {
                hideKeyboard()
                setResult(success = true)
                val navController = NavHostFragment.findNavController(this)
                navController.navigateUp()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        AnalyticsHelper.trackScreen(AnalyticsConstants.Screens.BEAUTY_CREATOR_POST_PRODUCTS)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.searchInput.hint = getString(R.string.search_products)
        showKeyboard(binding.searchInput)
        val flow =
                binding.searchInput.textChanges().debounce(500L)
        // Collection runs in the view's lifecycle scope and stops when the view is destroyed, not
        // when the fragment is.
        flow.onEach {
            // Cleared input never searches. It marks firstLoad, then posts LOADING followed by an
            // empty SUCCESS to resultsData.
            if (it.isNullOrEmpty()) {
                viewModel.firstLoad = true
                if (viewModel.firstLoad) {
                    binding.cancelText.visibility = View.GONE
                }
                viewModel.resultsData.setValue(
                    Result(Result.Status.LOADING, null)
                )
                val list = arrayListOf<Product>()
                viewModel.resultsData.setValue(
                    Result(Result.Status.SUCCESS, list)
                )
            }
            // Non-empty text clears firstLoad first, so an empty reply is treated as "no results"
            // rather than the initial state.
            if (!it.isNullOrEmpty()) {
                viewModel.firstLoad = false
                viewModel.searchCosmeticsProduct(it.toString())
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        context?.let {
            searchedProductsViewManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
            // Created here because both managers need a context. A horizontal grid with span 1
            // lays the selection out as a single row.
            addedProductsViewManager = GridLayoutManager(it, 1, RecyclerView.HORIZONTAL, false)

        }
        binding.secondList.run {
            layoutManager = searchedProductsViewManager
            adapter = searchedProductsAdapter
        }
        binding.firstList.run {
            layoutManager = addedProductsViewManager
            adapter = addedProductsAdapter
        }

        // Search results and the selection are each redrawn whenever their LiveData changes while
        // the view is alive.
        viewModel.results.observe(viewLifecycleOwner) { product ->
            observeSearchResults(product)
        }
        viewModel.selectedProducts.observe(viewLifecycleOwner) {
            observeAddedProducts(it)
        }
        binding.firstList.visibility = View.VISIBLE
        binding.secondList.visibility = View.VISIBLE
    }

    /**
     * observeSearchResults helper
     */
    private fun hideLoading() {
        binding.toolbarBinding.root.visibility = View.GONE
    }

    private fun observeSearchResults(res: Result<List<Product>>) {


        when (res.status) {
            Result.Status.LOADING -> {
                // The toolbar binding's root acts as the loading indicator. LOADING shows it and
                // hides the results list; every other status hides it.
                binding.toolbarBinding.root.visibility = View.VISIBLE
                binding.cancelText.visibility = View.GONE
                binding.secondList.visibility = View.GONE
            }
            Result.Status.SUCCESS -> {
                hideLoading()
                // In the first-load state only the cancel text is hidden. The adapter keeps its
                // old items, and secondList stays as LOADING left it.
                if (viewModel.firstLoad) {
                    binding.cancelText.visibility = View.GONE
                } else if (res.data.isNullOrEmpty()) {
                    binding.cancelText.visibility = View.VISIBLE
                    val list = arrayListOf<Product>().apply {
                        addAll(res.data ?: listOf())
                    }
                    searchedProductsAdapter.run {
                        items.clear()
                        items.addAll(list)
                        notifyDataSetChanged()
                    }
                } else {
                    // Non-empty data makes the list visible again and replaces the adapter's items
                    // with a copy of the data.
                    binding.secondList.visibility = View.VISIBLE
                    binding.cancelText.visibility = View.GONE
                    val list = arrayListOf<Product>().apply {
                        addAll(res.data ?: listOf())
                    }
                    searchedProductsAdapter.run {
                        items.clear()
                        items.addAll(list)
                        notifyDataSetChanged()
                    }
                }
            }
            // Errors hide the loader and the cancel text but leave the previous results in the
            // adapter.
            Result.Status.ERROR -> {
                hideLoading()
                binding.cancelText.visibility = View.GONE
            }

        }
    }

    /**
     * Shows the products already added to the post.
     */
    private fun observeAddedProducts(list: List<Product>?) {
        // An empty selection hides the header text and clears the adapter's previous items.
        if (list.isNullOrEmpty()) {
            binding.emptyText.visibility = View.GONE
            addedProductsAdapter.run {
                products.clear()
                notifyDataSetChanged()
            }
        } else {
            // Any non-empty selection shows the header above the row and replaces the adapter's
            // products with the new list.
            binding.emptyText.text = "Product Added on post"
            binding.emptyText.visibility = View.VISIBLE
            addedProductsAdapter.run {
                products.clear()
                products.addAll(list)
                notifyDataSetChanged()
            }
        }
    }


    override fun onProductSelected(product: Product) {
        // indexOfFirst gives -1 (RecyclerView.NO_POSITION) when no selected product shares the id,
        // and null when the selection itself is null; both cases end with no change. Example: with
        // selection [A, B], tapping B gives index 1 and leaves [A].
        val index = viewModel.selectedProducts.value?.indexOfFirst { it.id == product.id }
        val items =
                arrayListOf<Product>().apply {
                    addAll(viewModel.selectedProducts.value ?: listOf())
                }
        if (index != RecyclerView.NO_POSITION) {
            index?.let {
                items.removeAt(it)
                viewModel.selectedProducts.setValue(items)
                // After the selection changes, the current results are run through
                // filterNewProducts again and republished as SUCCESS.
                val filtered = viewModel.filterNewProducts(viewModel.results.value?.data ?: listOf())
                viewModel.resultsData.setValue(
                    Result(Result.Status.SUCCESS, filtered)
                )
            }
        }

    }

    override fun onProductClick(product: Product) {
        // Caps the selection at 10. With 9 selected, a tenth is appended; with 10, the limit toast
        // is shown instead.
        val count = viewModel.selectedProducts.value?.size ?: 0
        if (count < 10) {
            if (product != null) {
                val list = arrayListOf<Product>().apply {
                    addAll(viewModel.selectedProducts.value ?: listOf())
                }
                // Adds to a fresh copy, so setValue receives a new list instance rather than the
                // one already held.
                list.add(product)
                viewModel.selectedProducts.setValue(list)
                val filtered = viewModel.filterNewProducts(viewModel.results.value?.data ?: listOf())
                viewModel.resultsData.setValue(
                    Result(Result.Status.SUCCESS, filtered)
                )
            }
        } else {
            showLongToast(getString(R.string.tag_product_limit))
        }

    }

    private fun setResult(success: Boolean) {
        // With success, the bundle holds a new ArrayList copy of the selection, or null if there
        // is no selection. Without success, only ON_DONE=false is set.
        val bundle = Bundle().apply {
            if (success) {
                putParcelableArrayList(
                    "ADDED_PRODUCTS",
                    viewModel.selectedProducts.value?.toCollection(ArrayList())
                )
            }
            putBoolean("ON_DONE", success)
        }
        // The same key is used on every call, so each call replaces any earlier result not yet
        // delivered to the parent's listener.
        parentFragmentManager.setFragmentResult("BUNDLE_ADD_PRODUCTS", bundle)
    }
}
