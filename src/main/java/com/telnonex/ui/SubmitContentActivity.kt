/*
 * Lets the user choose up to ten media items and write a caption with suggested hashtags, then
 * uploads them as a multipart draft. onCreate reads the campaign, content, info and post type
 * extras and wires up the picker button, the save button and the view model. The post type decides
 * the media source: the system content picker, after a storage permission check, or an album
 * screen answered in onActivityResult with code 2000. Both sources replace imagesList. Saving
 * turns imagesList into form parts and sends either an update or a create request depending on
 * draftId. Picking a hashtag inserts it into the caption and records cursor positions, which
 * onCaptionChanged shifts or drops as the text is edited.
 */
package com.telnonex.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.telnonex.R
import com.telnonex.community.CommunityHelper
import com.telnonex.community.CommunityHelper.HashtagSelector

import app.home.BaseActivity
import app.account.CreateDraftViewModel as SubmitContentViewModel
import app.extensions.showToast
import app.banking.PrefsHolder
import app.campaign.adapter.SelectedImagesAdapter
import app.offers.ui.HashtagAdapter
import app.ui.binding.EditorBinding as ActivitySubmitContentBinding
import app.campaign.media.model.ImageItem
import app.network.api.ApiServiceProvider
import app.profile2.CaptionWatcher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import timber.log.Timber

import java.io.File
import java.util.Locale

@Suppress("DEPRECATION")
class SubmitContentActivity : BaseActivity(), CommunityHelper.HashtagListener {
    private lateinit var dataBinding: ActivitySubmitContentBinding
    private lateinit var draftViewModel: SubmitContentViewModel
    private lateinit var contentId: String
    private lateinit var campaignId: String
    private lateinit var postType: String
    /**
     * Set from the optional "draftId" extra; a non-empty value other than "0" makes saving call
     * updateDraft with a draft_id part instead of createDraft.
     */
    private var draftId: String? = null
    private lateinit var selectedAdapter: SelectedImagesAdapter
    /**
     * Shared by reference with selectedAdapter and read by index in FileResolver; the handlers
     * here clear and refill it in place.
     */
    lateinit var imagesList: ArrayList<ImageItem>
    /**
     * Comma-separated hashtag suggestions from the "info" extra, which may be wrapped in <p> tags.
     */
    private lateinit var infoHashTags: String
    internal val hashtagAdapter: HashtagAdapter by lazy {
        HashtagAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_submit_content)
        draftViewModel = ViewModelProvider(this)[SubmitContentViewModel::class.java]
        observeLoading(draftViewModel)
        dataBinding.headerInclude.badgeImage.setOnClickListener { onBackPressed() }
        dataBinding.headerInclude.cardTitle.text = getString(R.string.submit_content)
        // The !! on these three extras makes onCreate throw if the launching intent omits
        // campaignId, contentId or info; a missing postType becomes empty, which sends the picker
        // button to the album screen.
        campaignId = intent.getStringExtra("campaignId")!!
        contentId = intent.getStringExtra("contentId")!!
        infoHashTags = intent.getStringExtra("info")!!
        postType = intent.getStringExtra("postType") ?: ""
        dataBinding.editorInput.addTextChangedListener(CaptionWatcher(this))
        val texts = infoHashTags
        dataBinding.suggestionList.adapter = hashtagAdapter
        // For example, "<p>#sale, #new</p>" becomes two selectors, "#sale" and "#new".
        updateHashtags(
            texts
                .replace("<p>", "")
                .replace("</p>", "")
                .split(",")
                .map {
                    HashtagSelector(it.trim().trim())
                }
        )
        draftId = if (intent.hasExtra("draftId")) {
            intent.getStringExtra("draftId")
        } else null
        imagesList = ArrayList()
        // The callback gets an adapter position; the item is removed from the shared list before
        // notifyItemRemoved so the adapter sees the new size.
        selectedAdapter = SelectedImagesAdapter(imagesList) {
            imagesList.removeAt(it)
            selectedAdapter.notifyItemRemoved(it)
        }
        dataBinding.setEditorState(selectedAdapter)
        dataBinding.actionBar.setOnClickListener {
            // The type is lowercased, so "POST" or "Video" match as well.
            when (postType.lowercase(Locale.getDefault())) {
                "pre_approved_story_post", "post", "video" -> {
                    try {
                        // Without read permission, read and write are both requested with code
                        // 201, and onRequestPermissionsResult opens the picker once they are
                        // granted; any exception raised here is only printed.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED
                        ) {
                            requestPermissions(
                                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                201
                            )
                        } else {
                            openImagePicker()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else -> {
                    // Started by class name with a limit of 10; its result comes back through
                    // onActivityResult under request code 2000.
                    val intent = Intent().setClassName(this, "com.telnonex.imageselection.activities.AlbumSelectActivity")
                    intent.putExtra("limit", 10)
                    startActivityForResult(intent, 2000)
                }
            }
        }
        // The same post-type test picks the counter label, so the label matches the source the
        // button opens.
        when (postType.lowercase(Locale.getDefault())) {
            "pre_approved_story_post", "post", "video" -> {
                dataBinding.counterText.text = getString(R.string.add_photos_videos)
            }
            else -> {
                dataBinding.counterText.text = getString(R.string.add_photos)
            }
        }
        dataBinding.saveButton.setOnClickListener {
            // Both checks run before loading is raised, so an empty selection or caption only
            // shows a toast.
            if (imagesList.size == 0) {
                showToast("Select image!")
                return@setOnClickListener
            }
            if (dataBinding.editorInput.text.isNullOrEmpty()) {
                showToast("Enter caption!")
                return@setOnClickListener
            }
            // Loading is raised here and cleared in finally once the parts are built, which
            // happens before the request call below.
            draftViewModel.loading.value = true
            lifecycleScope.launch {
                val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                try {
                builder.addFormDataPart(
                    "auth_token",
                    PrefsHolder.get("user_auth_token", "")!!
                )
                builder.addFormDataPart("draft[info]", dataBinding.editorInput.text.toString())
                builder.addFormDataPart("content_id", contentId)
                builder.addFormDataPart("campaign_id", campaignId)

                // Each media item becomes one "draft[media][]" part; items with a URI outside
                // external storage are resolved to a local file first.
                for (index in 0 until imagesList.size) {
                    // Items without a uri are sent from their stored path under their own name and
                    // typed image/jpg.
                    if (imagesList[index].uri != null) {
                        // For external storage documents, the file comes from getActualPath, is
                        // named by its full path and is typed image/jpg.
                        if (imagesList[index].uri.isExternalStorageDocument(this@SubmitContentActivity)) {
                            val file = File(getActualPath(imagesList[index].uri))
                            builder.addFormDataPart(
                                "draft[media][]",
                                file.toString(),
                                file.asRequestBody("image/jpg".toMediaTypeOrNull())
                            )
                        } else {
                            // Resolving the document to a local file touches the disk, so it runs off the main thread
                            val file = withContext(Dispatchers.IO) {
                                FileResolver(this@SubmitContentActivity, index).resolve()
                            }
                            // Other URIs take their MIME type from the content resolver and get a
                            // synthetic name, e.g. index 2 becomes "name2"; if FileResolver
                            // returns null, that item adds no part.
                            file?.let { f ->
                                builder.addFormDataPart(
                                    "draft[media][]",
                                    "name$index",
                                    f.asRequestBody(
                                        contentResolver.getType(imagesList[index].uri!!)?.toMediaTypeOrNull()
                                    )
                                )
                            }
                        }
                    } else {
                        val file = File(imagesList[index].path)

                        builder.addFormDataPart(
                            "draft[media][]",
                            imagesList[index].name,
                            file.asRequestBody("image/jpg".toMediaTypeOrNull())
                        )
                    }
                }
                } finally {
                    draftViewModel.loading.value = false
                }
                // For example, draftId "15" sends updateDraft with draft_id "15", while null,
                // empty or "0" sends createDraft.
                if (!draftId.isNullOrEmpty() && !draftId.equals("0")) {
                    builder.addFormDataPart("draft_id", draftId ?: "")
                    draftViewModel.requestCreateDraft(ApiServiceProvider.apiService.updateDraft(builder.build()))
                } else {
                    draftViewModel.requestCreateDraft(ApiServiceProvider.apiService.createDraft(builder.build()))
                }

            }
        }
        // Only a true value closes the screen, returning RESULT_OK to the caller.
        draftViewModel.completed.observe(this) { created ->
            if (created) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun openImagePicker() {
        val intent = Intent()
        // Asks for images and videos with multiple selection; intent.type holds the first MIME
        // type, and EXTRA_MIME_TYPES widens the choice to both.
        intent.action = Intent.ACTION_GET_CONTENT
        val mimeTypes = arrayOf("image/*", "video/*")
        intent.type = mimeTypes[0]
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        intent.putExtra("limit", 10)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        pickImage.launch(intent)
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            if (it.data?.clipData != null) {
                // More than ten items rejects the whole pick with a toast and leaves the current
                // list as it is; a single pick has no clipData and skips this check.
                if ((it.data?.clipData?.itemCount ?: 0) > 10) {
                    showToast(getString(R.string.media_should_not_be_more_than_10))
                    return@registerForActivityResult
                }
            }

            // The old selection is cleared first, so a new pick replaces it rather than adding to
            // it.
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    imagesList.clear()
                    selectedAdapter.notifyDataSetChanged()
                    handleActivityResult(it)
                }

            }

        }
    }

    private fun handleActivityResult(it: ActivityResult) {
        // A multiple selection arrives in clipData with one URI per item, and a single selection
        // arrives in data; the !! throws if a URI or its resolved path is null.
        if (it.data?.clipData != null) {
            for (position in 0 until (it.data?.clipData?.itemCount ?: 0)) {
                val fileUri = it.data?.clipData?.getItemAt(position)?.uri
                imagesList.add(
                    ImageItem(
                        getString(R.string.media),
                        fileUri!!,
                        getActualPath(fileUri)!!
                    )
                )
            }

        } else {
            val fileUri = it.data?.data
            imagesList.add(
                ImageItem(
                    getString(R.string.media),
                    fileUri!!,
                    getActualPath(fileUri)!!
                )
            )
        }
        selectedAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the adapter's list and redraws it; this runs in onCreate, after caption edits that
     * move positions, and after a hashtag is picked.
     */
    internal fun updateHashtags(list: List<HashtagSelector>) {
        Timber.d("Hashtags-->>> $list")
        hashtagAdapter.hashtags = list
        hashtagAdapter.notifyDataSetChanged()
    }

    // Keeps the stored hashtag positions in step with edits to the caption text.
    fun onCaptionChanged(start: Int, before: Int, count: Int) {
        // start, before and count describe before characters at start being replaced by count new
        // characters.
        val hashtags = hashtagAdapter.hashtags
        if (!hashtags.isNullOrEmpty()) {
            var changed = false
            // An edit that keeps the text length the same, such as replacing one character with
            // another, moves no stored positions.
            if (before != count) {
                for (item in hashtags) {
                    val positions = item.positionMap
                    if (!positions.isNullOrEmpty()) {
                        val iterator = positions.entries.iterator()
                        while (iterator.hasNext()) {
                            val entry = iterator.next()
                            val position = entry.value
                            val hashtagEnd = item.hashTag.length + position
                            val changeEnd = start + count
                            // Positions at or after start shift by count minus before, e.g. 10
                            // becomes 13 when 3 characters are typed at 4. An edit ending past a
                            // tag's first character but before its end, such as one ending at 8
                            // for "#sale" at 5, drops that position.
                            if (start <= position) {
                                entry.setValue(count - before + position)
                                changed = true
                            } else if (changeEnd > position + 1 && changeEnd < hashtagEnd) {
                                iterator.remove()
                                changed = true
                            }
                            if (changed) {
                                Timber.d("Hashtags1-->>> $hashtags")
                            }
                        }
                    }
                }
            }
            // A selected tag left with no positions is unselected before the list is redisplayed.
            if (changed) {
                for (item in hashtags) {
                    if ((item.positionMap?.size ?: 0) == 0 && item.selected) {
                        item.selected = false
                    }
                }
                updateHashtags(hashtags)
            }
        }
    }

    override fun onHashtagSelected(hashtagSelector: HashtagSelector) {
        val hashtags = hashtagAdapter.hashtags
        hashtags?.let {
            for (i in it.indices) {
                val item = it[i]
                if (item.hashTag == hashtagSelector.hashTag) {
                    if (!item.selected) {
                        item.selected = true
                    }
                    // The recorded position is selectionStart plus one, e.g. a cursor at 0 records
                    // 1, and a position already stored for the tag is not added again.
                    val cursorPosition = dataBinding.editorInput.selectionStart + 1
                    Timber.d("Cursor Position $cursorPosition")
                    if (item.positionMap?.values?.contains(cursorPosition) != true) {
                        if (item.positionMap == null) {
                            item.positionMap = HashMap()
                            item.positionMap!!.put(1, cursorPosition)
                        } else {
                            // Keys count from 1, and each new key is the current map size plus
                            // one.
                            var count = item.positionMap!!.keys.size
                            ++count
                            item.positionMap!!.put(count, cursorPosition)
                        }
                    }
                }
            }
        }

        // The tag is padded with spaces and gets exactly one leading '#', e.g. both "sale" and
        // "#sale" give " #sale ".
        val hashTagString = if (hashtagSelector.hashTag.startsWith('#')) {
            " ${hashtagSelector.hashTag} "
        } else {
            " #${hashtagSelector.hashTag} "
        }

        val data = hashTagString
            .replace(
                "<p>", ""
            )
            .replace(
                "</p>", ""
            )

        // Parsed as HTML into styled text; the mode flag exists only from API 24, so older
        // versions use the one-argument call.
        val hashTag = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(data, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(data)
            })

        // With the cursor away from the start, the tag is inserted at the cursor and the cursor
        // moves past it, capped at the text length; at position 0 the tag is appended to the end
        // of the caption instead.
        if (dataBinding.editorInput.selectionStart != 0) {
            val prevCursorPosition = this.dataBinding.editorInput.selectionStart
            dataBinding.editorInput.text.insert(prevCursorPosition, hashTag)

            dataBinding.editorInput.setText(this.dataBinding.editorInput.text)
            dataBinding.editorInput.setSelection(
                if (this.dataBinding.editorInput.text.length >= prevCursorPosition + hashTag.length) prevCursorPosition + hashTag.length else this.dataBinding.editorInput.text.length
            )

        } else {
            val caption = dataBinding.editorInput.text.toString()
            dataBinding.editorInput.setText(caption + hashTag)
            dataBinding.editorInput.setSelection(dataBinding.editorInput.text.toString().length)

        }

        // Redraws the list so selection changes made above become visible.
        updateHashtags(hashtags ?: emptyList())
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The album screen's items replace the list, and each item's path string is parsed as a
        // URI and replaced by its getActualPath result; the !! throws if the "images" extra is
        // missing.
        if (requestCode == 2000) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    imagesList.clear()
                    selectedAdapter.notifyDataSetChanged()
                    val images = data.getParcelableArrayListExtra<ImageItem>("images")!!
                    for (i in images.indices) {
                        imagesList.add(
                            images[i].also { item ->
                                item.path = getActualPath(Uri.parse(item.path))
                            })
                    }
                    selectedAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 201) {
            // Only the first result is checked, which is READ_EXTERNAL_STORAGE because of the
            // order in which the permissions were requested.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission was granted
                openImagePicker()
            }
        }
    }
}
