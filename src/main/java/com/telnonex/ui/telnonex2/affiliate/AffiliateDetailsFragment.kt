/*
 * Shows one affiliate campaign. The campaign comes either as a full object in the navigation
 * arguments or is loaded through the view model by id. Whichever way it arrives, it goes through
 * showCampaign, which fills the banner, texts and image list, builds the shareable affiliate link
 * and wires the copy buttons. Failed or empty loads switch to an empty state whose button, like
 * the toolbar back icon, leads to the affiliate program screen. The image adapter calls back into
 * openImage and downloadImage, and downloads pass through an EasyPermissions storage check before
 * the file is saved.
 */
package com.telnonex.ui.telnonex2.affiliate

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.telnonex.HomeBaseActivity
import com.telnonex.TelnonexApplication
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants.Screens
import com.telnonex.models.telnonex2.affiliate.CampaignsItem
import com.telnonex.ui.VideoPlayerActivity
import com.telnonex.ui.telnonex2.ImageCarouselActivity

import app.home.BaseFragment
import app.home.ViewIds.btnEmptyCTA
import app.home.ViewIds.emptyState
import app.home.ViewIds.flCopyDescription
import app.home.ViewIds.groupCampaignImages
import app.home.ViewIds.ivAffiliateBanner
import app.home.ViewIds.ivCopyLink
import app.home.ViewIds.nsvLayout
import app.home.ViewIds.progressBar
import app.home.ViewIds.rvCampaignImages
import app.home.ViewIds.tvCampaignDesc
import app.home.ViewIds.tvCampaignTitle
import app.home.ViewIds.tvEmptySubTitle
import app.home.ViewIds.tvEmptyTitle
import app.home.ViewIds.tvRecommendedTxt
import app.home.ViewIds.txtCampaignUrl
import affiliate.payment.ui.AffiliateDetailsFragmentArgs
import app.analytics2.AnalyticsHelper
import e.o.common.result.Result
import e.o.common.result.Result.Status
import app.config.RemoteConfigManager
import affiliate.dashboard.CampaignImages
import app.affiliate.CampaignImageListener
import app.affiliate.CampaignImagesAdapter
import affiliate.viewmodels.AffiliateDetailsViewModel
import app.ui.decoration.DividerItemDecoration
import app.extensions.toAffiliateLink
import com.telnonex.ui.telnonex2.masterclass.toHtml
import affiliate.payment.ui.saveCampaignImage
import affiliate.viewmodels.getAffiliateDetails

import kotlinx.coroutines.launch

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class AffiliateDetailsFragment :
    BaseFragment(R.layout.fragment_affiliate_details),
    CampaignImageListener {

    /**
     * Lazy so the provider is built only on first use in onCreate, after onAttach has assigned
     * viewModelFactory.
     */
    private val detailsViewModel: AffiliateDetailsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[AffiliateDetailsViewModel::class.java]
    }
    /**
     * Holds the image picked in downloadImage, because the permission callback takes no argument
     * and must find out what to save; it is not cleared after saving.
     */
    var selectedImage: CampaignImages? = null
    /**
     * Holds the navigation arguments, which carry either a full campaign or only a campaign id.
     */
    private val affiliateViewModel: AffiliateDetailsFragmentArgs by navArgs()
    /**
     * Supplies the deep-link query and UTM values that showCampaign passes to toAffiliateLink;
     * assigned in onAttach.
     */
    lateinit var firebaseRemoteConfig: RemoteConfigManager

    /**
     * A single adapter per fragment, with this fragment as the listener for openImage and
     * downloadImage.
     */
    private val imagesAdapter: CampaignImagesAdapter by lazy {
        CampaignImagesAdapter(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Every dependency is pulled here, so it is ready before onCreate and onViewCreated use
        // the view model, preferences or config.
        val appComponent = TelnonexApplication.getAppComponent()
        telnonexPreference = appComponent.newSession()
        viewModelFactory = appComponent.viewModelFactoryProvider.get()
        firebaseRemoteConfig = appComponent.remoteConfigProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance rather than per view creation; a null or blank id starts
        // no request.
        affiliateViewModel.campaignId?.let { campaignId ->
            if (campaignId.isNotBlank()) {
                detailsViewModel.getAffiliateDetails(campaignId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = affiliateViewModel.campaigns
        // The view model is observed only when no full campaign was passed, even if onCreate
        // already started a fetch. The view lifecycle owner drops the observer when the view is
        // destroyed.
        if (args == null) {
            detailsViewModel.affiliateDetails.observe(viewLifecycleOwner, this::onDetailsStateChanged)
        } else {
            showCampaign(args)
        }
        AnalyticsHelper.trackPageView(Screens.AFFILIATE_ACTIVITY.screenName, null)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands results to EasyPermissions, which then re-invokes the method annotated with the
        // matching request code if the permission was granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * A successful result with null data gets the same empty state as an error.
     */
    private fun onDetailsStateChanged(result: Result<CampaignsItem?>) {
        when (result.status) {
            Status.SUCCESS -> {
                hideProgressBar()
                result.data?.let {
                    showCampaign(it)
                } ?: run { showEmptyState() }
            }
            Status.ERROR -> {
                hideProgressBar()
                showEmptyState()
            }
            Status.LOADING -> {
                view?.findViewById<View>(progressBar)?.isVisible = true
            }
        }
    }

    private fun hideProgressBar() {
        view?.findViewById<View>(progressBar)?.isVisible = false
    }

    /**
     * Every field is read null-safely, so a null campaign leaves texts null or empty and gives the
     * toolbar an empty title.
     */
    private fun showCampaign(args: CampaignsItem?) {
        context?.let { ctx ->
            view?.findViewById<ImageView>(ivAffiliateBanner)?.let { image ->
                Glide.with(ctx)
                    .load(args?.imageUrl)
                    .into(image)
            }
        }
        view?.findViewById<TextView>(tvCampaignTitle)?.text = args?.title
        // A null description becomes an empty string before HTML conversion.
        view?.findViewById<TextView>(tvCampaignDesc)?.text = args?.description.orEmpty().toHtml()
        view?.findViewById<TextView>(txtCampaignUrl)?.text = args?.targetUrl

        view?.findViewById<TextView>(tvRecommendedTxt)?.text =
            args?.recommendedText.orEmpty().toHtml()

        // With images, the adapter is attached and the list is submitted; with a null or empty
        // list, the whole image group is hidden instead.
        if (!args?.campaignImages.isNullOrEmpty()) {
            val images = args?.campaignImages ?: listOf()
            view?.findViewById<RecyclerView>(rvCampaignImages)?.let { recyclerView ->
                recyclerView.adapter = imagesAdapter
                //set divider
                val dividerDrawable = ContextCompat.getDrawable(
                    recyclerView.context, R.drawable.divider_ice_blue_light_1dp
                )
                recyclerView.addItemDecoration(
                    DividerItemDecoration(dividerDrawable!!)
                )
            }
            imagesAdapter.submitList(images)
        } else {
            view?.findViewById<Group>(groupCampaignImages)!!.isVisible = false
        }
        val title = args?.title
        setPromotionToolbar(title ?: "")
        // Built once per showCampaign call; a null targetUrl gives an empty link. The reference
        // code comes from preferences under "referenceCode" and falls back to an empty string.
        val deepLink = args?.targetUrl?.let {
            it.toAffiliateLink(
                (telnonexPreference.getString(
                    "referenceCode", ""
                ) ?: ""),
                firebaseRemoteConfig.deepLinkReferQuery,
                firebaseRemoteConfig.urlUtmTracking
            )
        } ?: ""
        // Copies the link, a newline, then the recommended text as currently displayed, read at
        // click time; for example link L and text Hi give "L\nHi".
        view?.findViewById<FrameLayout>(flCopyDescription)?.setOnClickListener {
            copyToClipboard(
                "$deepLink\n" + (view?.findViewById<TextView>(tvRecommendedTxt)?.text?.toString()
                    ?: "")
            )
        }
        // Copies only the link, which is an empty string when the campaign had no target URL.
        view?.findViewById<ImageView>(ivCopyLink)?.setOnClickListener {
            copyToClipboard(deepLink)
        }
    }

    /**
     * Hides the scrolling content, shows the empty view with a button to the affiliate program,
     * and sets a generic promotion title.
     */
    private fun showEmptyState() {
        view?.findViewById<NestedScrollView>(nsvLayout)?.isVisible = false
        view?.findViewById<View>(emptyState)?.isVisible = true
        view?.findViewById<TextView>(tvEmptyTitle)?.text =
            getString(R.string.affiliate_details_empty_title)
        view?.findViewById<TextView>(tvEmptySubTitle)?.text =
            getString(R.string.affiliate_details_empty_subtitle)
        view?.findViewById<TextView>(btnEmptyCTA)?.apply {
            isVisible = true
            text = getString(R.string.goto_affiliate)
            setOnClickListener { moveToAffiliateProgram() }
        }
        setPromotionToolbar(getString(R.string.promotion_label))
    }

    /**
     * The title is set only when the host is a HomeBaseActivity. The navigation icon's click is
     * replaced, so back goes to the affiliate program instead of the default up action.
     */
    fun setPromotionToolbar(title: String?) {
        (requireActivity() as? HomeBaseActivity)?.supportActionBar?.title = title
        setToolbarHidden(false)
        styleToolbar(R.color.white, R.drawable.ic_back_button_16x13dp)
        requireActivity().findViewById<Toolbar>(R.id.toolbar)?.let {
            it.setNavigationOnClickListener {
                moveToAffiliateProgram()
            }
        }
    }

    private fun copyToClipboard(url: String) {
        context?.let {
            // The clip label is a fixed string, and a toast confirms every copy; with no context,
            // nothing is copied.
            val clipboard = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("label", url)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(it, "Copied Successfully", Toast.LENGTH_SHORT).show()
        }
    }

    private fun moveToAffiliateProgram() {
        // Navigation waits until the fragment is resumed. popUpTo with inclusive false clears the
        // back stack above affiliateProgramFragment and keeps that screen itself.
        lifecycleScope.launchWhenResumed {
            findNavController().navigate(
                R.id.moveToAffiliateProgram, null,
                navOptions {
                    popUpTo(R.id.affiliateProgramFragment) {
                        inclusive = false
                    }
                })
        }
    }

    override fun openImage(campaignImage: CampaignImages) {
        // Any mediaType other than exactly "image", null included, is opened in the video player.
        val mediaType = campaignImage.mediaType == "image"
        // A missing URL is passed on as an empty string.
        val url = campaignImage.url ?: ""

        if (mediaType) {
            AnalyticsHelper.trackPageView(Screens.AFFILIATE_IMAGE_PREVIEW.screenName, null)
            context?.let {
                startActivity(ImageCarouselActivity.createIntent(it, url))
            }
        } else {
            AnalyticsHelper.trackPageView(Screens.AFFILIATE_VIDEO_PREVIEW.screenName, null)
            context?.let {
                val videoPlayerIntent = Intent(
                    it,
                    VideoPlayerActivity::class.java
                )
                startActivity(
                    videoPlayerIntent.putExtra(
                        "url", url
                    )
                )
            }
        }
    }

    override fun downloadImage(campaignImage: CampaignImages) {
        // The image must be stored before the permission check, since a grant later re-enters
        // onPermissionsGrantedSaveFile without arguments.
        selectedImage = campaignImage
        onPermissionsGrantedSaveFile()
    }

    // Called again by EasyPermissions once the storage permission has been granted
    @AfterPermissionGranted(REQUEST_EXTERNAL_STORAGE_CODE)
    private fun onPermissionsGrantedSaveFile() {
        // With the permission held, the save runs in lifecycleScope and is cancelled if the
        // fragment is destroyed. Otherwise a request is shown with a rationale; a grant brings the
        // code back here with the stored selectedImage. With no context, nothing happens.
        context?.let {
            if (EasyPermissions.hasPermissions(it, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                lifecycleScope.launch {
                    saveCampaignImage(selectedImage)
                }
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.require_storage_permission_rationale),
                    REQUEST_EXTERNAL_STORAGE_CODE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }

    companion object {
        const val REQUEST_EXTERNAL_STORAGE_CODE = 1001
    }
}
