/*
 * Lists campaigns for the "title" extra, which serves both as the toolbar title and, lowercased,
 * as the loadCampaigns filter. Refresh repeats the same load, loading2 drives the spinner, and
 * each non-null campaignList emission replaces the adapter's rows. Item clicks reach onView, which
 * opens CampaignDetailActivity.
 */
package com.telnonex.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.telnonex.R
import app.campaign.adapter.CampaignAdapter
import app.ui.binding.SwipeRefreshBinding
import app.listener.ViewCallback
import api.model.CampaignsItem as CampaignsItem2
import app.account.CampaignViewModel2 as CampaignItemViewModel
import java.util.Locale

class CampaignListActivity : AppCompatActivity(), ViewCallback {

    private fun onBackClicked(v: View){
        onBackPressed()
    }

    private fun applyFilter(viewModel: CampaignItemViewModel, currentFilter: String) {
        viewModel.loadCampaigns(currentFilter.lowercase(Locale.getDefault()), false)
    }

    private fun updateRefreshing(binding: SwipeRefreshBinding, it: Boolean) {
        binding.refreshLayout.isRefreshing = it
    }

    private fun updateList(campaignList: ArrayList<CampaignsItem2>, campaignAdapter: CampaignAdapter, it: List<CampaignsItem2>?) {
        // A null emission is ignored, and the current rows stay on screen.
        if (it != null) {
            campaignList.clear()
            campaignAdapter.notifyDataSetChanged()
            campaignList.addAll(it)
            campaignAdapter.notifyDataSetChanged()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<SwipeRefreshBinding>(this, R.layout.activity_campaignlist).apply {
            //Primary ViewModel
            val viewModel = ViewModelProvider(this@CampaignListActivity)[CampaignItemViewModel::class.java]
            toolbar.badgeImage.setOnClickListener { onBackClicked(it) }
            // The "title" extra is required; !! throws when it is absent.
            val campaignTitle = intent.extras?.getString("title")!!
            toolbar.cardTitle.text = campaignTitle
            val campaignList = arrayListOf<CampaignsItem2>()
            val campaignAdapter = CampaignAdapter(campaignList, this@CampaignListActivity)
            // The adapter reaches the layout through the setViewModel binding variable, and clicks
            // on its items come back to this activity as the ViewCallback.
            setViewModel(campaignAdapter)
            viewModel.loadCampaigns(campaignTitle.lowercase(Locale.getDefault()), false)

            this.refreshLayout.setOnRefreshListener { applyFilter(viewModel, campaignTitle) }
            viewModel.loading2.observe(this@CampaignListActivity, { updateRefreshing(this, it) })

            viewModel.campaignList.observe(this@CampaignListActivity, { updateList(campaignList, campaignAdapter, it) })
        }
    }

    /**
     * Only the id is passed, so the detail screen reads no brand_name and treats is_barter as
     * false, which gives the non-barter reward.
     */
    override fun onView(view: View, campaignId: String, id: Int) {
        startActivity(
            Intent(this@CampaignListActivity, CampaignDetailActivity::class.java)
                .putExtra("id", campaignId)
        )
    }
}
