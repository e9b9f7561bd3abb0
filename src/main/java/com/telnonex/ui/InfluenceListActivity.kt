/*
 * Shows a paged list of influencers, filtered by a list of category names that may be passed in
 * through the "categories" extra. The shared `page` counter ties the parts together. A
 * pull-to-refresh or a new category choice sets it to 1. A downward scroll at the bottom of the
 * list raises it. The observers read it to choose between two paths: page 1 replaces the list and
 * drives the refresh spinner, and later pages append to the list and drive the bottom progress
 * bar. Loaded items go into one list that the adapter was built with, so each change only needs a
 * notify call.
 */
package com.telnonex.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.home.BaseActivity
import com.telnonex.R
import app.account.InfluencerViewModel as ExploreViewModel
import app.campaign.adapter.InfluencerAdapter
import com.telnonex.analytics.AnalyticsConstants.Screens
import app.ui.binding.MainContentBinding
import app.listener.ObjectCallback
import api.model.Explore as ExploreModel
import api.model.InfluencersItem
import app.analytics2.AnalyticsHelper

class InfluenceListActivity : BaseActivity() {


    /**
     * Holds the last page number requested. onInfluencersLoaded and onLoadingChanged read it, so
     * it must be set before each loadInfluencers call.
     */
    var page = 1
    private var selectedCategories: ArrayList<String> = ArrayList()

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    /**
     * Setting page back to 1 before the request makes the result replace the list instead of
     * appending to it.
     */
    private fun onRefresh(exploreViewModel: ExploreViewModel) {
        page = 1
        exploreViewModel.loadInfluencers(1, selectedCategories)
    }


    private fun onSelectInterestClick(exploreViewModel: ExploreViewModel, v: View) {
        exploreViewModel.showCategoryDialog(this, selectedCategories, object : ObjectCallback {
            override fun accept(any: Any) {
                page = 1
                // The callback value is cast unchecked, and it becomes the filter for every later
                // page request.
                selectedCategories = any as ArrayList<String>
                exploreViewModel.loadInfluencers(1, selectedCategories)
            }
        })
    }

    /**
     * On page 1 the old rows are cleared and the content layout, hidden in onCreate, is shown.
     * Both the influencers list and each item are forced non-null with `!!`.
     */
    private fun onInfluencersLoaded(listData:ArrayList<InfluencersItem>,inflAdapter:InfluencerAdapter,binding: MainContentBinding, influencers: ExploreModel) {
        if (page == 1) {
            listData.clear()
            inflAdapter.notifyDataSetChanged()
            binding.contentBinding.contentLayout.visibility = View.VISIBLE
        }
        for (influencersItem in influencers.influencers!!) {
            listData.add(influencersItem!!)
        }
        inflAdapter.notifyDataSetChanged()
    }


    /**
     * For example, with page 1 and it true the refresh spinner turns on; with page 3 and it false
     * the bottom progress bar is hidden.
     */
    private fun onLoadingChanged(binding: MainContentBinding, it: Boolean) {
        if (page == 1) binding.refreshLayout.isRefreshing = it else binding.progressBar.visibility =
            if (it) View.VISIBLE else View.GONE


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView(this, R.layout.activity_influencer_list) as MainContentBinding
        binding.contentBinding.emptyView.visibility = View.GONE
        binding.contentBinding.footerView.visibility = View.GONE
        binding.toolbarBinding.cardTitle.text = "Influencers"
        binding.toolbarBinding.followButton.visibility = View.VISIBLE
        binding.toolbarBinding.followButton.buttonText.text = "Select Interest"
        binding.toolbarBinding.followButton.buttonLayout.setBackgroundResource(R.drawable.corner_teal_bg_white_fill)
        binding.toolbarBinding.badgeImage.setOnClickListener(this::onBackClick)
        binding.contentBinding.contentLayout.visibility = View.GONE
        // Categories from the caller seed the filter used by the first load and by later pages.
        if (intent != null && intent.hasExtra("categories")) {
            selectedCategories = (intent.getStringArrayListExtra("categories") ?: emptyList<String>()) as ArrayList<String>
        }
        // view model của influencer
        val exploreViewModel = ViewModelProvider(this).get(ExploreViewModel::class.java)
        // The first request uses page 1, the initial value of the field.
        exploreViewModel.loadInfluencers(page, selectedCategories)
        binding.refreshLayout.setOnRefreshListener {
            this.onRefresh(exploreViewModel)
        }

        binding.toolbarBinding.followButton.setOnClickListener { view ->
            this.onSelectInterestClick(exploreViewModel, view) }

        val listData = ArrayList<InfluencersItem>()
        val inflAdapter = InfluencerAdapter(listData, this)
        binding.contentBinding.setViewModel(inflAdapter)
    // The observer is registered after the adapter is bound, so every emission lands in listData;
    // a null emission is rejected by `!!`.
    exploreViewModel.exploreData.observe(this) { onInfluencersLoaded(listData,inflAdapter,binding,it!!)}
        // cuộn tới cuối danh sách thì tải trang kế tiếp
        binding.contentBinding.listView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                // canScrollVertically(1) is false at the bottom edge, and dy > 0 limits this to
                // downward scrolls. For example, if page is 2, this requests page 3 with the
                // current filter.
                if (!recyclerView.canScrollVertically(1) && dy > 0) {
                    exploreViewModel.loadInfluencers(++page, selectedCategories)
                }
            }
        })

        exploreViewModel.loading.observe(this) { onLoadingChanged(binding, it) }

    }


    override fun onStart() {
        super.onStart()
        // Tracking in onStart counts the screen each time it becomes visible again, not only on
        // creation.
        AnalyticsHelper.trackScreen(Screens.EXPLORE_INFLUENCER)
    }

}
