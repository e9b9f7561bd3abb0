/*
 * Runs the affiliate dashboard screen: it gates the content on the member's stored tags and type,
 * shows order and earnings totals for a chosen cycle, a paged list of promotions, the two latest
 * payouts, and a field that turns a pasted URL into a short affiliate link. Dependencies are
 * injected in onAttach, and the first loads start in onCreate. Results come back as LiveData
 * observed in onViewCreated and are routed to listUpdated, collectCampaigns, collectPayouts and
 * onLinkLoadingState. Copy and generate actions build links from the stored reference code plus
 * remote-config parameters and put them on the clipboard, each action also sending an analytics
 * event. The public helpers exist so that UrlTextWatcher and ProgramLoadStateHandler, which are
 * given this fragment, can drive the URL field and the progress state.
 */
package com.telnonex.ui.telnonex2.affiliate

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.telnonex.TelnonexApplication
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants.Screens
import com.telnonex.models.telnonex2.affiliate.CampaignsItem
import com.telnonex.ui.telnonex2.ImageCarouselActivity
import com.telnonex.viewmodels.FilterType
import app.home.BaseFragment
import app.banking.PrefsHolder
import e.o.common.result.Result as Resource
import e.o.common.result.Result
import app.user.viewmodel.UserManagerViewModel
import affiliate.viewmodels.AffiliatePayoutViewModel
import app.affiliate.AffiliateCampaignAdapter
import app.affiliate.AffiliateCampaignListener
import app.affiliate.OrderAdapter
import app.analytics2.AdobeTrackActionEvent as AdobeClickEvent
import app.analytics2.AdobeTrackStateEvent as AdobePageLoadEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsHelper
import app.adobe.tracking.AdobeAnalyticsTracker as AdobeTracker
import app.analytics2.TrackEvent.TrackActionEvent as AdobeTrackActionEvent
import app.analytics2.TrackEvent.TrackStateEvent as AdobeTrackStateEvent
import app.analytics2.facebook.FacebookEvents
import app.config.RemoteConfigManager
import app.debug.DebugLog
import retrofit2.HttpException as ApiException
import app.remote.exceptions.NoConnectivityException as NetworkException
import app.extensions.loadImage
import app.navigation.navigate as openDestination
import app.extensions.toAffiliateLink
import app.extensions.toHostName
import app.factory.KnowledgebaseFragment as FaqFragment
import app.navigation.destination.Destination
import app.navigation.destination.DeeplinkHandler
import affiliate.dashboard.AffiliatePayoutModel
import affiliate.dashboard.CyclePeriod
import affiliate.dashboard.OrdersEarnings
import affiliate.dashboard.ShortUrl
import affiliate.payment.ui.AffiliateProgramFragmentArgs
import affiliate.payment.ui.ProgramLoadStateHandler
import affiliate.payment.ui.UrlTextWatcher
import kotlinx.android.synthetic.main.fragment_affiliate_dashboard.*
import kotlinx.coroutines.launch

/**
 * Acts as AffiliateCampaignListener for its own promotions adapter, so the adapter's copy and
 * click callbacks land in copyLink and onCampaignClicked.
 */
class AffiliateProgramFragment :
    BaseFragment(R.layout.fragment_affiliate_dashboard), AffiliateCampaignListener {

    /**
     * Assigned in onAttach. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var firebaseRemoteConfig: RemoteConfigManager
    /**
     * Despite its name this holds the navigation arguments. Its campaignId decides whether
     * updateAccessState jumps straight to a campaign's details.
     */
    private val campaignViewModel by navArgs<AffiliateProgramFragmentArgs>()
    /**
     * Lazy, so the factory is first read in onCreate, after onAttach has assigned
     * viewModelFactory. Touching this before onAttach would hand an unset factory to
     * ViewModelProvider.
     */
    private val affiliateViewModel: AffiliatePayoutViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AffiliatePayoutViewModel::class.java)
    }
    /**
     * Passes this fragment as the listener, which wires item clicks and link copies back into this
     * class.
     */
    val promotionsAdapter: AffiliateCampaignAdapter by lazy { AffiliateCampaignAdapter(this) }
    private val payoutsAdapter: OrderAdapter by lazy { OrderAdapter(true) }
    /**
     * Fetches member info. A successful result is what finally reveals the dashboard through
     * onLinkLoadingState.
     */
    private val linkGenerationViewModel: UserManagerViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(UserManagerViewModel::class.java)
    }
    /**
     * Last cycle picked from the dropdown, kept on the fragment so it outlives view recreation.
     * Null means nothing was picked, so the first entry (all time) is shown. The custom-range
     * entry is never stored here.
     */
    private var selectedPeriod: CyclePeriod? = null

    /**
     * Must run before any lazy view model is touched, because both lazy view models read
     * viewModelFactory.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // telnonexPreference and viewModelFactory are not declared in this class. They are filled
        // from the application component on every attach.
        TelnonexApplication.getAppComponent().run {
            telnonexPreference = newSession()
            this@AffiliateProgramFragment.viewModelFactory = viewModelFactoryProvider.get()
            this@AffiliateProgramFragment.firebaseRemoteConfig = remoteConfigManagerProvider.get()
        }
    }

    /**
     * Loads are started once per fragment instance rather than once per view. A view rebuilt from
     * the back stack re-observes the same LiveData and receives the latest values without
     * refetching.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        linkGenerationViewModel.fetchMgMemberInfo()
        // Null start and end dates request the all-time totals, the same call the allTimeCycle
        // dropdown entry makes.
        affiliateViewModel.fetch(null, null)
        affiliateViewModel.fetchCampaigns()
        affiliateViewModel.fetchPayouts()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_profile, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Both lookups use !!, so a profile menu item without an action view or without toolbar_icon
     * throws here. The image URL comes from PrefsHolder with an empty default, and a placeholder
     * drawable is passed for the image.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val menuItem = menu.findItem(R.id.menu_profile)
        val profileImageView =
            menuItem.actionView!!.findViewById<ShapeableImageView>(R.id.toolbar_icon)!!
        val imageUrl = PrefsHolder.getString("user_image_url", "")
        profileImageView.loadImage(imageUrl!!, R.drawable.ic_placeholder_artist)
        profileImageView.setOnClickListener {
            onProfileClick(it)
        }
    }

    /**
     * Toolbar style and the options-menu flag are set before view creation. The layout itself is
     * given to the BaseFragment constructor, so creating the view is left to super.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        setToolbarHidden(false)
        styleToolbar(R.color.transparent)
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Returns false for every item, so the selection is never reported as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_profile -> {
                findNavController().navigate(
                    R.id.action_affiliateProgramFragment_profileFragment,
                    null
                )
            }

            R.id.menu_my_money -> {
                openMyMoneyDialog()
            }
        }
        return false

    }

    /**
     * Binds adapters and observers to viewLifecycleOwner, so they are dropped with the view and
     * re-registered when it is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvPromotions.adapter = promotionsAdapter
        // Shows only the host part of the remote affiliateURL inside the formatted
        // personalized-link text.
        tvPersonalizedLink?.let {
            it.text = String.format(
                getString(R.string.personalized_link_ph),
                firebaseRemoteConfig.remoteConfig.getString("affiliateURL").toHostName()
            )
        }
        tvCopyLink?.setOnClickListener {
            onPersonalizedLinkClick(it)
        }

        // replace rather than add, so each recreated view gets one fresh FAQ child in faqContainer
        // instead of a stacked copy.
        val faqFragment = FaqFragment()
        childFragmentManager.beginTransaction().replace(
            R.id.faqContainer, faqFragment,
            FaqFragment::class.java.simpleName
        ).commit()

        // A non-empty remote value wins, otherwise the bundled URL is used. This check uses
        // isEmpty, so a whitespace-only remote value is passed to Glide as is.
        val howItWorksUrl = if (firebaseRemoteConfig.remoteConfig.getString("howItWorksUrl").isEmpty()) {
            getString(R.string.affiliate_how_it_works_url)
        } else {
            firebaseRemoteConfig.remoteConfig.getString("howItWorksUrl")
        }
        val bonusStructureUrl =
            if (firebaseRemoteConfig.remoteConfig.getString("bonusStructureUrl").isEmpty()) {
                getString(R.string.affiliate_bonus_structure_url)
            } else {
                firebaseRemoteConfig.remoteConfig.getString("bonusStructureUrl")
            }
        // Glide loading is skipped while detached, when context is null.
        context?.let {
            Glide.with(it).load(howItWorksUrl).into(ivHowItWorks)
            Glide.with(it).load(bonusStructureUrl).into(ivBonusStructure)
        }

        // The payouts list sits inside llPayouts. The !! throws if the layout lacks
        // rv_recent_payout.
        llPayouts.findViewById<RecyclerView>(R.id.rv_recent_payout)!!.adapter = payoutsAdapter
        // The first call passes false, so it may reveal the content from already stored tags but
        // never navigates. Navigation waits for fresh member info in onLinkLoadingState.
        updateAccessState(false)
        // Totals stay hidden until listUpdated receives a SUCCESS that carries data.
        hideOrdersEarnings()

        affiliateViewModel.payoutResult
            .observe(
                viewLifecycleOwner
            ) { result ->
                listUpdated(result)
            }

        // The paging load states of the promotions list are handled by a separate handler that
        // holds this fragment.
        promotionsAdapter.addLoadStateListener(ProgramLoadStateHandler(this))

        affiliateViewModel.campaigns.observe(viewLifecycleOwner) {
            collectCampaigns(it)
        }

        affiliateViewModel.payouts.observe(viewLifecycleOwner) {
            collectPayouts(it)
        }

        linkGenerationViewModel.result.observe(viewLifecycleOwner) {
            onLinkLoadingState(it)
        }

        AnalyticsHelper.trackPageView(Screens.AFFILIATE_DASHBOARD.screenName, null)
        val logTag = AdobeTracker::class.java.simpleName
        // Adobe page name: app prefix followed by the pipe-joined event data
        val pageName = buildString {
            append("telnonex-and")
            for (item in arrayListOf("affiliate", "dashboard")) {
                if (isNotBlank()) append("|")
                append(item)
            }
        }
        // Starts empty, so the first item gets no pipe, giving "affiliate|dashboard".
        val subSection = buildString {
            for (item in arrayListOf("affiliate", "dashboard")) {
                if (isNotBlank()) append("|")
                append(item)
            }
        }
        val loadEvent = AdobePageLoadEvent(
            pageName, subSection, "affiliate", "affiliate", "affiliate", "affiliate", ""
        )
        DebugLog.log("$logTag:logOnLoad:adobeOnLoad:$loadEvent")
        val adobeEvent = AnalyticsEvent.AdobeEvent(AdobeTrackStateEvent(loadEvent))
        val facebookEvent = FacebookEvents.screenView("Affiliate")
        DebugLog.log("$logTag:logOnLoad:fbOnLoad:$facebookEvent")
        // The Adobe state event and the Facebook screen view are sent together in one dispatch.
        AnalyticsDispatcher.dispatch(
            arrayListOf<AnalyticsEvent>(adobeEvent, AnalyticsEvent.FacebookEvent(facebookEvent))
        )
        // The watcher receives this fragment, so edits to the URL field can call back into
        // resetUrlField, setUrlFieldArrowGradient and the other public helpers.
        tietMyGlammUrl?.addTextChangedListener(UrlTextWatcher(this))
    }

    /**
     * Does nothing at all while detached. Otherwise it replaces the primary clip with plain text
     * and confirms with a toast, even when the text is empty.
     */
    private fun copyToClipboard(text: String) {
        context?.let {
            val clipboard = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("label", text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(it, "Copied Successfully", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called by the promotions adapter with a campaign URL. Logs "telnonex-and|Affiliate|promotion
     * link", then copies the URL extended by the stored reference code (empty when missing) and
     * the remote-config link parameters and suffix.
     */
    override fun copyLink(url: String) {
        val logTag = AdobeTracker::class.java.simpleName
        val pageName = buildString {
            append("telnonex-and")
            for (item in arrayListOf("Affiliate", "promotion link")) {
                if (isNotBlank()) append("|")
                append(item)
            }
        }
        val clickEvent = AdobeClickEvent(
            pageName, pageName, "Promotion Link",
            "Affiliate", "Affiliate", "Affiliate", "Affiliate", "Affiliate", ""
        )
        DebugLog.log("$logTag:logOnClick:adobeOnClick:$clickEvent")
        AnalyticsDispatcher.dispatch(
            arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(AdobeTrackActionEvent(clickEvent)))
        )
        val refId = telnonexPreference.getString("referenceCode", "")
        copyToClipboard(
            url.toAffiliateLink(
                refId ?: "",
                firebaseRemoteConfig.affiliateLinkParams,
                firebaseRemoteConfig.affiliateLinkSuffix
            )
        )
    }

    /**
     * bundleOf throws IllegalArgumentException for values it cannot store, so CampaignsItem must
     * be a bundleable type for this navigation to work.
     */
    override fun onCampaignClicked(campaignsItem: CampaignsItem) {
        navigateTo(R.id.action_affiliateProgramFragment_affiliateDetailsFragment, bundleOf(Pair("campaigns", campaignsItem)))
    }

    /**
     * submitData suspends for as long as this PagingData is being shown, so it needs a coroutine.
     * A later call with new data cancels the previous collection. The scope is the fragment's, not
     * the view's.
     */
    private fun collectCampaigns(pagingData: PagingData<CampaignsItem>) {
        lifecycleScope.launch {
            promotionsAdapter.submitData(pagingData)
        }
    }

    /**
     * Only SUCCESS and ERROR change the UI. LOADING and any other status leave the payout block as
     * it is.
     */
    private fun collectPayouts(result: Result<ArrayList<AffiliatePayoutModel>>) {
        lifecycleScope.launch {
            when (result.status) {
                Result.Status.SUCCESS -> {
                    showPayouts(result.data)
                }

                Result.Status.ERROR -> {
                    showErrorMessage(result.throwable)
                }

                else -> {}
            }
        }
    }

    /**
     * After a SUCCESS the value is overwritten with LOADING. A view observing again later then
     * gets LOADING replayed instead of SUCCESS, so the campaign navigation in updateAccessState
     * fires only once per successful fetch.
     */
    private fun onLinkLoadingState(resource: Resource<*>?) {
        when (resource?.status) {
            Resource.Status.SUCCESS -> {
                updateAccessState(true)
                linkGenerationViewModel.mutableResult.value =
                    Resource(Resource.Status.LOADING, null, null, null)
            }

            else -> {}
        }
    }

    /**
     * An empty or null list hides the whole payout block. Otherwise only the first two entries are
     * shown, so a list of five shows entries one and two, and "view all" leads to the full list.
     */
    private fun showPayouts(result: ArrayList<AffiliatePayoutModel>?) {
        if (!result.isNullOrEmpty()) {
            llPayouts.visibility = View.VISIBLE
            payoutsAdapter.submitList(result?.take(2)?.toMutableList())
            llPayouts.findViewById<AppCompatTextView>(R.id.tvViewAll)!!.setOnClickListener {
                onViewAllPayoutsClick(it)
            }
            // The expanded flag lives on the view model, so it survives view recreation. The
            // adapter is rebound in full because the enabled flag changes every row.
            payoutsAdapter.enabled = affiliateViewModel.isExpanded
            payoutsAdapter.notifyDataSetChanged()

            // rotationBy is relative, so the icon angle adds up across calls. Each collapsed
            // showing turns it by -180 degrees.
            if (!affiliateViewModel.isExpanded) {
                rotateExpandIcon(affiliateViewModel.isExpanded)
            }

            llPayouts.findViewById<AppCompatImageView>(R.id.ivExpand)!!.setOnClickListener {
                onExpandPayoutsClick(it)
            }

        } else {
            llPayouts.visibility = View.GONE
        }
    }

    private fun onViewAllPayoutsClick(view: View) {
        navigateTo(R.id.action_affiliateProgramFragment_to_affiliatePayoutFragment2)
    }

    /**
     * Toggles the shared flag first, so that the adapter and the icon both read the new value.
     */
    private fun onExpandPayoutsClick(view: View) {
        affiliateViewModel.isExpanded = !affiliateViewModel.isExpanded
        payoutsAdapter.enabled = affiliateViewModel.isExpanded
        payoutsAdapter.notifyDataSetChanged()
        rotateExpandIcon(affiliateViewModel.isExpanded)
    }

    /**
     * Turns the expand icon by half a turn relative to its current angle over 200 ms: +180 when
     * expanding, -180 when collapsing.
     */
    private fun rotateExpandIcon(expanded: Boolean) {
        llPayouts.findViewById<AppCompatImageView>(R.id.ivExpand)!!
            .animate().rotationBy(if (expanded) 180f else -180f)
            .setDuration(200).start()
    }

    /**
     * Puts the URL field back in its idle state. The error is made INVISIBLE rather than GONE, so
     * it keeps its layout space, the disabled arrow is shown, and the touch listener never
     * consumes events, so nothing can be submitted.
     */
    fun resetUrlField() {
        hideCampaignLink()
        tvErrorUrl?.visibility = View.INVISIBLE
        val editText = tietMyGlammUrl
        editText?.setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            R.drawable.right_arrow_disabled_bg_2sides_rounded, 0
        )

        editText?.setOnTouchListener { v, _ ->
            v.performClick()
            false
        }
    }

    /**
     * Switches to the active arrow and installs a touch listener that submits on a tap of that
     * arrow. Other touches fall through to normal editing because the listener returns false.
     */
    fun setUrlFieldArrowGradient() {
        val editText = tietMyGlammUrl
        editText?.setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            R.drawable.right_arrow_gradient_bg_2sides_rounded, 0
        )
        // compoundDrawables[2] is the right-hand drawable set just above. With right at 1000 and a
        // 120-pixel-wide arrow, a release at rawX 880 or more submits. rawX is a screen
        // coordinate, while right is relative to the parent.
        editText?.setOnTouchListener { v, event ->
            v.performClick()
            // Only a release on the trailing arrow drawable submits the URL
            if (event.action == MotionEvent.ACTION_UP && event.rawX >= tietMyGlammUrl.right - (tietMyGlammUrl.compoundDrawables[2].bounds.width())) {
                // The trimmed input is reduced to its host name before validation.
                val campaignUrl = tietMyGlammUrl.text.toString().trim().toHostName()
                setProgressVisible(true)
                // Every submission creates and observes a new LiveData tied to the view lifecycle,
                // and the touch is consumed so that the field does not handle it.
                affiliateViewModel.validateUrl(campaignUrl).observe(viewLifecycleOwner) {
                    onLinkGenerated(it)
                }
                return@setOnTouchListener true
            }
            false
        }
    }

    /**
     * A SUCCESS with null data only stops the progress indicator and shows no link.
     */
    private fun onLinkGenerated(result: Result<ShortUrl?>?) {
        when (result?.status) {
            Result.Status.SUCCESS -> {
                setProgressVisible(false)
                // Shows the short URL (empty text if it is null), wires the copy button to this
                // result and logs "telnonex-and|Affiliate|generate|short url".
                result.data?.let {
                    hideKeyboard()
                    showUrlError(false)
                    flCampaignLink?.visibility = View.VISIBLE
                    tvAffiliateUrlPh?.visibility = View.VISIBLE
                    txtCampaignUrl?.apply {
                        text =
                            it.shortUrl ?: ""
                    }
                    ivCopyLink?.setOnClickListener { v ->
                        onCopyReferralLinkClick(v, it)
                    }

                    val logTag = AdobeTracker::class.java.simpleName
                    val pageName = buildString {
                        append("telnonex-and")
                        for (item in arrayListOf("Affiliate", "generate", "short url")) {
                            if (isNotBlank()) append("|")
                            append(item)
                        }
                    }
                    val clickEvent = AdobeClickEvent(
                        pageName, pageName, "Generate",
                        "Affiliate", "Affiliate", "Affiliate", "Affiliate", "Affiliate", ""
                    )
                    DebugLog.log("$logTag:logOnClick:adobeOnClick:$clickEvent")
                    AnalyticsDispatcher.dispatch(
                        arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(AdobeTrackActionEvent(clickEvent)))
                    )
                }
            }

            Result.Status.ERROR -> {
                setProgressVisible(false)
                hideCampaignLink()
                val throwable = result.throwable
                // HTTP and connectivity failures go to the general error message. Any other
                // throwable, null included, is treated as an invalid URL and shown inline under
                // the field.
                if (throwable !is ApiException && throwable !is NetworkException) {
                    showUrlError(true)
                } else {
                    showErrorMessage(result.throwable)
                }
            }

            Result.Status.LOADING -> {
                setProgressVisible(true)
            }

            else -> {}
        }
    }

    /**
     * Hides the keyboard whether the error is being shown or cleared.
     */
    fun showUrlError(show: Boolean) {
        hideKeyboard()
        tvErrorUrl?.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Logs "telnonex-and|Affiliate|copy link". When the short URL is null, an empty string is
     * copied and the toast still appears.
     */
    private fun onCopyReferralLinkClick(view: View, it: ShortUrl) {
        val logTag = AdobeTracker::class.java.simpleName
        val pageName = buildString {
            append("telnonex-and")
            for (item in arrayListOf("Affiliate", "copy link")) {
                if (isNotBlank()) append("|")
                append(item)
            }
        }
        val clickEvent = AdobeClickEvent(
            pageName, pageName, "Copy Link",
            "Affiliate", "Affiliate", "Affiliate", "Affiliate", "Affiliate", ""
        )
        DebugLog.log("$logTag:logOnClick:adobeOnClick:$clickEvent")
        AnalyticsDispatcher.dispatch(
            arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(AdobeTrackActionEvent(clickEvent)))
        )

        var longUrl: String? = null
        val shortUrl = it.shortUrl
        if (shortUrl != null) {
            val refId = telnonexPreference.getString("referenceCode", "")
            longUrl = shortUrl.toAffiliateLink(
                refId ?: "",
                firebaseRemoteConfig.affiliateLinkParams,
                firebaseRemoteConfig.affiliateLinkSuffix
            )
        }
        copyToClipboard(longUrl ?: "")
    }

    /**
     * Unlike copyLink, this uses the full remote affiliateURL rather than its host, and passes no
     * suffix, only the reference code and the link parameters.
     */
    private fun onPersonalizedLinkClick(view: View) {
        val logTag = AdobeTracker::class.java.simpleName
        val pageName = buildString {
            append("telnonex-and")
            for (item in arrayListOf("Affiliate", "personalized link")) {
                if (isNotBlank()) append("|")
                append(item)
            }
        }
        val clickEvent = AdobeClickEvent(
            pageName, pageName, "Personalized Link",
            "Affiliate", "Affiliate", "Affiliate", "Affiliate", "Affiliate", ""
        )
        DebugLog.log("$logTag:logOnClick:adobeOnClick:$clickEvent")
        AnalyticsDispatcher.dispatch(
            arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(AdobeTrackActionEvent(clickEvent)))
        )

        val deepLink = firebaseRemoteConfig.remoteConfig.getString("affiliateURL")
        val refId = telnonexPreference.getString("referenceCode", "")
        copyToClipboard(
            deepLink.toAffiliateLink(
                refId ?: "", firebaseRemoteConfig.affiliateLinkParams, null
            )
        )
    }

    /**
     * Tapping the toolbar avatar navigates with a different action id from the menu-item path in
     * onOptionsItemSelected.
     */
    private fun onProfileClick(view: View) {
        navigateTo(R.id.action_moveToProfile)
    }

    private fun hideOrdersEarnings() {
        ordersEarningsLayout.visibility = View.GONE
    }

    /**
     * Uses GONE, so the link row and its label take no space until a link is generated.
     */
    private fun hideCampaignLink() {
        flCampaignLink?.visibility = View.GONE
        tvAffiliateUrlPh?.visibility = View.GONE
    }

    /**
     * If data is null on SUCCESS, the elvis hides the totals. The let block always ends in a
     * Unit-valued if/else, so the elvis runs only when data is null.
     */
    private fun listUpdated(it: Result<OrdersEarnings>?) {
        when (it?.status) {
            Result.Status.SUCCESS -> {
                setProgressVisible(false)
                it.data?.let { data ->
                    ordersEarningsLayout.visibility = View.VISIBLE

                    val infoUrl = firebaseRemoteConfig.remoteConfig.getString("affiliateMoreInfo")
                    // Uses isBlank, so an empty or whitespace-only remote value falls back to the
                    // bundled URL.
                    val moreInfoUrl = if (infoUrl.isBlank()) {
                        getString(R.string.affiliate_more_info_url)
                    } else {
                        firebaseRemoteConfig.remoteConfig.getString("affiliateMoreInfo")
                    }

                    ivInformation.setOnClickListener {
                        onMoreInfoClick(moreInfoUrl)
                    }
                    ordersLayout.setOnClickListener(this::onOrdersClick)
                    earningsLayout.setOnClickListener(this::onEarningsClick)
                    // A missing order total shows as 0.
                    orderValue.text = String.format("%d", (data.orders?.total ?: 0))
                    // The earnings total is integer-divided by 100 before display, so 12345 shows
                    // as "₹123" and a missing total shows as "₹0".
                    earningsValue.text = String.format("₹%d", (data.earnings?.total?.div(100) ?: 0))


                    // Builds the dropdown as all time first, then the server cycles, then custom
                    // range last. Two server cycles give four entries. The ArrayAdapter displays
                    // each entry's toString.
                    data.cycles?.let { cyclePeriods ->
                        val cyclePeriodList = ArrayList<CyclePeriod>().apply {
                            addAll(cyclePeriods)
                            add(0, CyclePeriod(key = "allTimeCycle"))
                            add(CyclePeriod(key = "customRangeCycle"))
                        }

                        context?.let { ctx ->
                            val arrayAdapter = ArrayAdapter(
                                ctx,
                                R.layout.dropdown_menu_popup_text_bold_item, cyclePeriodList
                            )
                            filled_exposed_dropdown.setAdapter(arrayAdapter)

                            // A stored period is matched by key, not by identity. If its key is no
                            // longer in the list, or nothing is stored, the first entry is shown.
                            val selectedItem =
                                selectedPeriod?.let { cyclePeriod ->
                                    val selectedIndex = cyclePeriodList.indexOfFirst {
                                        it.key == cyclePeriod.key
                                    }
                                    val defaultSelection = if (selectedIndex == -1) 0 else selectedIndex
                                    cyclePeriodList[defaultSelection].toString()

                                } ?: cyclePeriodList[0].toString()

                            // Passing false skips AutoCompleteTextView filtering, so setting the
                            // text does not narrow the dropdown to matching entries.
                            filled_exposed_dropdown.setText(selectedItem, false)

                            // When a non-all-time period is restored and the text is present, the
                            // input layout is switched to wrap its content.
                            selectedPeriod?.let {
                                if (it.key != "allTimeCycle") {

                                    if (filled_exposed_dropdown.text.isNullOrBlank()
                                            .not()
                                    ) {
                                        val params = tlSelectPeriod.layoutParams.apply {
                                            width = ViewGroup.LayoutParams.WRAP_CONTENT
                                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                                        }
                                        tlSelectPeriod.layoutParams = params
                                    }
                                }
                            }

                            // The width rule compares the displayed text of the tapped entry. Any
                            // entry whose text is neither of the two listed labels makes the box
                            // wrap its content.
                            filled_exposed_dropdown.setOnItemClickListener { _, _, position, _ ->
                                if (filled_exposed_dropdown.text.isNullOrBlank().not()) {
                                    val pos = cyclePeriodList[position].toString()
                                    if (pos != "Lifetime" && pos != "Custom date range") {
                                        val params = tlSelectPeriod.layoutParams.apply {
                                            width = ViewGroup.LayoutParams.WRAP_CONTENT
                                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                                        }
                                        tlSelectPeriod.layoutParams = params
                                    }

                                    // Picking custom range puts the previous selection (or the
                                    // first entry) back in the box, so the box never shows the
                                    // custom-range label itself.
                                    if (cyclePeriodList[position].key == "customRangeCycle") {
                                        filled_exposed_dropdown.setText(
                                            selectedPeriod?.toString() ?: cyclePeriodList[0].toString(),
                                            false
                                        )
                                    }
                                    val cyclePeriod = cyclePeriodList[position]
                                    // Custom range is never stored, so a returning view still
                                    // restores the last real cycle.
                                    if (cyclePeriod.key != "customRangeCycle") {
                                        selectedPeriod = cyclePeriod
                                    }
                                    // Named cycles and unknown keys both fetch with the entry's
                                    // own formatted start and end dates. All time fetches without
                                    // dates, and custom range opens order history with its filter
                                    // open.
                                    when (cyclePeriod.key) {
                                        "lastPeriod", "currentPeriod" -> {
                                            affiliateViewModel.fetch(
                                                cyclePeriod.formatStartDate(),
                                                cyclePeriod.formatEndDate()
                                            )
                                        }
                                        "allTimeCycle" -> {
                                            affiliateViewModel.fetch(null, null)
                                        }
                                        "customRangeCycle" -> {
                                            navigateToOrdersHistory(true)
                                        }
                                        else -> {
                                            affiliateViewModel.fetch(
                                                cyclePeriod.formatStartDate(),
                                                cyclePeriod.formatEndDate()
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The trend badge shows only when changeExists is true. A negative trendDiff
                    // such as -12 shows "-12%" with a down icon in red. Zero or a positive value
                    // shows the up icon in green.
                    if (data.orders?.changeExists == true) {
                        tvOrdersPercent.visibility = View.VISIBLE
                        tvOrdersPercent.text =
                            String.format("%d%%", data.orders?.trendDiff ?: 0)
                        if ((data.orders?.trendDiff ?: 0) < 0) {
                            tvOrdersPercent.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_infographic_down, 0, 0, 0
                            )
                            tvOrdersPercent.setTextColor(
                                ContextCompat.getColor(tvOrdersPercent.context, R.color.orangey_red)
                            )
                        } else {
                            tvOrdersPercent.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_infographic_up, 0, 0, 0
                            )
                            tvOrdersPercent.setTextColor(
                                ContextCompat.getColor(
                                    tvOrdersPercent.context, R.color.vibrant_green
                                )
                            )
                        }
                    } else {
                        tvOrdersPercent.visibility = View.GONE
                    }
                    // Same rule as for orders, applied to the earnings trend.
                    if (data.earnings?.changeExists == true) {
                        tvEarningsPercent.visibility = View.VISIBLE
                        tvEarningsPercent.text =
                            String.format("%d%%", data.earnings?.trendDiff ?: 0)
                        if ((data.earnings?.trendDiff ?: 0) < 0) {
                            tvEarningsPercent.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_infographic_down, 0, 0, 0
                            )
                            tvEarningsPercent.setTextColor(
                                ContextCompat.getColor(
                                    tvEarningsPercent.context, R.color.orangey_red
                                )
                            )
                        } else {
                            tvEarningsPercent.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_infographic_up, 0, 0, 0
                            )
                            tvEarningsPercent.setTextColor(
                                ContextCompat.getColor(
                                    tvEarningsPercent.context, R.color.vibrant_green
                                )
                            )
                        }
                    } else {
                        tvEarningsPercent.visibility = View.GONE
                    }
                } ?: hideOrdersEarnings()
            }
            Result.Status.ERROR -> {
                setProgressVisible(false)
                showErrorMessage(it.throwable)
            }
            Result.Status.LOADING -> setProgressVisible(true)
            else -> {}
        }
    }

    /**
     * showFilter is true only from the custom-range dropdown entry and false from the orders tile.
     */
    fun navigateToOrdersHistory(needOpenFilter: Boolean) {
        val bundle = bundleOf("showFilter" to needOpenFilter)
        findNavController().navigate(
            R.id.moveToOrdersHistory,
            bundle,
            null
        )
    }

    /**
     * Opens My Money through a deep-link URI for the "my_money" destination, carrying the PAID
     * filter value, and goes through the activity's navigate extension rather than this fragment's
     * nav controller.
     */
    private fun onEarningsClick(view: View) {
        val deepLink = DeeplinkHandler.buildDestinationUri("my_money", FilterType.PAID.value)
        val destination = Destination.MyMoney(deepLink, true)
        requireActivity().openDestination(destination = destination)
    }

    private fun onOrdersClick(view: View) {
        navigateToOrdersHistory(false)
    }

    /**
     * Skipped while detached. Otherwise it opens the carousel activity with the chosen more-info
     * URL.
     */
    private fun onMoreInfoClick(moreInfoUrl: String) {
        context?.let {
            startActivity(ImageCarouselActivity.createIntent(it, moreInfoUrl))
        }
    }

    /**
     * Shared by the dashboard fetch and by link generation, so whichever finishes last sets the
     * final visibility.
     */
    fun setProgressVisible(show: Boolean) {
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Both conditions are required: "affiliate" must be one exact item of the comma-separated
     * tags, and the type must equal "influencer" ignoring case. "influencer,affiliate" passes, but
     * "vip, affiliate" fails because of the space. Otherwise the access-denied view replaces the
     * content.
     */
    fun updateAccessState(shouldNavigate: Boolean) {
        val memberTags = telnonexPreference.mSharePref.getString("mgMemberTags", "")
        val isAffiliate = (memberTags ?: "").split(",").contains("affiliate")
        val isInfluencer = telnonexPreference.mSharePref.getString("mgMemberType", "")
            .equals("influencer", ignoreCase = true)
        if (!(isAffiliate && isInfluencer)) {
            csl_access_denied.visibility = View.VISIBLE
            nsvContainer.visibility = View.GONE
        } else {
            csl_access_denied.visibility = View.GONE
            nsvContainer.visibility = View.VISIBLE
            val campaignId = campaignViewModel.campaignId
            // Jumps to the campaign from the navigation arguments only when the caller asks for it
            // and the id is not blank, so the initial false call never navigates.
            if (!campaignId.isNullOrBlank() && shouldNavigate) {
                navigateTo(
                    R.id.action_affiliateProgramFragment_affiliateDetailsFragment,
                    bundleOf("campaignId" to campaignViewModel.campaignId)
                )
            }
        }
    }
}
