/*
 * Shows the dashboard of one campaign named by the "id" extra, with the "brand_name" and
 * "is_barter" extras shaping the view. onCreate seeds the view model with the brand and id, then
 * starts the fetch. Every campaignDetail emission goes to renderCampaign, which fills the header,
 * reward and status views and rebuilds the rows in a list shared with the adapter. The last
 * rendered campaign is kept in the campaign field for the guidelines button and the deliverable
 * click listener. Swipe-to-refresh fetches the same id again, and the loading value drives the
 * refresh spinner.
 */
package com.telnonex.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import app.home.BaseActivity
import com.telnonex.TelnonexApplication
import com.telnonex.R
import app.campaign.adapter.DeliverableAdapter2 as DeliverableAdapter
import com.telnonex.analytics.AnalyticsConstants
import app.ui.binding.FragmentBaseBinding
import app.listener.ViewCallback
import api.model.Campaign as Campaign2
import api.model.CampaignDetailModel
import api.model.CampaignsItem as CampaignsItem2
import app.navigation.destination.DeeplinkHandler
import app.navigation.destination.Destination
import app.navigation.navigate as open
import app.analytics2.AnalyticsHelper
import app.account.CampaignViewModel as CampaignDetailViewModel

class CampaignDetailActivity : BaseActivity() {

    /**
     * Null until the first render, then replaced on each emission that carries a campaign.
     */
    var campaign: Campaign2? = null

    /**
     * Opens the deliverables screen through a deeplink URI built from the campaign id, the clicked
     * content id, the brand from the view model and the rendered campaign title.
     */
    class DeliverablesClickListener(
        private val campaignId: String,
        private val viewModel: CampaignDetailViewModel,
        private val activity: CampaignDetailActivity
    ) : ViewCallback {

        override fun onView(view: View, contentId: String, actionType: Int) {
            val brandName = viewModel.campaign?.brandName ?: ""
            // Before the first render the title is empty, since activity.campaign is still null.
            val campaignTitle = activity.campaign?.title ?: ""
            val uri = DeeplinkHandler.buildUri(
                listOf("campaign_deliverables"),
                mapOf(
                    "id" to campaignId,
                    "contentId" to contentId,
                    "brand_name" to brandName,
                    "campaign_title" to campaignTitle
                )
            )
            activity.open(destination = Destination.CampaignDeliverables(uri))
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun refreshCampaign(viewModel: CampaignDetailViewModel, campaignId: String) {
        viewModel.fetchCampaignDetail(campaignId)
    }

    private fun updateRefreshing(binding: FragmentBaseBinding, it: Boolean) {
        binding.swipeRefresh.isRefreshing = it
    }

    private fun onGuidelinesClicked(v: View) {
        // Before the first render both extras carry null.
        startActivity(
            Intent(this, GuidelinesActivity::class.java)
                .putExtra("brief", campaign?.description)
                .putExtra("caption", campaign?.title)
        )
    }

    private fun renderCampaign(
        binding: FragmentBaseBinding,
        isBarter: Boolean,
        campaignListData: ArrayList<CampaignDetailModel>,
        campaignAdapter: DeliverableAdapter,
        model: CampaignDetailModel
    ) {
        model.campaign?.let { c ->
            campaign = c
            binding.profileModel = c

            // A null barter value is shown as "0".
            val money = c.barterValues ?: 0

            binding.rewardView.setTitleText(TelnonexApplication.context
                .getString(R.string.lbl_campaign_reward))

            when (isBarter) {
                true -> {
                    // Paragraph tags are stripped first, and fromHtml removes any remaining
                    // markup, so setMoney gets plain text; FROM_HTML_MODE_LEGACY is used on API 24
                    // and up, and the single-argument form below that.
                    val text = money.toString().replace("<p>", "").replace("</p>", "")
                    val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(text)
                    }
                    binding.rewardView.setMoney(spanned.toString())

                    // Only the barter branch shows the money icon.
                    binding.rewardView.showMoneyIcon(true, c.isBeautyCampaign)
                }

                false -> {
                    // Example: "<p>Free kit</p>" ends as "Free kit"; a null whatYouGet yields
                    // empty text.
                    val text = c.whatYouGet?.replace("<p>", "")?.replace("</p>", "") ?: ""
                    val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(text)
                    }
                    binding.rewardView.setMoney(spanned.toString())
                }
            }

            binding.scrollView.setBackgroundColor(resources.getColor(android.R.color.transparent))

            binding.footerLayout.visibility = View.VISIBLE
            // The && short-circuits, so isOpen is read only when the status is pending.
            binding.contentLayout.visibility = when (
                c.status.equals(other = "pending", ignoreCase = true) && c.isOpen!!
            ) {
                true -> View.VISIBLE
                else -> View.GONE
            }

            // Accepted recolours the first step; completed recolours the second step and both
            // images; other statuses leave the header as laid out.
            if (c.status.equals(other = "accepted", ignoreCase = true)) {
                binding.headerBinding.firstView.setBackgroundColor(resources.getColor(R.color.alternate_yellow))
                binding.headerBinding.secondImage.setImageDrawable(resources.getDrawable(R.drawable.circle_yello))
                binding.headerBinding.secondText.setTextColor(resources.getColor(R.color.white))
            } else if (c.status.equals(other = "completed", ignoreCase = true)) {
                binding.headerBinding.secondView.setBackgroundColor(resources.getColor(R.color.alternate_yellow))
                binding.headerBinding.secondImage.setImageDrawable(resources.getDrawable(R.drawable.circle_yello))
                binding.headerBinding.firstImage.setImageDrawable(resources.getDrawable(R.drawable.circle_yello))
                binding.headerBinding.firstText.setTextColor(resources.getColor(R.color.white))
            }
        }

        // This runs even when model.campaign is null; clearing and notifying first tells the
        // adapter the old rows are gone before the list is rebuilt.
        campaignListData.clear()
        campaignAdapter.notifyDataSetChanged()

        // Deliverable count row
        model.deliverableCount?.let {
            // Rows are added in a fixed order: a -1 count row only when deliverableCount is set,
            // one -3 row always, then one -2 row per deliverable. Example: a count with two
            // deliverables gives four rows, -1, -3, -2, -2.
            CampaignDetailModel().apply {
                viewType = -1
                deliverableCount = model.deliverableCount
                campaignListData.add(this)
            }
        }

        CampaignDetailModel().apply {
            viewType = -3
            campaignListData.add(this)
        }

        // One row per deliverable
        model.deliverable?.let { products ->
            val size = products.size
            if (size > 0) {
                (0 until size).forEach { i ->
                    CampaignDetailModel().apply {
                        viewType = -2
                        defaultDeliverable = model.deliverable!![i]!!
                        campaignListData.add(this)
                    }
                }
            }
        }
        campaignAdapter.notifyDataSetChanged()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<FragmentBaseBinding>(
            this,
            R.layout.activity_campaigndetail
        ).apply {

            footerBinding.contentHolder.profileImage.setOnClickListener { onBackClicked(it) }
            footerBinding.contentHolder.cardTitle.text = "Campaign Dashboard"
            val campaignId = intent.getStringExtra("id") ?: ""
            val brandName = intent.getStringExtra("brand_name")
            val isBarter = intent.getBooleanExtra("is_barter", false)


            // Uses the default factory; the seeded campaign supplies the brand name that the click
            // listener reads.
            val viewModel = ViewModelProvider(this@CampaignDetailActivity)[CampaignDetailViewModel::class.java]
            viewModel.campaign = CampaignsItem2(
                brandName = brandName,
                id = campaignId
            )

            // The view model and, below, the adapter reach the layout through the connectModel and
            // courseModel binding variables.
            connectModel = viewModel
            (this.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            // The activity owns this list and renderCampaign changes it in place, so the adapter
            // always sees the same instance.
            val campaignList = arrayListOf<CampaignDetailModel>()
            val campaignAdapter =
                DeliverableAdapter(
                    this@CampaignDetailActivity,
                    campaignList,
                    DeliverablesClickListener(campaignId, viewModel, this@CampaignDetailActivity)
                )
            courseModel = campaignAdapter

            viewModel.fetchCampaignDetail(campaignId)
            this.swipeRefresh.setOnRefreshListener { refreshCampaign(viewModel, campaignId) }
            // Observers attach after the fetch starts; LiveData delivers the latest value once the
            // activity is active, so an early result is not lost.
            viewModel.loading.observe(this@CampaignDetailActivity, { updateRefreshing(this, it) })
            countText.setOnClickListener { onGuidelinesClicked(it) }
            viewModel.campaignDetail.observe(
                this@CampaignDetailActivity,
                { renderCampaign(this, isBarter, campaignList, campaignAdapter, it) })
        }
    }

    public override fun onStart() {
        super.onStart()
        // Tracked on every start, including returns from other screens.
        AnalyticsHelper.trackScreen(AnalyticsConstants.Screens.CAMPAIGN_DASHBOARD)
    }
}
