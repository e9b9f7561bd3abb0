/*
 * Shows a profile screen for either the signed-in user or another user, depending on whether a
 * username argument is present. onViewCreated picks the username and starts the profile load. It
 * then observes ProfileViewModel.profile and fills each section, hiding any section whose data is
 * empty. A second observer combines the profile with AffiliatePaymentViewModel's money count to
 * show a total, and the host activity's destination data feeds the reward balance. Each profile
 * emission also passes the profile to EditProfileViewModel, whose profileList result drives the
 * two social-account sections. For the own profile, the user's name, id, picture and per-platform
 * account names are cached in shared preferences.
 */
package com.telnonex.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SnapHelper
import com.google.android.flexbox.FlexboxLayoutManager
import com.telnonex.HomeBaseActivity
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants.Screens
import com.telnonex.ui.telnonex2.profile.OtherSocialMediaViewType
import com.telnonex.viewmodels.FilterType
import app.home.BaseFragment
import app.campaign.adapter.BrandListAdapter
import app.campaign.adapter.CategoryAdapter
import app.campaign.adapter.LanguageAdapter
import app.campaign.adapter.RateCardAdapter2
import app.campaign.adapter.RewardsAdapter
import app.campaign.adapter.SectionAdapter
import app.campaign.adapter.SocialMediaAdapter
import app.campaign.adapter.SuperPowerListAdapter
import app.analytics2.AnalyticsHelper
import app.core.analytics.tracking.LogOnLoadHelper
import app.ui.binding.DialogMyRewardsBinding
import app.ui.binding.ProfileDetailsBinding as FragmentProfileBinding
import app.listener.ObjectCallback
import api.model.ProfileModel
import api.model.SocialConnectedProfiles
import app.model2.RewardPointsResponse
import app.profile.MetaSocialProfiles
import app.navigation.destination.DeeplinkHandler
import app.navigation.destination.Destination
import app.profile2.CampaignClickListener
import app.ui.elnonia.social.adapter.SocialIconsAdapter
import app.core.ui.profile.social.SocialIconsListener
import app.banking.PrefsHolder
import e.o.common.result.Result
import e.o.common.result.Result.Status
import app.banking.IconResolver.SocialPlatform
import app.account.EditProfileViewModel
import app.account.ProfileViewModel
import affiliate.viewmodels.AffiliatePaymentViewModel
import app.shared.extensions.util.CoroutineUtils
import androidx.recyclerview.widget.PagerSnapHelper
import api.model.MyRewardsItem
import app.extensions.loadImage
import app.navigation.navigate
import app.profile2.ProfileBindingUpdater
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.util.Locale

/**
 * Implements SocialIconsListener so the social icon adapter can report taps back here through
 * onAppLinkClicked.
 */
class ProfileFragment : BaseFragment(), SocialIconsListener {

    /**
     * Assigned in onViewCreated with the default provider, unlike the two lazy view models below
     * that use viewModelFactory; code that can run earlier must check isInitialized, as
     * onActivityResult does.
     */
    lateinit var viewModel: ProfileViewModel
    lateinit var dataBinding: FragmentProfileBinding
    /**
     * Stays true unless a username argument is present; it gates the preference writes, the rate
     * card and the connected-accounts list.
     */
    var isOwnProfile: Boolean = true
    /**
     * Key passed to loadProfile; stays empty if the own-profile preference is missing or the
     * argument value is null, and onActivityResult then skips reloading.
     */
    var username: String = ""

    private val userViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AffiliatePaymentViewModel::class.java)
    }

    private val homeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(EditProfileViewModel::class.java)
    }

    /**
     * Built once per fragment instance and reused if the view is recreated; its listener and
     * RecyclerView attachment are set in onViewCreated.
     */
    private val interactor: SocialIconsAdapter by lazy {
        SocialIconsAdapter(OtherSocialMediaViewType.ICONS)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        dataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_profile,
            container,
            false
        )
        return dataBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        // FlexboxLayoutManager lets the items wrap onto new lines instead of staying in a single
        // row or column.
        dataBinding.loadingBinding.recyclerView.layoutManager = FlexboxLayoutManager(requireContext())
        // The presence of the key alone marks another user's profile; if its value is null,
        // username stays empty while isOwnProfile is still false.
        if (arguments?.containsKey("username") == true) {
            dataBinding.sectionContainer.visibility = View.GONE
            isOwnProfile = false
            requireArguments().getString("username")?.let {
                username = it
            }
        } else {
            AnalyticsHelper.trackScreen(Screens.MY_PROFILE)
            LogOnLoadHelper.logOnLoad(
                    arrayListOf("my profile"),
                    "my profile",
                    "profile page",
                    "profile page",
                    "profile page",
                    "profile page",
                    "event75")
            isOwnProfile = true
            // The !! cannot fail because getString is given a non-null default; a missing key
            // yields an empty username.
            username = PrefsHolder.mSharePref.getString("user_name", "")!!
        }

        // Mutable int holders shared by reference: ProfileBindingUpdater writes into them and
        // updateTotalMoney reads them, so both must receive the same instances.
        val myMoney = Ref.IntRef()
        val glammMoney = Ref.IntRef()
        viewModel.loadProfile(username)
        // Runs in the view model's own scope, so the fetch is not cancelled when this view is
        // destroyed, only when that view model is cleared.
        userViewModel.viewModelScope.launch {
            userViewModel.fetchValues()
        }
        // Pull-to-refresh reloads only the profile; the money values are not fetched again.
        dataBinding.refreshLayout.setOnRefreshListener { refreshProfile() }
        // Observed against the view lifecycle, so refresh state updates follow this fragment's
        // view.
        viewModel.loading.observe(viewLifecycleOwner) { setRefreshing(it) }
        // Fails fast when the fragment is no longer attached
        requireActivity()
        // Both sources feed the total, so it is only redrawn once each has emitted; a null money
        // count counts as zero.
        CoroutineUtils.combineLiveData(viewModel.profile, userViewModel.moneyCount, ProfileBindingUpdater(myMoney, glammMoney, this))
            .observe(viewLifecycleOwner) { updateTotalMoney(myMoney, glammMoney) }
        (
            activity as? HomeBaseActivity)?.destination?.observe(viewLifecycleOwner) { bindFollowers(
            it
        ) }
        // Observed against the view lifecycle, so this callback is tied to this fragment's view.
        viewModel.profile.observe(viewLifecycleOwner) { profile: ProfileModel ->
            val user = profile.user
            val ratesCard = profile.ratesCard
            val categoryPrimary = profile.categoryPrimary
            val categorySecondary = profile.categorySecondary
            val brands = profile.brands
            val latestCampaigns = profile.latestCampaigns
            // Only the own profile is cached, and only when a name is present; the id is stored as
            // a string, or as null when it is absent.
            if (isOwnProfile && user?.name != null) {
                PrefsHolder.mSharePref.edit().putString(
                    "user_original_name",
                    user.name
                ).apply()
                PrefsHolder.mSharePref.edit().putString(
                    "user_id",
                    user.id?.toString()
                ).apply()
                PrefsHolder.mSharePref.edit().putString(
                    "user_image_url",
                    user.dpUrl
                ).apply()
            }
            // A null picture URL becomes an empty string, so the placeholder drawable is shown
            // instead.
            dataBinding.avatarImage.loadImage(
                user?.dpUrl ?: "",
                R.drawable.ic_placeholder_artist
            )
            dataBinding.headerBinding.textView.text = user?.bio
            dataBinding.scrollView.visibility = View.VISIBLE
            if (categoryPrimary.isNullOrEmpty()) {
                dataBinding.navToolbarBinding.listLayout.visibility = View.GONE
            } else {
                dataBinding.navToolbarBinding.listLayout.visibility = View.VISIBLE
                dataBinding.navToolbarBinding.setFeedItem(CategoryAdapter(categoryPrimary))
            }
            if (categorySecondary.isNullOrEmpty()) {
                dataBinding.loadingBinding.container.visibility = View.GONE
            } else {
                dataBinding.loadingBinding.container.visibility = View.VISIBLE
                dataBinding.loadingBinding.setAdapter(SuperPowerListAdapter(
                    categorySecondary
                ))
            }
            dataBinding.actionButton.setOnClickListener {
                navigateToData(it)
            }
            if (user?.languages.isNullOrEmpty()) {
                dataBinding.detailsBinding.rootLayout.visibility = View.GONE
            } else {
                dataBinding.detailsBinding.rootLayout.visibility = View.VISIBLE
                // The string is split on commas without trimming, so "English, Hindi" yields
                // "English" and " Hindi". The empty check above covers both null and "".
                dataBinding.detailsBinding.setPostAdapter(user?.languages?.split(",")?.let {
                    LanguageAdapter(
                        it
                    )
                })
            }
            // Rate cards appear only on the own profile, even when another user's profile contains
            // them.
            if (isOwnProfile && ratesCard != null && ratesCard.isNotEmpty()) {
                dataBinding.pagerBinding.container.visibility = View.VISIBLE
                dataBinding.pagerBinding.setPagerItems(RateCardAdapter2(ratesCard))
                // SnapHelper.attachToRecyclerView throws if an OnFlingListener is already set.
                // This observer runs on every profile emission, for example after a refresh, so
                // the old listener is cleared before a new PagerSnapHelper is attached.
                dataBinding.pagerBinding.pagerList.onFlingListener = null
                val helper: SnapHelper = PagerSnapHelper()
                helper.attachToRecyclerView(dataBinding.pagerBinding.pagerList)
                dataBinding.pagerBinding.pageIndicator.attachToRecyclerView(dataBinding.pagerBinding.pagerList)
                // One indicator dot per card, so three rate cards give a count of 3.
                dataBinding.pagerBinding.pageIndicator.count = ratesCard.size
            } else {
                dataBinding.pagerBinding.container.visibility = View.GONE
            }
            // When brands is null, the section's visibility is left as it was, unlike the case
            // with no usable URLs, which hides it.
            if (brands != null) {
                // A null brand or a brand without an icon URL is skipped.
                val urls = brands.mapNotNull { brand -> brand?.iconUrl }
                    .toList()
                if (urls.isEmpty()) {
                    dataBinding.sectionBinding.container.visibility = View.GONE
                } else {
                    dataBinding.sectionBinding.container.visibility = View.VISIBLE
                    dataBinding.sectionBinding.setItemAdapter(BrandListAdapter(
                        urls
                    ))
                }
            }
            if (latestCampaigns.isNullOrEmpty()) {
                dataBinding.statsBinding.rootLayout.visibility = View.GONE
            } else {
                dataBinding.statsBinding.rootLayout.visibility = View.VISIBLE
                // With clipToPadding off, the _50sdp bottom padding lets the last campaign scroll
                // clear of the bottom while items still draw into the padding area. setPadding
                // replaces the bottom value rather than adding to it, so repeated emissions do not
                // grow it.
                dataBinding.statsBinding.recyclerView.clipToPadding = false
                // Reading resources needs an attached fragment. When the fragment is detached,
                // neither the padding nor the adapter is set, although the section has already
                // been made visible.
                if (activity != null) {
                    dataBinding.statsBinding.recyclerView.setPadding(
                        dataBinding.statsBinding.recyclerView.paddingLeft,
                        dataBinding.statsBinding.recyclerView.paddingTop,
                        dataBinding.statsBinding.recyclerView.paddingRight,
                        resources.getDimension(R.dimen._50sdp).toInt()
                    )
                    dataBinding.statsBinding.setSectionAdapter(SectionAdapter(
                        latestCampaigns
                    ))
                }
            }
            dataBinding.setUser(user)
            dataBinding.setViewModel(profile)
            // Passes viewModel.profile.value rather than the profile parameter; the social
            // sections are rebuilt only when homeViewModel.profileList emits.
            homeViewModel.getProfile(viewModel.profile.value)
        }
        // Set before the adapter is attached, so icon taps reach onAppLinkClicked.
        interactor.listener = this
        dataBinding.footerBinding.recyclerList.setAdapter(interactor)
        // Only SUCCESS results are handled; any other status leaves both social sections as they
        // were.
        homeViewModel.profileList.observe(viewLifecycleOwner) { rewards: Result<*> ->
            if (rewards.status === Status.SUCCESS) {
                // Connected accounts are read from the current profile value, not from this
                // result.
                val profileList =
                    viewModel.profile.value
                            ?.socialProfiles
                if (isOwnProfile && profileList != null && profileList.isNotEmpty()) {
                    dataBinding.listBinding.setItemState(
                        SocialMediaAdapter(
                            profileList,
                            object : ObjectCallback {
                                override fun accept(any: Any) {
                                    // Taps on other item types, and on entries without a link, are
                                    // ignored; a link opens in whichever app handles ACTION_VIEW
                                    // for it.
                                    if (any is SocialConnectedProfiles) {
                                        if (!any.profileLink.isNullOrEmpty()) {
                                            startActivity(
                                                Intent(
                                                    Intent.ACTION_VIEW,
                                                    Uri.parse(any.profileLink)
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        )
                    )
                    // Caches each platform's account name under its own key. Platform names are
                    // lowercased with the default locale first, so "YT" and "yt" both go to
                    // yt_user, and unmatched platforms are skipped. The !! calls require every
                    // entry and its platform name to be non-null.
                    for (profile in profileList) {
                        when (profile!!.platformName!!.lowercase(Locale.getDefault())) {
                            "fb_page" -> PrefsHolder.mSharePref.edit().putString("fb_page_user", profile.name).apply()
                            "youtube", "yt" -> PrefsHolder.mSharePref.edit().putString("yt_user", profile.name).apply()
                            "twitter", "tw" -> PrefsHolder.mSharePref.edit().putString("twitter_user", profile.name).apply()
                            "instagram business", "igb" -> PrefsHolder.mSharePref.edit().putString("insta_user_busness", profile.name).apply()
                            "fb", "facebook" -> PrefsHolder.mSharePref.edit().putString("fb_user", profile.name).apply()
                            "ig", "instagram" -> PrefsHolder.mSharePref.edit().putString("insta_user", profile.name).apply()
                        }

                    }
                    dataBinding.listBinding.rootLayout.visibility = View.VISIBLE
                } else {
                    dataBinding.listBinding.rootLayout.visibility = View.GONE
                }
                // The cast checks only that data is an ArrayList or null; element types are
                // checked only when it.url is read below.
                val metaSocialProfiles = rewards.data as ArrayList<MetaSocialProfiles>?

                val connectedProfiles = metaSocialProfiles
                    ?.mapNotNull {
                        // mapNotNull acts as a filter here, keeping only entries with a non-blank
                        // url; a url of "  " is dropped.
                        if (it.url?.isNotBlank() == true) {
                            it
                        } else {
                            null
                        }
                    }

                // Null data and a fully filtered list both hide the footer; the adapter then keeps
                // whatever list it last received.
                if (connectedProfiles.isNullOrEmpty()) {
                    dataBinding.footerBinding.container.visibility = View.GONE
                } else {
                    interactor.submitList(connectedProfiles)
                    dataBinding.footerBinding.container.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Shows the sum of both holders after the currency symbol, so 150 and 50 give the symbol
     * followed by "200". When the fragment is detached, the text is set to empty because resources
     * cannot be read.
     */
    private fun updateTotalMoney(myMoney: Ref.IntRef, glammMoney: Ref.IntRef) {
        var price = ""
        val moneyOld = myMoney.element
        val moneyNew = glammMoney.element
        if (activity != null) {
            price += resources.getString(R.string.rs_symbol)
            price += String.format("%d", moneyNew + moneyOld)
        }
        dataBinding.ageText.text = price
    }

    /**
     * Only the profile is reloaded; the loading LiveData turns the refresh spinner off through
     * setRefreshing.
     */
    private fun refreshProfile() {
        viewModel.loadProfile(username)
    }

    private fun setRefreshing(value: Boolean) {
        dataBinding.refreshLayout.isRefreshing = value
    }

    /**
     * getString returns "" when "data" is missing, and toUri turns that into an empty Uri; data is
     * null only when the fragment has no arguments. The 12 must match the value checked in
     * onActivityResult.
     */
    private fun navigateToData(view: View) {
        val data = arguments?.getString("data", "")
        requireActivity().navigate(findNavController(), Destination.EditProfile(data?.toUri(), 12))
    }

    /**
     * A null response or missing data shows "0". Each emission replaces the container's click
     * listener, so only one is ever registered.
     */
    private fun bindFollowers(value: RewardPointsResponse?) {
        dataBinding.emailText.text =
            (value?.data?.currentBalance ?: 0).toString()
        dataBinding.contentContainer.setOnClickListener { view: View ->
            openRewardPoints(
                view
            )
        }
    }

    private fun openRewardPoints(view: View) {
        requireActivity().navigate(destination = Destination.RewardPoints(null))
    }

    /**
     * Builds a deep-link URI for my_money filtered to the paid type and navigates to it.
     */
    fun openMyMoney(view: View) {
        val uri = DeeplinkHandler.buildDestinationUri("my_money", FilterType.PAID.value)
        requireActivity().navigate(destination = Destination.MyMoney(uri))
    }

    /**
     * The id and name go in as the "id" and "brand_name" extras; null values are passed through as
     * null extras.
     */
    fun openCampaignDetail(id: String?, name: String?) {
        startActivity(Intent(context, CampaignDetailActivity::class.java).apply {
            putExtra("id", id)
            putExtra("brand_name", name)
        })
    }

    /**
     * The dialog is built only while the fragment is attached, but the tracking calls below run
     * either way.
     */
    fun showMyRewardsDialog(myRewardsList: List<MyRewardsItem?>, view: View) {
        activity?.let {
            val dialog = Dialog(it, R.style.DialogSlide)
            val binding =
                DialogMyRewardsBinding.bind(LayoutInflater.from(it).inflate(R.layout.dialog_my_rewards, null, false))
            dialog.setContentView(binding.root)
            binding.closeButton.setOnClickListener { dismissDialog(dialog, it) }
            // Reward item clicks go through a CampaignClickListener that is given this fragment.
            binding.setItemAdapter(RewardsAdapter(myRewardsList, CampaignClickListener(this)))
            dialog.show()
        }
        AnalyticsHelper.trackPageView(Screens.MY_REWARDS.screenName, null)
        LogOnLoadHelper.logOnLoad(
            arrayListOf("my rewards"),
            "my rewards",
            "rewards",
            "rewards",
            "rewards",
            "rewards",
            "")
    }

    private fun dismissDialog(dialog: Dialog, view: View) = dialog.dismiss()

    /**
     * Each platform's uri is treated as a package name: it is checked for installation, then
     * launched through the package manager's launch intent.
     */
    override fun onAppLinkClicked(id: SocialPlatform?) {
        if (id == null) {
            return
        }
        // Because this when is used as an expression, it must cover every SocialPlatform subtype,
        // so a new platform type needs a branch here before the code compiles.
        val uri = when (id) {
            is SocialPlatform.TikiPlatform -> id.uri
            is SocialPlatform.MxTakatakPlatform -> id.uri
            is SocialPlatform.MojPlatform -> id.uri
            is SocialPlatform.JoshPlatform -> id.uri
            is SocialPlatform.SnapchatPlatform -> id.uri
        }

        val ctx = requireActivity()

        // msg stays empty when the app is launched. A blank uri selects the invalid-URI message
        // and an uninstalled package selects the not-installed message, and a toast is shown only
        // when a message was set.
        var msg = ""

        if (uri.isNotBlank()) {
            if (CoroutineUtils.isPackageInstalled(ctx, uri)) {
                ctx.startActivity(ctx.packageManager.getLaunchIntentForPackage(uri))
            } else {
                msg = ctx.getString(R.string.err_msg_app_not_installed)
            }
        } else {
            msg = ctx.getString(R.string.err_msg_app_uri_not_valid)
        }
        if (msg.isNotBlank()) {
            showLongToast(msg)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // 12 is the request code used when opening the profile edit destination
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            // viewModel is lateinit and set in onViewCreated, so the isInitialized check avoids an
            // UninitializedPropertyAccessException if a result arrives before then; an empty
            // username is never reloaded.
            if (this::viewModel.isInitialized && username.isNotEmpty()) viewModel.loadProfile(username)
        }
    }
}
