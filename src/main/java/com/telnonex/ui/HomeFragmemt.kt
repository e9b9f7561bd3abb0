/*
 * Builds the home screen: a greeting and avatar from shared preferences, a campaign list with an
 * empty state, a filter dialog, and widgets described in remote config. Dependencies come from the
 * application component in onAttach. onViewCreated starts the campaign load and a profile request,
 * then observes the view model's loading, loading2 and campaignList LiveData and the activity's
 * campaignsVisible flag. Adapter row taps come back through onView, and slugs come back through
 * onSlug. The screen load and the filter taps send analytics events through AnalyticsDispatcher.
 */
package com.telnonex.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.home.BaseFragment
import app.home.UserPrefs
import app.campaign.adapter.CampaignAdapter
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsHelper
import app.analytics2.AdobeTrackActionEvent as TrackEvent
import app.analytics2.TrackEvent.TrackActionEvent as AdobeTrackActionEvent
import app.facebook.tracking.UserDataTracker as LoadEventFactory
import app.profile.tracking.ProfileUpdateTracker
import app.ui.binding.HomeFragmentBinding
import app.config.RemoteConfigManager
import com.telnonex.dialog.SelectionDialog as SelectDialog
import app.listener.TextCallback
import app.listener.ViewCallback
import api.model.CampaignsItem
import app.navigation.destination.Destination
import app.network.api.ApiServiceProvider as RetrofitClient
import app.banking.PrefsHolder
import app.home.util.DeeplinkUtil
import app.extensions.loadImage as loadRounded
import app.navigation.navigate
import app.account.CampaignViewModel2 as CampaignViewModel
import app.account.ConnectedAccountsCallback
import app.account.ConstantsViewModel
import app.model.SlugCallback
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.telnonex.HomeBaseActivity
import com.telnonex.TelnonexApplication
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants
import timber.log.Timber

/**
 * Implements ViewCallback so CampaignAdapter, which is given this fragment, can report row taps to
 * onView. Implements SlugCallback so the widget fragment loaded in loadHomeWidgets can hand back
 * slugs.
 */
class HomeFragmemt : BaseFragment(), ViewCallback, SlugCallback {

    private lateinit var campaignViewModel: CampaignViewModel
    private lateinit var dataBinding: HomeFragmentBinding
    private lateinit var filterDialog: SelectDialog
    private lateinit var gson: Gson
    private lateinit var firebaseRemoteConfig: RemoteConfigManager

    override fun onSlug(uri: String) {
        handleDeeplink(uri)
    }

    /**
     * Runs before onCreateView and onViewCreated, so gson and firebaseRemoteConfig are set before
     * loadHomeWidgets reads them; the inherited telnonexPreference and viewModelFactory are filled
     * here too.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val appComponent = TelnonexApplication.appComponent
        telnonexPreference = appComponent.sessionManager()
        viewModelFactory = appComponent.viewModelFactory.get()
        firebaseRemoteConfig = appComponent.remoteConfigManager.get()
        gson = appComponent.gson.get()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_profile, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setToolbarHidden(false)
        dataBinding = HomeFragmentBinding.bindLayout(inflater.inflate(R.layout.fragment_home, container, false))
        return dataBinding.root
    }

    /**
     * Returning false for every item, including the two handled ones, leaves the selection open to
     * the framework's normal processing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_my_money -> openMyMoneyDialog()
            R.id.menu_profile -> navigateTo(R.id.action_moveToProfile)
        }
        return false
    }

    /**
     * Requires menu_profile to have an action view containing toolbar_icon, or the !! calls throw.
     * The icon shows the stored user image URL (empty string when unset) with the artist
     * placeholder, and tapping it opens the profile, like selecting the menu item.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val toolbarIcon = menu.findItem(R.id.menu_profile).actionView!!.findViewById<ShapeableImageView>(R.id.toolbar_icon)!!
        val image = PrefsHolder.mSharePref.getString("user_image_url", "")!!
        toolbarIcon.loadRounded(image, R.drawable.ic_placeholder_artist)

        toolbarIcon.setOnClickListener {
            openProfile(it)
        }
    }

    /**
     * Runs on every start, so each return to this screen records the HOME screen view and sends a
     * new Facebook "Home Page" page-view event.
     */
    override fun onStart() {
        super.onStart()
        AnalyticsHelper.trackScreen(AnalyticsConstants.Screens.HOME)
        val simpleName = ProfileUpdateTracker::class.java.simpleName
        val loadEvent = LoadEventFactory.createPageViewEvent("Home Page")
        Timber.d("$simpleName:logOnLoad:fbOnLoad:$loadEvent")
        AnalyticsDispatcher.dispatch(arrayListOf<AnalyticsEvent>(AnalyticsEvent.FacebookEvent(loadEvent)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.rvCampaigns)?.clipToPadding = false

        view.findViewById<RecyclerView>(R.id.rvCampaigns)?.apply {
            val padding50dp = resources.getDimension(R.dimen._50sdp).toInt()
            setPadding(paddingLeft, paddingTop, paddingRight, padding50dp)
        }

        campaignViewModel = ViewModelProvider(this).get(CampaignViewModel::class.java)
        // Seeds the constants (influencer categories) and refreshes them, once per home screen.
        ViewModelProvider(requireActivity()).get(ConstantsViewModel::class.java)

        // Missing preference values fall back to the empty string, so an unset name yields the
        // greeting "Hello !".
        dataBinding.titleText.text = "Hello ${PrefsHolder.mSharePref.getString("user_original_name", "")!!}!"
        Glide.with(this).load(PrefsHolder.mSharePref.getString("user_image_url", "")!!).into(dataBinding.avatarImage)

        campaignViewModel.loadCampaigns("all", false)
        val profileId = PrefsHolder.mSharePref.getString("user_name", "")!!

        // The loading flag is posted true before the profile request is sent. The request uses the
        // stored auth token and the user_name value as the profile id, and
        // ConnectedAccountsCallback is given the view model.
        campaignViewModel.loading.postValue(true)
        RetrofitClient.getApiService().getProfile(authToken = PrefsHolder.mSharePref.getString("user_auth_token", "")!!, userName = profileId)
            .enqueue(ConnectedAccountsCallback(campaignViewModel))

        // A LiveData observer also receives the latest value once it is active, so values set by
        // the loads started above are not lost by registering afterwards.
        campaignViewModel.loading2.observe(viewLifecycleOwner, Observer { loaded -> openProfileSetup(loaded) })

        dataBinding.swipeRefresh.setOnRefreshListener { refreshCampaigns() }

        // These two observers use the view lifecycle as owner, so they are removed when the view
        // is destroyed and added again when it is recreated.
        campaignViewModel.loading.observe(viewLifecycleOwner, Observer { isLoading -> updateRefreshing(isLoading) })
        campaignViewModel.campaignList.observe(viewLifecycleOwner, Observer { campaigns -> showCampaigns(campaigns) })

        (activity as HomeBaseActivity).campaignsVisible.observe(viewLifecycleOwner, Observer { visible -> scrollToCampaigns(visible) })

        dataBinding.emptyText.setOnClickListener {
            openNavigationDrawer(it)
        }

        dataBinding.followButton.setOnClickListener { showFilterDialog(it) }
        PrefsHolder.mSharePref.getString("user_auth_token", "")!!
        styleToolbar()

        setHasOptionsMenu(true)

        // Tapping this layout forwards to the activity's floating action button, as if the user
        // had pressed the FAB.
        view.findViewById<ConstraintLayout>(R.id.layoutElnoNia)!!.apply {
            setOnClickListener {
                triggerFabClick(it)
            }
        }

        loadHomeWidgets()
    }

    /**
     * Reads the "widgetGroups" remote-config string, parses it as a JSON object and takes the
     * string form of its "homeWidgets" entry. A blank config, a missing entry or a blank value
     * loads nothing. Otherwise the widgets fragment is placed in fcv_home with this fragment as
     * the slug callback. refreshCampaigns calls this again, so every swipe-to-refresh reloads the
     * widgets.
     */
    private fun loadHomeWidgets() {
        val jsonWidgets = firebaseRemoteConfig.remoteConfig.getString("widgetGroups")
        if (jsonWidgets.isNotBlank()) {
            val config: Map<*, *>? = gson.fromJson(jsonWidgets, HashMap::class.java)
            config?.get("homeWidgets")?.toString()?.let {
                if (it.isNotBlank()) {
                    DeeplinkUtil.loadWidgetsFragment(
                        this@HomeFragmemt,
                        R.id.fcv_home,
                        it,
                        0,
                        false,
                        this@HomeFragmemt
                    )
                }
            }
        }
    }

    /**
     * Called with each loading2 value. It opens ProfileSetup only when the value is true and
     * UserPrefs reports no social link; a null or false value, or a host that is not a
     * HomeBaseActivity, does nothing.
     */
    private fun openProfileSetup(profileLoaded: Boolean?) {
        if (profileLoaded == true && !UserPrefs().hasSocialLink) {
            val homeActivity = activity as? HomeBaseActivity
            if (homeActivity != null) {
                homeActivity.navigate(homeActivity.navController, Destination.ProfileSetup(null))
            }
        }
    }

    /**
     * Does nothing unless the host is a HomeBaseActivity; the activity's layout must then contain
     * a fab view, or the !! throws.
     */
    private fun triggerFabClick(it: View?) {
        if (activity is HomeBaseActivity) {
            val activity = activity as HomeBaseActivity
            activity.findViewById<FloatingActionButton>(R.id.fab)!!.performClick()
        }
    }

    /**
     * Reacts only to true. The item count comes from the current campaign list, with 0 when there
     * is none. Any items make the scroll view animate to the top of rootLayout over 250 ms;
     * otherwise a toast says no campaigns are available.
     */
    private fun scrollToCampaigns(visible: Boolean?) {
        if (visible != null && visible) {
            val itemCount = campaignViewModel.campaignList.value?.size ?: 0
            if (itemCount > 0) {
                dataBinding.scrollView.smoothScrollTo(0, dataBinding.rootLayout.top, 250)
            } else {
                showLongToast(getString(R.string.no_campaigns_available))
            }
        }
    }


    private fun updateRefreshing(isRefreshing: Boolean) {
        dataBinding.swipeRefresh.isRefreshing = isRefreshing
    }

    /**
     * A null list changes nothing. An empty list shows the empty-state title inside toolbarBinding
     * and hides postList. A non-empty list hides the empty state and binds a new CampaignAdapter;
     * the cast requires the posted list to be an ArrayList.
     */
    private fun showCampaigns(campaigns: List<CampaignsItem>?) {
        if (campaigns != null) {
            dataBinding.scrollView.visibility = View.VISIBLE
            if (campaigns.isEmpty()) {
                dataBinding.toolbarBinding.rootLayout.visibility = View.VISIBLE
                dataBinding.toolbarBinding.emptyTitleText.text = getString(R.string.lbl_home_no_campaign)
                dataBinding.toolbarBinding.emptySubtitleText.text = ""

                dataBinding.postList.visibility = View.GONE
            } else {
                dataBinding.toolbarBinding.rootLayout.visibility = View.GONE
                dataBinding.postList.visibility = View.VISIBLE
                dataBinding.homeModel = CampaignAdapter(campaigns as ArrayList<CampaignsItem>, this)
            }
        }
    }

    /**
     * The row position indexes the view model's current campaign list. Without a list, the brand
     * name becomes "" and is_barter is false; is_barter is true only when the campaign type is
     * exactly "barter".
     */
    override fun onView(view: View, campaignId: String, pos: Int) {
        val campaign = campaignViewModel.campaignList.value?.get(pos)
        val name = campaign?.brandName ?: ""

        val isBarter = campaign?.type.equals("barter")

        val intent = Intent(context, CampaignDetailActivity::class.java)
        intent.putExtra("id", campaignId)
        intent.putExtra("brand_name", name)
        intent.putExtra("is_barter", isBarter)
        startActivity(intent)
    }

    /**
     * Tapping the empty text sets the activity's mutableCampaignsVisible flag to true rather than
     * acting on this fragment directly.
     */
    private fun openNavigationDrawer(it: View?) {
        (activity as HomeBaseActivity).mutableCampaignsVisible.value = true
    }

    private fun openProfile(view: View?) {
        navigateTo(R.id.action_moveToProfile)
    }

    private fun refreshCampaigns() {
        campaignViewModel.loadCampaigns("all", false)
        loadHomeWidgets()
    }

    /**
     * Opening the dialog logs event79. Picking one of the four labels dismisses it, logs event80
     * and opens CampaignListActivity with the picked label as its title. filterDialog is replaced
     * on every call, and accept dismisses whichever dialog the field holds at that moment.
     */
    private fun showFilterDialog(view: View?) {
        filterDialog = SelectDialog(requireContext(), "Select Campaign", arrayListOf("All", "Invited", "Accepted", "Completed"), object : TextCallback {
            override fun accept(clickItem: String) {
                filterDialog.dismiss()
                logAdobeOnClick(
                    TrackEvent(
                        buildEventString(arrayListOf("home", "homepage", "campaign", "apply filter")),
                        buildEventString(arrayListOf("home", "homepage", "campaign", "apply filter")),
                        "apply", "filter", "filter", "filter", "homepage", "homepage", "event80"
                    )
                )
                startActivity(Intent(context!!, CampaignListActivity::class.java).putExtra("title", clickItem))
            }
        })
        filterDialog.show()
        logAdobeOnClick(
            TrackEvent(
                buildEventString(arrayListOf("home", "homepage", "campaign", "filter")),
                buildEventString(arrayListOf("home", "homepage", "campaign", "filter")),
                "filter", "filter", "filter", "filter", "homepage", "homepage", "event79"
            )
        )
    }

    // Joins the event parts behind the app prefix, separated by '|'
    private fun buildEventString(eventData: ArrayList<String>): String {
        val strBldr = StringBuilder("sampleapp-and")
        for (item in eventData) {
            // The builder starts with the non-blank prefix, so a separator goes before every item:
            // ["home", "homepage", "campaign", "filter"] gives
            // "sampleapp-and|home|homepage|campaign|filter".
            if (strBldr.isNotBlank()) {
                strBldr.append("|")
            }
            strBldr.append(item)
        }
        return strBldr.toString()
    }

    /**
     * Writes the event to the debug log under ProfileUpdateTracker's class name, then wraps it as
     * an Adobe event and dispatches it as a one-element list.
     */
    private fun logAdobeOnClick(trackEvent: TrackEvent) {
        Timber.d("${ProfileUpdateTracker::class.java.simpleName}:logOnClick:adobeOnClick:$trackEvent")
        AnalyticsDispatcher.dispatch(arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(AdobeTrackActionEvent(trackEvent))))
    }

}
