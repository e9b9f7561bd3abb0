/*
 * Shows the progress of one campaign content item as a list of typed rows, and sends the action
 * button to whichever next step the item's status allows. onCreate reads the campaign and content
 * ids from the intent, wires two view models and observes their LiveData. Each content brief that
 * arrives rebuilds the rows in populateCampaignItems, which also stores campaignStatus and
 * contentDetails for onClick, onValueSelected and onActivityResult to read. Child screens started
 * with requestCode reload the brief on RESULT_OK. An image picked under request 2000 is uploaded
 * as a multipart draft.
 */
package com.telnonex.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import app.home.BaseActivity
import com.telnonex.TelnonexApplication
import com.telnonex.R
import app.campaign.adapter.CampaignListAdapter2
import app.campaign.adapter.ItemPickListener
import com.telnonex.analytics.AnalyticsConstants.Screens
import app.analytics2.AnalyticsHelper
import app.data.campaign.CampaignRepository
import app.ui.binding.SwipeListBindingBase as ActivityCampaignSubmissionBinding
import app.dialog.DialogManager
import app.dialog.LoadingDialog
import app.campaign.media.model.ImageItem
import com.telnonex.listeners.RequestListener
import api.model.Attachment
import api.model.CampaignDetailModel
import app.campaign.model.list.DeliverableItem as CommunityPostItem
import app.deliverable.model.Content
import app.deliverable.model.MediaUrlItem
import app.deliverable.model.PagedListState
import app.deliverable.model.Status2
import app.deliverable.model.SubmissionModel
import app.network.api.ApiServiceProvider
import app.banking.PrefsHolder
import e.o.common.result.Result
import com.telnonex.utils.getFilePath
import app.account.ContentBriefViewModel
import app.account.CreateDraftViewModel as SubmitContentViewModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.Locale
import javax.inject.Inject

/**
 * The activity is handed to CampaignListAdapter2 and receives row picks in onValueSelected. It
 * also listens to the action button through onClick.
 */
class CampaignSubmissionActivity : BaseActivity(), View.OnClickListener,
    ItemPickListener {

    private lateinit var submitContentViewModel: SubmitContentViewModel
    private lateinit var contentViewModel: ContentBriefViewModel
    /**
     * Set in onCreate from the "contentId" extra. Every brief load and every child screen started
     * here uses it.
     */
    private lateinit var contentId: String
    /**
     * Set from the "id" extra. It is sent as campaignId, or as campaign_id, to the child screens.
     */
    private lateinit var campaignId: String
    private lateinit var brandName: String
    private lateinit var campaignTitle: String
    /**
     * Stays null until the first brief arrives. onClick treats null or empty the same as "pending"
     * and refuses to continue.
     */
    private var campaignStatus: String? = null
    /**
     * Set from each brief's content in populateCampaignItems. Click handlers, openGuidelines and
     * handleSubmitResult read it, so they depend on a brief having loaded first.
     */
    private var contentDetails: Content? = null
    @Inject
    lateinit var campaignRepository: CampaignRepository
    /**
     * Shared by every child screen whose RESULT_OK should reload the brief and track the draft
     * status. The image picker uses 2000 so onActivityResult can tell the two apart.
     */
    private val requestCode = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityCampaignSubmissionBinding>(
            this,
            R.layout.activity_campaign_submission
        )
        // Injection runs before any click can happen, so campaignRepository is set by the time
        // onClick passes it to checkPlatform.
        TelnonexApplication.getAppComponent().let {
            it.inject(this)
            binding.toolbar.badgeImage.setOnClickListener { onBackClicked(it) }
            contentViewModel =
                ViewModelProvider(this).get(ContentBriefViewModel::class.java)
            submitContentViewModel =
                ViewModelProvider(this).get(SubmitContentViewModel::class.java)
            observeLoading(submitContentViewModel)


            // The !! makes both "id" and "contentId" required extras. If either is missing,
            // onCreate throws before the list is built.
            campaignId = intent.getStringExtra("id")!!
            contentId = intent.getStringExtra("contentId")!!
            // Brand name and campaign title are optional and default to empty. They only feed
            // status tracking and the load analytics.
            brandName = intent.getStringExtra("brand_name") ?: ""
            campaignTitle = intent.getStringExtra("campaign_title") ?: ""

            (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
            // This is the adapter's backing list. populateCampaignItems clears and refills this
            // same instance and then notifies the adapter, so the same reference must be passed to
            // both.
            val campaignListData: ArrayList<PagedListState> = ArrayList()
            val campaignAdapter =
                CampaignListAdapter2(
                    campaignListData,
                    this
                )
            binding.adapter = campaignAdapter
            // The first load starts before the observers below are registered. LiveData hands its
            // latest value to an observer when it attaches, so an early result still reaches
            // populateCampaignItems.
            contentViewModel.loadContentBrief(campaignId, contentId)
            // Pull to refresh re-requests the same campaign and content pair.
            binding.swipeRefresh.setOnRefreshListener {
                refreshContent()
            }
            // The spinner follows the view model's loading flag. populateCampaignItems also stops
            // it when data arrives.
            contentViewModel.loading.observe(
                this,
                Observer { setRefreshingState(binding, it) })

            binding.actionButton.setOnClickListener(this)
            // Results of creating or updating a draft are routed to handleSubmitResult.
            submitContentViewModel.draftResult.observe(this, Observer {
                handleSubmitResult(it)
            })

            // Every brief emission replaces the whole row list.
            contentViewModel.contentBrief.observe(this, Observer {
                populateCampaignItems(binding, campaignListData, campaignAdapter, it)
            })
            // A true completion reloads the brief so the rows show the new state.
            submitContentViewModel.completed.observe(this, Observer {
                refreshOnSuccess(it)
            })
        }
    }

    /**
     * A false value is ignored and keeps the current rows.
     */
    private fun refreshOnSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            contentViewModel.loadContentBrief(campaignId, contentId)
        }
    }

    /**
     * On SUCCESS, opens the deliverable screen for the current content. If no brief has loaded,
     * nothing opens, and the content's status must be non-null. LOADING and a null result do
     * nothing. ERROR shows the message only when it is not blank.
     */
    private fun handleSubmitResult(result: Result<*>?) {
        when (result?.status) {
            Result.Status.SUCCESS -> {
                contentDetails?.let {
                    openDeliverable(
                        campaignId,
                        contentId,
                        it.platformCode ?: "",
                        it.status!!
                    )
                }
            }
            Result.Status.LOADING, null -> {
            }
            Result.Status.ERROR -> {
                val message = result.message ?: ""
                if (message.isNotBlank()) {
                    showToast2(message)
                }
            }
        }
    }

    // The negative numbers are the item view types of CampaignListAdapter2
    private fun populateCampaignItems(
        binding: ActivityCampaignSubmissionBinding,
        campaignListData: ArrayList<PagedListState>,
        campaignAdapter: CampaignListAdapter2,
        data: SubmissionModel
    ) {
        // Stops the refresh spinner as soon as data arrives, whatever the loading flag says.
        binding.swipeRefresh.isRefreshing = false
        // The visibility set here is overridden just below. For example, campaign status "pending"
        // ends with the button GONE.
        binding.actionButton.visibility = View.VISIBLE
        campaignStatus = data.status

        contentDetails = data.content
        // Only campaign status "accepted" shows the action button. The !! makes a null campaign
        // status throw.
        if (data.status!!.equals("accepted")) {
            binding.actionButton.visibility = View.VISIBLE
        } else {
            binding.actionButton.visibility = View.GONE
        }
        // Strips <p> tags before parsing, so "<p>Reel</p>" becomes "Reel" with no paragraph
        // spacing. API 24 and up use the overload that takes a mode flag, and older devices use
        // the single-argument form.
        binding.toolbar.cardTitle.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    data.content?.contentTitle?.replace(
                        "<p>",
                        ""
                    )?.replace("</p>", ""), Html.FROM_HTML_MODE_LEGACY
                )
                // setting text after format to Html.FROM_HTML_MODE_LEGACY
            } else {
                Html.fromHtml(
                    data.content?.contentTitle?.replace(
                        "<p>",
                        ""
                    )?.replace("</p>", "")
                )
            }
        // Button text comes from the content status title. The send_for_approval background is
        // used only when neither the content status nor the campaign status is "pending". For
        // example, a content status of "pending" gives the grey background.
        if (data.content?.status != null) {
            binding.actionButton.text = data.content?.status?.title
            if (!data.content?.status?.status!!.equals("pending") && !campaignStatus!!.equals("pending")) {
                binding.actionButton.background =
                    ContextCompat.getDrawable(this, R.drawable.send_for_approval_bg)
            } else {
                binding.actionButton.background =
                    ContextCompat.getDrawable(this, R.drawable.grey_rounded_bg)
            }
        }
        // Empties the list and notifies the adapter before rebuilding. A second notify at the end
        // shows the new rows.
        campaignListData.clear()
        campaignAdapter.notifyDataSetChanged()
        // Rows are added in this order: approval step (-3), the optional action date (-5), the
        // greeting, the guidelines, the started marker (-7), then drafts, deliverables and posts.
        // The step!! requires content, status and step to be present.
        val approvalInfo: PagedListState = CampaignDetailModel()
        approvalInfo.viewType = -3
        approvalInfo.step = data.content?.status?.step!!
        campaignListData.add(approvalInfo)
        if (!data.content?.actionDate.isNullOrEmpty()) {
            val approvalDate: PagedListState = CampaignDetailModel()
            approvalDate.viewType = -5
            approvalDate.text = data.content?.actionDate
            campaignListData.add(approvalDate)
        }

        val congratulations: PagedListState = CampaignDetailModel()
        congratulations.viewType = -4
        // The greeting uses the stored user_original_name, which is empty if the preference is
        // absent.
        congratulations.text =
            "Good move, ${PrefsHolder.mSharePref.getString("user_original_name", "")!!}!\nThis campaign is going to be so much fun."
        campaignListData.add(congratulations)

        val guidelines = CampaignDetailModel()
        guidelines.viewType = -4
        guidelines.text =
            "It's time to work on your ${contentDetails?.platformName} ${contentDetails?.contentTitle}.\nOpen up these guidelines to see \nwhat you've got to do and submit here "
        // Tapping the guidelines row opens GuidelinesActivity through a method reference to
        // openGuidelines.
        guidelines.clickListener = View.OnClickListener(::openGuidelines)
        campaignListData.add(guidelines)

        val startedState: PagedListState = CampaignDetailModel()
        startedState.viewType = -7
        startedState.text = "started"
        campaignListData.add(startedState)

        // Drafts are optional. Each draft adds a title (-5), one row per media item (-6) and a
        // remark (-4). A rejected draft also adds its rejection reason. Media, title and remark
        // must be non-null.
        val drafts = data.drafts
        if (drafts != null && drafts.size > 0) {
            for (i in 0 until drafts.size) {
                val mediaList = drafts[i]?.media!!
                val draftTitle: PagedListState = CampaignDetailModel()
                draftTitle.viewType = -5
                draftTitle.text = drafts[i]?.draftTitle!!
                campaignListData.add(draftTitle)
                for (j in 0 until mediaList.size) {
                    // Media items are already PagedListState, so the draft's own objects get
                    // viewType -6 and go into the list directly, with no copy.
                    val mediaItem: PagedListState = mediaList[j]!!
                    mediaItem.viewType = -6
                    campaignListData.add(mediaItem)
                }
                val remark: PagedListState = CampaignDetailModel()
                remark.viewType = -4
                remark.text = drafts[i]?.remark!!
                campaignListData.add(remark)
                if (drafts[i]?.status.equals("rejected")) {
                    val rejectionReason: PagedListState = CampaignDetailModel()
                    rejectionReason.viewType = -4
                    rejectionReason.text = drafts[i]?.rejectionReason!!
                    campaignListData.add(rejectionReason)
                }
            }
        }

        // Unlike drafts, the deliverables list is required (!!). Each deliverable adds a title,
        // its media, an "accepted" marker before the remark when accepted, the remark, and a -11
        // row when pending.
        val submissions = data.deliverables!!
        for (i in 0 until submissions.size) {
            val mediaList = submissions[i]?.media!!
            val submissionTitle: PagedListState = CampaignDetailModel()
            submissionTitle.viewType = -5
            submissionTitle.text = submissions[i]?.title!!
            campaignListData.add(submissionTitle)
            for (j in 0 until mediaList.size) {
                val mediaItem: PagedListState = mediaList[j]!!
                mediaItem.viewType = -6
                campaignListData.add(mediaItem)
            }
            if (submissions[i]?.status.equals("accepted")) {
                val acceptedState: PagedListState = CampaignDetailModel()
                acceptedState.viewType = -7
                acceptedState.text = "accepted"
                campaignListData.add(acceptedState)
            }
            val remark: PagedListState = CampaignDetailModel()
            remark.viewType = -4
            remark.text = submissions[i]!!.remark!!
            campaignListData.add(remark)
            if (submissions[i]?.status.equals("pending")) {
                val pendingState: PagedListState = CampaignDetailModel()
                pendingState.viewType = -11
                campaignListData.add(pendingState)
            }
        }

        // The posts list is also required. Each post adds a title, then either one media row or
        // one community row, then an optional accepted marker and a remark.
        val posts = data.myGlammPosts!!
        for (i in 0 until posts.size) {
            val postTitle: PagedListState = CampaignDetailModel()
            postTitle.viewType = -5
            postTitle.text = posts[i]?.title!!
            campaignListData.add(postTitle)
            if (posts[i]?.mediaUrl != null || posts[i]?.imageUrl != null) {
                val mediaItem = MediaUrlItem()
                // mediaUrl wins over imageUrl. For example, mediaUrl null and imageUrl "x" gives a
                // media row showing "x".
                mediaItem.mediaUrl =
                    if (posts[i]?.mediaUrl != null) posts[i]?.mediaUrl else posts[i]?.imageUrl
                mediaItem.viewType = -6
                campaignListData.add(mediaItem)
            } else if (posts[i]?.communityContent != null) {
                val communityItem = CommunityPostItem(posts[i]?.communityContent)
                // The row type follows the content's postType, not the post's own data: poll gives
                // -9, question -8, community -10, and anything else -100.
                communityItem.viewType = when (data.content?.postType) {
                    "poll" -> -9
                    "question" -> -8
                    "community" -> -10
                    else -> -100
                }
                // Tagged products from the content are attached only when the list is non-empty.
                if (!data.content?.taggedProducts.isNullOrEmpty()) {
                    communityItem.taggedProducts = data.content?.taggedProducts
                }
                campaignListData.add(communityItem)
            }
            if (posts[i]?.status.equals("accepted")) {
                val acceptedState: PagedListState = CampaignDetailModel()
                acceptedState.viewType = -7
                acceptedState.text = "accepted"
                campaignListData.add(acceptedState)
            }
            val remark: PagedListState = CampaignDetailModel()
            remark.viewType = -4
            remark.text = posts[i]!!.remark!!
            campaignListData.add(remark)
            // An action row is added only for platform "myg" with a pending post: poll gives -13,
            // question -14, community -12. For other post types the row is still added, with no
            // viewType set here.
            if (data.content?.platformCode.equals("myg") && posts[i]?.status.equals("pending")) {
                val pendingAction: PagedListState = CampaignDetailModel()
                if (data.content?.postType.equals("poll")) {
                    pendingAction.viewType = -13
                } else if (data.content?.postType.equals("question")) {
                    pendingAction.viewType = -14
                } else if (data.content?.postType.equals("community")) {
                    pendingAction.viewType = -12
                }
                campaignListData.add(pendingAction)
            }
        }
        campaignAdapter.notifyDataSetChanged()
        // Logs the load with the campaign title and the platform name, which is empty when absent.
        contentViewModel.logDeliverableLoad(campaignTitle, contentDetails?.platformName ?: "")
    }

    /**
     * Null content fields go into the intent as null extras. Attachments are added only when the
     * list is non-empty.
     */
    private fun openGuidelines(view: View?) {
        val guidelineIntent = Intent(this@CampaignSubmissionActivity, GuidelinesActivity::class.java)
            .putExtra("medium", contentDetails?.platformName)
            .putExtra("brief", contentDetails?.description)
            .putExtra("caption", contentDetails?.title)
            .putExtra("hashtag", contentDetails?.hashtags)
        if (contentDetails?.attachments != null && contentDetails?.attachments!!.isNotEmpty()) {
            // Copies attachments into an ArrayList so they travel as one extra. Each element must
            // be non-null because of the !!.
            val list = arrayListOf<Attachment>()
            contentDetails!!.attachments!!.forEach {
                list.add(it!!)
            }
            guidelineIntent.putExtra("attachment", list)
        }
        startActivity(guidelineIntent)
    }

    /**
     * The screen starts for a result under requestCode, so its RESULT_OK reloads the brief. The
     * status id is added only when non-null.
     */
    private fun openDeliverable(
        campaignId: String,
        contentId: String,
        plateformCode: String,
        status: Status2
    ) {
        val intent = Intent(this@CampaignSubmissionActivity, DeliverableSubmissonActivity::class.java)
        intent.putExtra("campaignId", campaignId)
            .putExtra("contentId", contentId)
            .putExtra("plateformCode", plateformCode)
        if (status.id != null) {
            intent.putExtra("id", status.id!!)
        }
        startActivityForResult(intent, requestCode)
    }


    /**
     * Mirrors the view model's loading flag onto the swipe spinner.
     */
    private fun setRefreshingState(
        binding: ActivityCampaignSubmissionBinding,
        it: Boolean
    ) {
        binding.swipeRefresh.isRefreshing = it
    }

    private fun refreshContent() {
        contentViewModel.loadContentBrief(campaignId, contentId)
    }

    /**
     * contentId comes from the field, not a parameter. draftId is sent only when id is non-blank,
     * so an empty status id starts a new draft.
     */
    fun openSubmitContent(campaignId: String, hashTags: String, id: String, postType: String) {
        val intent = Intent(this@CampaignSubmissionActivity, SubmitContentActivity::class.java)
            .putExtra("campaignId", campaignId)
            .putExtra("contentId", contentId)
            .putExtra("info", hashTags)
        if (id.isNotBlank()) {
            intent.putExtra("draftId", id)
        }

        intent.putExtra("postType", postType)
        startActivityForResult(intent, requestCode)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * "draft" opens the submit screen with the content status id as the draft id. The three
     * community types open the deliverable screen, and the !! there requires a loaded brief. Any
     * other type does nothing.
     */
    override fun onValueSelected(type: String) {

        when (type) {
            "draft" -> {
                openSubmitContent(
                    campaignId,
                    contentDetails?.hashtags ?: "",
                    contentDetails?.status?.id ?: "",
                    contentDetails?.postType ?: ""
                )
            }
            "community", // Select the community post
            "question",
            "poll" -> {
                // Create new community or question post


                var intent =
                    Intent().setClassName(this@CampaignSubmissionActivity, "com.telnonex.ui.telnonex2.MyGlammDeliverableActivity")
                intent.putExtra("campaign_id", campaignId)
                    .putExtra("content_id", contentId)
                    .putExtra("post_type", contentDetails!!.postType)

                // Hashtags and tagged products are sent only for community posts, and products
                // only when non-empty.
                if (contentDetails?.postType == "community") {

                    intent.putExtra("required_hashtags", contentDetails?.hashtags)
                    if (contentDetails?.taggedProducts != null && contentDetails?.taggedProducts!!.isNotEmpty()) {

                        intent.putParcelableArrayListExtra(
                            "tagged_products",
                            contentDetails!!.taggedProducts
                        )
                    }

                }
                startActivityForResult(intent, requestCode)

            }
        }
    }
    /**
     * Request 10 with RESULT_OK reloads the brief and tracks "Submitted" with the stored user_id.
     * Request 2000 with data uploads the first picked image. Any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            contentViewModel.loadContentBrief(campaignId, contentId)
            submitContentViewModel.trackDraftStatus(
                campaignId,
                brandName,
                campaignTitle,
                PrefsHolder.mSharePref.getString("user_id", "")!!,
                "Submitted"
            )
        } else if (resultCode == Activity.RESULT_OK && data != null && requestCode == 2000) {
            // the picker returns a list even though only one image is selected
            val images = data.getParcelableArrayListExtra<ImageItem>("images")

            // avatar holds the stored user_auth_token as a text part, not an image.
            val avatar = PrefsHolder.mSharePref.getString("user_auth_token", "")!!
                .toRequestBody("multipart/form-data".toMediaTypeOrNull())
            // contentId is sent as journeyId and campaignId as workflowId, each as a form-data
            // text part.
            val journeyId = contentId.toRequestBody("multipart/form-data".toMediaTypeOrNull())
            val workflowId = campaignId.toRequestBody("multipart/form-data".toMediaTypeOrNull())

            // Only the first image is used. A null or empty list passes an empty path on to
            // getFilePath.
            val uri = (images?.firstOrNull()?.path ?: "").toUri()
            val file = File(getFilePath(this, uri))
            val fileRequest = file.asRequestBody("image/jpg".toMediaTypeOrNull())

            // The file is sent under the part name "media" with a fixed file name and an image/jpg
            // type.
            val media = MultipartBody.Part.createFormData("media", "identity_file.jpg", fileRequest)
            // A missing or "0" status id creates a draft, and any other id updates one. Both calls
            // send the same four parts.
            if (contentDetails?.status?.id.isNullOrEmpty() || contentDetails?.status?.id.equals("0")) {
                submitContentViewModel.requestCreateDraft(
                    ApiServiceProvider.getService().createDraftForPreAproved(
                        media,
                        avatar,
                        journeyId,
                        workflowId
                    )
                )
            } else {
                submitContentViewModel.requestCreateDraft(
                    ApiServiceProvider.getService().updateDraftForPreAproved(
                        media,
                        avatar,
                        journeyId,
                        workflowId
                    )
                )
            }
        }
    }

    /**
     * Checks run in order: the campaign must be accepted (non-empty and not "pending"), and
     * content status, step and status must all be present, or the tap does nothing. After that,
     * the step decides the action.
     */
    override fun onClick(p0: View?) {
        if (campaignStatus.isNullOrEmpty() || campaignStatus.equals("pending")) {
            showToast2("Please accept campaign!")
        } else if (contentDetails?.status == null || contentDetails?.status?.step == null || contentDetails?.status?.status == null) {
            // No operation
        } else {
            val status = contentDetails!!.status!!
            // For example, step 2 with status "rejected" opens the submit screen. Step 1 with
            // status "pending" matches no branch below, so nothing happens.
            if (status.step!! < 3 && !status.status.equals("pending")) {
                openSubmitContent(
                    campaignId,
                    contentDetails?.hashtags ?: "",
                    status.id ?: "",
                    contentDetails?.postType ?: ""
                )
            } else if (status.step == 3) {
                // A new LoadingDialog replaces the shared one on each tap, so the isShowing check
                // below always sees a fresh dialog. The dialog is dismissed whatever
                // checkAlreadyUploaded reports; only success reloads the brief.
                DialogManager.loadingDialog = LoadingDialog(this)
                if (DialogManager.loadingDialog != null && !DialogManager.loadingDialog!!.isShowing) {
                    DialogManager.loadingDialog!!.show()
                }
                // checkAlreadyUploaded reports through the callback, which dismisses the dialog
                // and reloads only on success.
                contentViewModel.checkAlreadyUploaded(contentId, object : RequestListener {
                    override fun onResult(isSuccess: Boolean) {
                        if (DialogManager.loadingDialog != null && DialogManager.loadingDialog!!.isShowing) {
                            DialogManager.loadingDialog!!.dismiss()
                        }
                        if (isSuccess) {
                            contentViewModel.loadContentBrief(campaignId, contentId)
                        }
                    }
                })
            } else if (status.step == 4 || (status.step == 5 && !status.status.equals("pending"))) {
                val postType = contentDetails?.postType?.lowercase(Locale.getDefault())
                // Story and insight post types skip the platform checks and open the album picker
                // for one image. That result comes back under 2000.
                if (postType == "pre_approved_story_post" || postType == "insights" || postType == "approved_story_post") {
                    val intent = Intent().setClassName(this, "com.telnonex.imageselection.activities.AlbumSelectActivity")
                    intent.putExtra("limit", 1)
                    startActivityForResult(intent, 2000)
                    return
                }
                // The code is lowercased first, so "IG" matches the instagram branch. Each
                // platform needs its stored account preference to be non-empty. Otherwise the user
                // gets a toast and the social media edit screen. Unknown codes do nothing.
                val platformCode = contentDetails!!.platformCode?.lowercase(Locale.getDefault())
                if (platformCode != null) {
                    when (platformCode) {
                        "fb_page" -> {
                            if (PrefsHolder.mSharePref.getString("fb_page_user", "")?.isNotEmpty() == true) {
                                openDeliverable(campaignId, contentId, contentDetails!!.platformCode!!, status)
                            } else {
                                showToast2(getString(R.string.please_add_fb_page))
                                startActivity(Intent().setClassName(this, "com.telnonex.ui.SocialMediaEditActivity"))
                            }
                        }
                        "instagram", "ig" -> {
                            // Instagram does not open the deliverable screen here. It calls
                            // checkPlatform with the injected repository instead.
                            if (PrefsHolder.mSharePref.getString("insta_user", "")?.isNotEmpty() == true) {
                                submitContentViewModel.checkPlatform(
                                    campaignRepository,
                                    contentDetails?.platformCode!!
                                )
                            } else {
                                showToast2(getString(R.string.please_add_instagram_account))
                                startActivity(Intent().setClassName(this, "com.telnonex.ui.SocialMediaEditActivity"))
                            }
                        }
                        "facebook", "fb" -> {
                            if (PrefsHolder.mSharePref.getString("fb_user", "")?.isNotEmpty() == true) {
                                openDeliverable(campaignId, contentId, contentDetails!!.platformCode!!, status)
                            } else {
                                showToast2(getString(R.string.please_add_facebook_acc))
                                startActivity(Intent().setClassName(this, "com.telnonex.ui.SocialMediaEditActivity"))
                            }
                        }
                        "instagram business", "igb" -> {
                            if (PrefsHolder.mSharePref.getString("insta_user_busness", "")?.isNotEmpty() == true) {
                                openDeliverable(campaignId, contentId, contentDetails!!.platformCode!!, status)
                            } else {
                                showToast2(getString(R.string.please_add_instagram_business_account))
                                startActivity(Intent().setClassName(this, "com.telnonex.ui.SocialMediaEditActivity"))
                            }
                        }
                        "twitter", "tw" -> {
                            if (PrefsHolder.mSharePref.getString("twitter_user", "")?.isNotEmpty() == true) {
                                openDeliverable(campaignId, contentId, contentDetails!!.platformCode!!, status)
                            } else {
                                showToast2(getString(R.string.please_add_your_twitter_acc))
                                startActivity(Intent().setClassName(this, "com.telnonex.ui.SocialMediaEditActivity"))
                            }
                        }
                        "youtube", "yt" -> {
                            if (PrefsHolder.mSharePref.getString("yt_user", "")?.isNotEmpty() == true) {
                                openDeliverable(campaignId, contentId, contentDetails!!.platformCode!!, status)
                            } else {
                                showToast2(getString(R.string.please_add_your_youtube_acc))
                                startActivity(Intent().setClassName(this, "com.telnonex.ui.SocialMediaEditActivity"))
                            }
                        }
                        "myg" -> {
                            // Builds the same extras as the community branch of onValueSelected,
                            // so both paths reach the deliverable screen alike.
                            val intent = Intent().setClassName(this, "com.telnonex.ui.telnonex2.MyGlammDeliverableActivity")
                            intent.putExtra("campaign_id", campaignId)
                            intent.putExtra("content_id", contentId)
                            intent.putExtra("post_type", contentDetails!!.postType)
                            if (contentDetails?.postType == "community") {
                                intent.putExtra("required_hashtags", contentDetails?.hashtags)
                                if (contentDetails?.taggedProducts != null && contentDetails?.taggedProducts!!.isNotEmpty()) {
                                    intent.putParcelableArrayListExtra(
                                        "tagged_products",
                                        contentDetails!!.taggedProducts
                                    )
                                }
                            }
                            startActivityForResult(intent, requestCode)
                        }
                    }
                } else {
                    // A null platform code sends the user straight to the social media edit
                    // screen, with no toast.
                    startActivity(Intent().setClassName(this, "com.telnonex.ui.SocialMediaEditActivity"))
                }
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // Tracks the screen each time the activity becomes visible, including on return from child
        // screens.
        AnalyticsHelper.trackScreen(Screens.CAMPAIGN_DELIVERABLE)
    }
}
