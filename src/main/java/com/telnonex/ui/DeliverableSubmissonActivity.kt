/*
 * Lets the user back a campaign deliverable either by picking one of their recent posts for a
 * platform or by pasting a link, and sends it as a new or updated deliverable. PostsViewModel
 * pages posts into postList, which the grid adapter displays and PostSelectionListener changes in
 * place. That listener also writes selectedPost and pageIndex back into this activity and reloads
 * through viewModel. The submit button and the link dialog build the same JSON base and hand the
 * API call to the upload view model, whose completed flag ends the screen with RESULT_OK.
 */
package com.telnonex.ui

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.BaseActivity
import app.ui.binding.DeliverableImagesBinding
import app.ui.binding.DialogSubmitUrlBinding
import app.dialog.ConnectDialog
import app.deliverable.model.RecentPostModel
import app.network.api.ApiServiceProvider
import app.banking.PrefsHolder
import app.account.PostsViewModel
import app.account.CreateDraftViewModel as SubmitContentViewModel
import com.telnonex.TelnonexApplication
import com.telnonex.R
import com.telnonex.adapters.DeliverableImageAdapter
import com.telnonex.adapters.DeliverableImageAdapter.ViewType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class DeliverableSubmissonActivity : BaseActivity() {
    /**
     * Left public because PostSelectionListener reads it to set pageIndex and request the next
     * page.
     */
    val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[PostsViewModel::class.java]
    }

    private lateinit var uploadViewHolder: SubmitContentViewModel

    /**
     * Set by PostSelectionListener when a post tile is tapped; the submit button refuses to send
     * while it is null.
     */
    var selectedPost: RecentPostModel.PostsItem? = null
    lateinit var deliAdapter: DeliverableImageAdapter
    private lateinit var campaignId: String
    private lateinit var contentId: String

    /**
     * Empty or "0" means no deliverable exists yet, so submissions create one; any other value
     * sends an update carrying this id.
     */
    private var deliverableId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: DeliverableImagesBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_deliverable_submission)

        // The lazy viewModel is first read below this call, so it is built after injection has
        // run.
        TelnonexApplication.appComponent.inject(this)

        binding.includedBinding.badgeImage.setOnClickListener {
            onBackPressed()
        }
        binding.includedBinding.cardTitle.text = "Verify Content"
        uploadViewHolder = ViewModelProvider(this).get(SubmitContentViewModel::class.java)
        observeLoading(uploadViewHolder)
        // All three extras are required; the non-null assertions throw if the launching Intent
        // lacks any of them, while "id" below is optional.
        val plateformCode = intent.getStringExtra("plateformCode")!!
        campaignId = intent.getStringExtra("campaignId")!!
        contentId = intent.getStringExtra("contentId")!!
        if (intent.hasExtra("id")) {
            deliverableId = intent.getStringExtra("id")!!
        }
        viewModel.loadRecentPosts(plateformCode)
        binding.refreshLayout.isRefreshing = true
        val postList: ArrayList<RecentPostModel.PostsItem> = arrayListOf()
        // Resets paging to the first page and empties the shared list before reloading, so the new
        // first page is not appended after the old items.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.pageIndex = 0
            postList.clear()
            deliAdapter.notifyDataSetChanged()
            viewModel.loadRecentPosts(plateformCode)
        }
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Screen width minus 32dp, split into three square tiles: a 1080px screen at density 3
        // gives 1080 - 96 = 984, so tiles of 328px.
        val actualSpace =
            displayMetrics.widthPixels - (32 * resources.displayMetrics.density).toInt()

        val itemSize: Int = actualSpace / 3
        val itemParams = RecyclerView.LayoutParams(itemSize, itemSize)

        val space: Int = (4 * resources.displayMetrics.density).toInt()
        // This single LayoutParams object, with 4dp on every side, is handed to the adapter for
        // its items.
        itemParams.setMargins(space, space, space, (4 * resources.displayMetrics.density).toInt())

        deliAdapter = DeliverableImageAdapter(postList, PostSelectionListener(postList, this, plateformCode), itemParams)
        val manager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Loader and load-more rows fill all three columns so they sit on their own line;
            // posts take one column each.
            override fun getSpanSize(position: Int): Int {
                val isFullSpace = when (deliAdapter.getItemViewType(position)) {
                    ViewType.SHOW_LOADER.ordinal, ViewType.LOAD_MORE.ordinal -> true
                    else -> false
                }
                return if (isFullSpace) 3 else 1
            }
        }

        binding.recyclerView.layoutManager = manager

        binding.imageAdapter = deliAdapter
        viewModel.posts.observe(this) { posts ->
            run {
                binding.titleView.visibility = View.VISIBLE
                // A null or empty page only shows a toast and leaves the list as it was; the title
                // view is made visible in both cases, so the link entry stays reachable.
                if (posts != null && posts.isNotEmpty()) {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.buttonView.visibility = View.VISIBLE
                    binding.titleView.visibility = View.VISIBLE
                    // Drops the trailing placeholder from the previous page before appending, so
                    // it never ends up between posts.
                    if (postList.size > 0) {
                        val lastItem = postList.last()
                        if (lastItem.viewType == ViewType.LOAD_MORE || lastItem.viewType == ViewType.SHOW_LOADER) {
                            postList.removeAt(postList.size - 1)
                        }
                    }
                    postList.addAll(posts)
                    // Adds a load-more tile while fewer items are held than pageCount: with
                    // pageCount 25, 20 posts get a 21st tile, and 25 posts get none.
                    if (postList.size < viewModel.pageCount) {
                        postList.add(
                            RecentPostModel.PostsItem(viewType = ViewType.LOAD_MORE)
                        )
                    }
                    deliAdapter.notifyDataSetChanged()
                } else {
                    showToast2("No Post found!")
                }
            }
        }

        viewModel.loading.observe(this) {
            binding.refreshLayout.isRefreshing = it

        }
        binding.buttonView.setOnClickListener {
            if (selectedPost == null) {
                showToast2("Please select post!")
            } else {

                val jsonObject = JSONObject()
                val authToken = PrefsHolder.getString("user_auth_token")

                jsonObject.put("auth_token", authToken)
                jsonObject.put("campaign_id", campaignId)
                jsonObject.put("content_id", contentId)
                // When a selectedPost field is null, JSONObject.put with a null value leaves that
                // key out of the payload.
                jsonObject.put("original_link", selectedPost?.userPostUrl)
                jsonObject.put("media_link", selectedPost?.thumbnailUrl)
                jsonObject.put("caption", selectedPost?.description)
                jsonObject.put("post_id", selectedPost?.postId)
                // Chooses the endpoint: an id such as "12" is added and updateDeliverable is
                // called, while "" or "0" calls createDeliverable with no id.
                if (deliverableId.isNotEmpty() && deliverableId != "0") {
                    jsonObject.put("id", deliverableId)
                    // The payload goes as a UTF-8 application/json body, and the built API call is
                    // handed to requestCreateDraft.
                    uploadViewHolder.requestCreateDraft(
                        ApiServiceProvider.get().updateDeliverable(
                            jsonObject.toString()
                                .toRequestBody("application/json; charset=utf-8".toMediaType())
                        )
                    )
                } else {
                    uploadViewHolder.requestCreateDraft(
                        ApiServiceProvider.get().createDeliverable(
                            jsonObject.toString()
                                .toRequestBody("application/json; charset=utf-8".toMediaType())
                        )
                    )
                }

            }
        }

        // Both submit paths end here: a true value returns RESULT_OK to the caller and closes the
        // screen.
        uploadViewHolder.completed.observe(this) {
            if (it) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        // Tapping the title opens a dialog for submitting a raw post link instead of a picked
        // post.
        binding.titleView.setOnClickListener {
            val dialog = ConnectDialog(this)
            val dialogBinding = DialogSubmitUrlBinding.bind(
                LayoutInflater.from(this).inflate(R.layout.dialog_submit_url, null)
            )
            dialog.setContentView(dialogBinding.root)
            dialogBinding.closeButton.setOnClickListener {
                dialog.dismiss()
            }
            dialogBinding.submitButton.setOnClickListener {

                if (dialogBinding.linkInput.text.toString()
                        .isEmpty()
                ) {
                    showToast2("Please enter link!")
                } else {

                    // This payload carries only the link, without the media link, caption and post
                    // id sent for a picked post; the id rule is the same as for the submit button.
                    val jsonObject = JSONObject()
                    val authToken = PrefsHolder.getString("user_auth_token")
                    jsonObject.put("auth_token", authToken)
                    jsonObject.put("campaign_id", campaignId)
                    jsonObject.put("content_id", contentId)
                    jsonObject.put("original_link", dialogBinding.linkInput.text.toString())
                    if (deliverableId.isNotEmpty() && deliverableId != "0") {
                        jsonObject.put("id", deliverableId)
                        uploadViewHolder.requestCreateDraft(
                            ApiServiceProvider.get().updateDeliverable(
                                jsonObject.toString()
                                    .toRequestBody("application/json; charset=utf-8".toMediaType())
                            )
                        )
                    } else {
                        uploadViewHolder.requestCreateDraft(
                            ApiServiceProvider.get().createDeliverable(
                                jsonObject.toString()
                                    .toRequestBody("application/json; charset=utf-8".toMediaType())
                            )
                        )
                    }
                }
            }
            dialog.show()
        }

    }
}
