/*
 * Shows the explore screen: a greeting with profile completion progress, a brand list, an
 * influencer section, a paged campaign carousel with a page indicator, and a testimonial list.
 * onViewCreated creates the view model, starts the first load and observes both the loading flag
 * and the explore data. Each data emission runs bindExploreData, which builds every adapter again
 * from scratch. Pull-to-refresh and an OK result from the edit profile screen each start another
 * load. The toolbar shows the stored profile image and leads to the profile or the money dialog,
 * and onStart records a screen view and sends Adobe and Facebook page-view events each time the
 * fragment starts.
 */
package com.telnonex.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SnapHelper
import com.google.android.material.imageview.ShapeableImageView
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants
import app.extensions.loadImage
import app.home.BaseFragment
import app.campaign.adapter.BrandListAdapter
import app.campaign.adapter.CampaignListAdapter
import app.campaign.adapter.InfluencerAdapter
import app.campaign.adapter.TestimonialListAdapter
import app.analytics2.AdobeTrackStateEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsHelper
import app.analytics2.TrackEvent.TrackStateEvent as AdobeTrackRequest
import app.facebook.tracking.UserDataTracker
import app.analytics2.network.NetworkTag
import app.ui.binding.ExploreFragmentBinding
import app.listener.ObjectCallback
import api.model.ExploreCampaignItem
import api.model.Explore as ExploreModel
import app.banking.PrefsHolder
import app.account.InfluencerViewModel as ExploreViewModel
import androidx.recyclerview.widget.PagerSnapHelper
import timber.log.Timber

class ExploreFragment : BaseFragment() {
    /**
     * Assigned in onViewCreated; onActivityResult checks isInitialized before using it because it
     * can run before that assignment.
     */
    private lateinit var exploreViewModel: ExploreViewModel
    /**
     * Set in onCreateView and read by every later method that touches views.
     */
    private lateinit var dataBinding: ExploreFragmentBinding

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_profile, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Handles the two menu ids, ignores any other id, and returns false for every item, including
     * the ones it handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_profile -> navigateToProfile()
            R.id.menu_my_money -> openMyMoneyDialog()
        }
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Each !! throws if the menu layout lacks the action view or its toolbar_icon child; the
        // image URL falls back to an empty string when none was stored, and loadImage is given the
        // artist placeholder.
        val profileView = menu.findItem(R.id.menu_profile).actionView!!
        val profileIcon = profileView.findViewById<ShapeableImageView>(R.id.toolbar_icon)!!
        val profileImageUrl = PrefsHolder.mSharePref.getString(
            "user_image_url", ""
        )!!

        profileIcon.loadImage(
            profileImageUrl,
            R.drawable.ic_placeholder_artist,
        )

        // Clicks on a custom action view are not delivered to onOptionsItemSelected, so the icon
        // needs its own listener to reach the profile.
        profileIcon.setOnClickListener {
            navigateToProfile()
        }
    }

    private fun navigateToProfile() {
        navigateTo(R.id.action_moveToProfile)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching, passing false, because the fragment manager adds the
        // returned root to the container itself.
        dataBinding = ExploreFragmentBinding.bind(
            inflater.inflate(
                R.layout.fragment_explore,
                container,
                false
            )
        )
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With clipToPadding off, the bottom padding added below becomes scrollable space after
        // the last item rather than a clipped band.
        dataBinding.campaignList.clipToPadding = false

        resources.getDimension(R.dimen._50sdp).toInt().let {
            dataBinding.campaignList.setPadding(
                dataBinding.campaignList.paddingLeft,
                dataBinding.campaignList.paddingTop,
                dataBinding.campaignList.paddingRight,
                it,
            )
        }
        // Without this call the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not
        // called.
        setHasOptionsMenu(true)
        exploreViewModel = ViewModelProvider(this).get(ExploreViewModel::class.java)
        // Starts the first load; the loading LiveData observed below drives the refresh spinner.
        exploreViewModel.loadExploreData()

        dataBinding.listContentBinding.footerView.setOnClickListener {
            openInfluenceList()
        }

        dataBinding.refreshLayout.setOnRefreshListener {
            refreshExplore()
        }

        dataBinding.followButton.setOnClickListener {
            openEditProfile()
        }

        dataBinding.listContentBinding.emptyView.setOnClickListener {
            showCategoryPicker()
        }

        // Observers are bound to the view's lifecycle, so they are removed when the view is
        // destroyed and added afresh when it is recreated.
        exploreViewModel.loading.observe(viewLifecycleOwner) {
            setRefreshingState(it)
        }

        exploreViewModel.exploreData.observe(viewLifecycleOwner) { exploreModel ->
            bindExploreData(exploreModel)
        }
    }

    /**
     * context!! throws when the fragment is detached; the dialog's selection arrives in accept, is
     * cast to ArrayList and sent as the categories extra, so any other type throws
     * ClassCastException.
     */
    private fun showCategoryPicker() {
        exploreViewModel.showCategoryDialog(
            context!!, null,
            object : ObjectCallback {
                override fun accept(any: Any) {
                    startActivity(
                        Intent(context, InfluenceListActivity::class.java)
                            .putExtra(
                                "categories",
                                any as ArrayList<*>
                            )
                    )
                }
            }
        )
    }

    private fun setRefreshingState(
        isLoading: Boolean
    ) {
        dataBinding.refreshLayout.isRefreshing = isLoading
    }

    private fun bindExploreData(
        exploreModel: ExploreModel
    ) {
        activity
        // The name falls back to an empty string, and when user is null the template prints null
        // in place of the percent.
        dataBinding.titleView.text = "Hello ${PrefsHolder.mSharePref.getString(
            "user_original_name", ""
        )!!}, You Profile is ${exploreModel.user?.profileCompletionPercent} % Complete"

        val percentage = exploreModel.user?.profileCompletionPercent
        // The percent arrives as a string; a null or empty value leaves the progress bar as it
        // was, and a non-numeric value makes toInt throw NumberFormatException.
        if (!percentage.isNullOrEmpty()) {
            val progressValue = percentage.toInt()
            dataBinding.progressBar.progress = progressValue
        }

        // brands must be non-null; for example "a,b" gives two entries and an empty string gives
        // one empty entry.
        val brands = exploreModel.brands!!.split(",")
        dataBinding.exploreAdapter = BrandListAdapter(brands)
        dataBinding.scrollView.visibility = View.VISIBLE

        // The influencer adapter needs the host activity, so it is bound only while attached;
        // influencers must be non-null.
        activity?.let {
            dataBinding.listContentBinding.setViewModel(InfluencerAdapter(
                exploreModel.influencers!!, it
            ))
        }

        // A null campaign list shows as empty; a click opens campaign details only for an
        // ExploreCampaignItem with a non-empty campaignId.
        dataBinding.testimonialAdapter = CampaignListAdapter(
            campaignList = exploreModel.campaign ?: arrayListOf(),
            itemClickListener = object : ObjectCallback {
                override fun accept(any: Any) {
                    if (any is ExploreCampaignItem && !any.campaignId.isNullOrEmpty()) {
                        val intent = Intent(context, CampaignDetailActivity::class.java)
                            .putExtra("id", any.campaignId)
                        startActivity(intent)
                    }
                }
            }
        )

        // Attaching a SnapHelper throws IllegalStateException when the RecyclerView already has a
        // fling listener, so clearing it first lets a new helper attach on every data emission.
        dataBinding.testimonialList.onFlingListener = null
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(dataBinding.testimonialList)

        dataBinding.pageIndicator.attachToRecyclerView(dataBinding.testimonialList)
        // The dot count comes from the same campaign list the carousel shows, or 0 when that list
        // is null.
        dataBinding.pageIndicator.count = exploreModel.campaign?.size ?: 0

        // testimonials must be non-null or the !! throws.
        dataBinding.campaignAdapter = TestimonialListAdapter(exploreModel.testimonials!!)
    }

    private fun refreshExplore() {
        exploreViewModel.loadExploreData()
    }

    private fun openEditProfile() {
        // Starts the activity by its class name string; onActivityResult does not check request
        // code 10 and reacts only to RESULT_OK.
        val intent = Intent().setClassName(requireContext(), "com.telnonex.ui.EditProfileActivity")
        startActivityForResult(intent, 10)
    }

    private fun openInfluenceList() {
        val intent = Intent(activity, InfluenceListActivity::class.java)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (::exploreViewModel.isInitialized) {
                exploreViewModel.loadExploreData()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        AnalyticsHelper.trackScreen(AnalyticsConstants.Screens.EXPLORE)
        val tag = NetworkTag::class.java.simpleName
        val eventData = arrayListOf("explore")
        // Because the builder starts non-blank, a separator goes before every item, so this
        // one-item list produces demoapp-and|explore.
        val strBldr = StringBuilder("demoapp-and")
        for (item in eventData) {
            if (strBldr.isNotBlank()) {
                strBldr.append("|")
            }
            strBldr.append(item)
        }
        val adobeData = AdobeTrackStateEvent(
            strBldr.toString(), "explore", "explore", "explore", "explore", "explore", ""
        )
        Timber.d(tag + ":logOnLoad:adobeOnLoad:" + adobeData)
        val adobeEvent = AnalyticsEvent.AdobeEvent(AdobeTrackRequest(adobeData))
        val facebookData = UserDataTracker.createPageViewEvent("Explore")
        Timber.d(tag + ":logOnLoad:fbOnLoad:" + facebookData)
        // Both events go to the dispatcher in a single list, Adobe first.
        AnalyticsDispatcher.dispatch(
            arrayListOf<AnalyticsEvent>(adobeEvent, AnalyticsEvent.FacebookEvent(facebookData))
        )
    }
}
