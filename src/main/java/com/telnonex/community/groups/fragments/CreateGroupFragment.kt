/*
 * Runs a screen that creates a community group, or loads an existing group and updates it when a
 * group id comes in through the navigation arguments. onViewCreated picks the mode, wires the
 * click listeners, and observes groupEditViewModel's group data, which onGroupStateChanged uses to
 * fill the form. The avatar path runs from the permission request (code 201) to the gallery (200),
 * a size check, the cropper (203), and finally selectedImageUri plus a preview. The submit button
 * gets a CreateGroupClickListener built with this fragment. handleCreateResult and
 * handleUpdateResult take a Pair whose second value is a status message and whose first value is
 * the group, then use the activity-scoped CommunityViewModel to share the saved group before
 * leaving.
 */
package com.telnonex.community.groups.fragments

import android.Manifest
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions

import com.bumptech.glide.Glide
import com.telnonex.analytics.AnalyticsConstants.Screens
import com.telnonex.cropper.CropImageView
import com.telnonex.ui.telnonex2.ImageCropperActivity

import app.core.utils.ext.fileSizeInMb
import app.core.utils.ext.isValidImage
import app.extensions.showToast
import app.home.ShareSheetBase
import app.home.ViewIds
import app.analytics2.AnalyticsHelper
import app.logtag.home.HomeLogTag
import app.banking.PermissionUtils
import e.o.common.result.Result
import com.telnonex.cropper.CropImageOptions
import app.community.viewmodels.CommunityViewModel
import app.groups.ui.CreateGroupClickListener
import app.groups.ui.CreateGroupFragmentArgs
import community.groups.viewmodel.CreateGroupViewModel
import community.groups.viewmodel.GroupDetailsViewModel

import im.getsocial.sdk.communities.Group

import java.io.IOException

class CreateGroupFragment : ShareSheetBase() {

    /**
     * Scoped to this fragment and built lazily, so viewModelFactory is not touched until the first
     * access.
     */
    internal val createGroupViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CreateGroupViewModel::class.java)
    }
    private val groupEditViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(GroupDetailsViewModel::class.java)
    }
    /**
     * Scoped to the activity, so other fragments in it get the same CommunityViewModel. If the
     * fragment is detached on first access, lazy caches the null result for the rest of the
     * fragment's life, and every later call is skipped.
     */
    private val sharedViewModel by lazy {
        activity?.let { ViewModelProvider(it, viewModelFactory).get(CommunityViewModel::class.java) }
    }
    /**
     * A null or blank groupId means create mode, and any other value means edit mode.
     */
    internal val argsViewModel: CreateGroupFragmentArgs by navArgs()
    /**
     * Stays empty in create mode and is filled only when a loaded group arrives in
     * onGroupStateChanged.
     */
    internal var currentAvatarUrl = ""
    /**
     * Set only by a crop result that returns a non-empty IMAGE_URI extra.
     */
    internal var selectedImageUri: Uri? = null
    /**
     * Set in onViewCreated before anything reads it. startImageCrop uses it to choose which crop
     * screen to track.
     */
    private var isEditMode = false

    fun hideKeyboardFor(fragment: CreateGroupFragment) {
        fragment.hideKeyboard()
    }


    /**
     * Hides the progress bar and toasts the message, using an empty toast when there is none.
     * Success is detected only by the exact text "Group Created". On success, a null group returns
     * early before anything is logged, so that case is logged neither as success nor as failure.
     */
    internal fun handleCreateResult(data: Pair<*, *>?) {
        view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.visibility = View.GONE

        showLongToast(data?.second as String? ?: "")

        if (data?.second == "Group Created") {
            val group = data.first as Group? ?: return
            createGroupViewModel.logCreateGroupResult(true)

            context?.let {
                sharedViewModel?.shareGroup(
                    it,
                    group
                )
            }
            sharedViewModel?.setLoading(true)

            // The bundle's groupId value is the trimmed text of the name field, or empty if the
            // view is gone. popUpTo with inclusive false removes every screen above groupsFragment
            // but keeps that screen, so Back from the details screen lands on the groups list.
            findNavController().navigate(
                com.telnonex.R.id.action_createGroupFragment_to_groupDetailsFragment,
                bundleOf(
                    "groupId" to (view?.findViewById<EditText>(ViewIds.et_group_name)?.text?.toString()?.trim()
                        ?: "")
                ),
                navOptions {
                    popUpTo(com.telnonex.R.id.groupsFragment) {
                        inclusive = false
                    }
                }
            )
        } else {
            createGroupViewModel.logCreateGroupResult(false)
        }
    }

    /**
     * Requests storage permission with code 201 if read access is missing, and the answer arrives
     * in onRequestPermissionsResult. If read access is already granted, it opens the gallery with
     * code 200, which is handled in onActivityResult. Any exception is printed and swallowed, so a
     * failed tap does nothing visible.
     */
    fun onPickImageClicked(view: View) {
        context?.let {
            try {
                if (ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) { // Requesting the permission
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), 201
                    )
                } else { // Already permission granted
                    PermissionUtils.openGallery(this, 200)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Before each submit: nothing to reset on this screen beyond what the submit sets. */
    internal fun onRetry() {
        hideKeyboard()
    }

    private fun onPublicCardClicked(view: View) {
        this.view?.findViewById<RadioButton>(ViewIds.rb_public)?.isChecked = true
    }

    private fun onPrivateCardClicked(view: View) {
        this.view?.findViewById<RadioButton>(ViewIds.rb_private)?.isChecked = true
    }

    /**
     * Keeps the two radio buttons exclusive: when public becomes checked, private is cleared.
     * Clearing private fires onPrivateCheckedChanged, but that listener acts only when private is
     * checked, so the callbacks do not loop.
     */
    private fun onPublicCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView?.id == com.telnonex.R.id.rb_public) {
            if (requireView().findViewById<RadioButton>(ViewIds.rb_public)!!.isChecked) {
                requireView().findViewById<RadioButton>(ViewIds.rb_public)!!.isChecked = true
                requireView().findViewById<RadioButton>(ViewIds.rb_private)!!.isChecked = false
            }
        }
    }

    /**
     * Mirror of onPublicCheckedChanged: checking private clears public, and the listener it
     * triggers on public does nothing because public is unchecked.
     */
    private fun onPrivateCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView?.id == com.telnonex.R.id.rb_private) {
            if (requireView().findViewById<RadioButton>(ViewIds.rb_private)!!.isChecked) {
                requireView().findViewById<RadioButton>(ViewIds.rb_public)!!.isChecked = false
                requireView().findViewById<RadioButton>(ViewIds.rb_private)!!.isChecked = true
            }
        }
    }

    /**
     * SUCCESS fills the form from the loaded group and disables the name field. A null data value
     * returns after only hiding the progress bar. ERROR hides the bar and toasts the message, and
     * LOADING shows the bar.
     */
    private fun onGroupStateChanged(resource: Result<*>) {
        when (resource.status) {
            Result.Status.SUCCESS -> {
                view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.visibility = View.GONE

                val group = resource.data as Group? ?: return

                view?.findViewById<EditText>(ViewIds.et_group_name)?.apply {
                    isEnabled = false
                    setText(group.getTitle() ?: "")
                }

                context?.let {
                    Glide.with(it)
                        .load(group.getAvatarUrl())
                        .into(requireView().findViewById<ImageView>(ViewIds.civ_group_image)!!)
                }

                view?.findViewById<EditText>(ViewIds.et_group_desc)?.setText(group.getDescription() ?: "")

                // Privacy falls back to public when settings are missing. For example, null
                // settings give private false and public true, so exactly one button is checked.
                requireView().findViewById<RadioButton>(ViewIds.rb_private)!!.isChecked = group.getSettings()?.isPrivate() ?: false
                requireView().findViewById<RadioButton>(ViewIds.rb_public)!!.isChecked = !(group.getSettings()?.isPrivate() ?: false)

                // Relabels the submit button for update, and currentAvatarUrl then records the
                // loaded avatar.
                view?.findViewById<TextView>(ViewIds.tv_create_group)?.setText(getString(com.telnonex.R.string.ph_update_group))

                currentAvatarUrl = group.getAvatarUrl()
            }

            Result.Status.ERROR -> {
                view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.visibility = View.GONE
                showLongToast(resource.message ?: "")
            }

            Result.Status.LOADING -> {
                view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Works like handleCreateResult, but matches "Group Updated" and leaves through the back
     * action instead of navigating to the details screen. A null group again returns before any
     * logging.
     */
    internal fun handleUpdateResult(data: Pair<*, *>?) {
        view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.visibility = View.GONE

        showLongToast(data?.second as String? ?: "")

        if (data?.second == "Group Updated") {
            val group = data.first as Group? ?: return
            createGroupViewModel.logUpdateGroupResult(true)

            context?.let {
                sharedViewModel?.shareGroup(
                    it,
                    group
                )
            }
            sharedViewModel?.setLoading(true)

            activity?.onBackPressed()


        } else {
            createGroupViewModel.logUpdateGroupResult(false)
        }
    }

    private fun startImageCrop(uri: Uri) {
        // Guidelines are on and auto-zoom is off. The 1:1 aspect values are set alongside
        // fixAspectRatio set to false.
        val options = CropImageOptions().apply {
            guidelines = CropImageView.Guidelines.ON
            fixAspectRatio = false
            aspectRatioX = 1
            aspectRatioY = 1
            autoZoomEnabled = false
        }

        // The crop page view is recorded as update or create according to isEditMode, which
        // onViewCreated has already set.
        if (isEditMode) {
            AnalyticsHelper.trackPageView(Screens.GROUPS_UPDATE_GROUP_CROP_IMAGE.screenName, null)
        } else {
            AnalyticsHelper.trackPageView(Screens.GROUPS_CREATE_GROUP_CROP_IMAGE.screenName, null)
        }
        // Passes an empty string as the second argument and the picked URI as a string. The result
        // comes back under request code 203.
        startActivityForResult(
            ImageCropperActivity.createCropIntent(
                context,
                "",
                uri.toString(),
                options
            )!!,
            203
        )
    }

    /**
     * Results are routed by request code. Code 200 is the gallery pick and 203 is the crop. Any
     * cancelled result that matches neither earlier branch falls through to the cancellation
     * toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            // Picked image, limited to 20 MB before cropping
            try {
                val imageUri = data.data
                // A file over 20 MB is rejected with a toast. For example, 20.5 MB fails the
                // check, while exactly 20.0 MB passes to cropping. fileSizeInMb can throw
                // IOException, which is printed and dropped.
                if (imageUri.fileSizeInMb(context) > 20f) {
                    context?.let {
                        it.showToast(
                            getString(com.telnonex.R.string.file_size_error)
                        )
                    }
                } else if (imageUri != null) {
                    startImageCrop(imageUri)
                }
            } catch (ioe: IOException) {
                ioe.printStackTrace()
            }
        } else if (requestCode == 203 && resultCode == RESULT_OK && data != null) {
            // Crop Image
            val uriStr = data.getStringExtra("IMAGE_URI") ?: ""
            // An empty or missing IMAGE_URI extra leaves the current selection and preview
            // unchanged.
            if (uriStr.isNotEmpty()) {
                val uri = Uri.parse(uriStr)
                selectedImageUri = uri
                // The preview is updated only when isValidImage returns true. In that case the
                // edit badge switches to the rounded edit icon and the cropped image is shown as a
                // bitmap.
                if (selectedImageUri?.isValidImage(context) == true) {
                    context?.let {
                        Glide.with(it)
                            .load(com.telnonex.R.drawable.ic_edit_rounded_16dp)
                            .into(requireView().findViewById<ImageView>(ViewIds.civ_group_image_edit)!!)
                    }

                    context?.let {
                        Glide.with(it)
                            .asBitmap()
                            .load(selectedImageUri)
                            .into(requireView().findViewById<ImageView>(ViewIds.civ_group_image)!!)
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Because of the else-if chain, this also covers a cancelled gallery pick (code 200),
            // since its resultCode is not RESULT_OK.
            showLongToast(getString(com.telnonex.R.string.image_selection_cancelled_err))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Toolbar visibility and styling are set before the layout is inflated.
        setToolbarHidden(false)
        styleToolbar()
        return inflater.inflate(
            com.telnonex.R.layout.fragment_create_group,
            container,
            false
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 201) {
            // Only the first result, READ_EXTERNAL_STORAGE, is checked, and the write result is
            // ignored. A denial is only logged, and the user gets no message.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // permission granted go further
                PermissionUtils.openGallery(this, 200)
            } else {
                timber.log.Timber.d("couldn't get permission")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Edit mode is decided before the analytics branch below and before any crop. For example,
        // a groupId of "   " counts as blank, so the screen stays in create mode.
        if (!argsViewModel.groupId.isNullOrBlank()) {
            isEditMode = true
            // The fetch starts before the observer is attached. LiveData hands its latest value to
            // a new observer, so a result that arrives early still reaches onGroupStateChanged.
            groupEditViewModel.getGroupDataById(argsViewModel.groupId ?: "")
        }
        view.findViewById<FrameLayout>(ViewIds.fl_group_image_edit)
            ?.setOnClickListener { onPickImageClicked(it) }

        view.findViewById<TextView>(ViewIds.tv_create_group)
            ?.setOnClickListener(CreateGroupClickListener(this))

        view.findViewById<ConstraintLayout>(ViewIds.cl_public_card)?.setOnClickListener {
            onPublicCardClicked(
                it
            )
        }
        view.findViewById<ConstraintLayout>(ViewIds.cl_private_card)?.setOnClickListener {
            onPrivateCardClicked(
                it
            )
        }

        view.findViewById<RadioButton>(ViewIds.rb_public)?.setOnCheckedChangeListener { buttonView, isChecked ->
            onPublicCheckedChanged(
                buttonView,
                isChecked
            )
        }
        view.findViewById<RadioButton>(ViewIds.rb_private)?.setOnCheckedChangeListener { buttonView, isChecked ->
            onPrivateCheckedChanged(
                buttonView,
                isChecked
            )
        }
        if (isEditMode) {
            AnalyticsHelper.trackPageView(Screens.GROUPS_UPDATE_GROUP.screenName, null)
        } else {
            AnalyticsHelper.trackPageView(Screens.GROUPS_CREATE_GROUP.screenName, null)
            // The HomeLogTag load event is logged only in create mode.
            HomeLogTag.logOnLoad(arrayListOf("groups", "create", "group"), arrayListOf("groups", "create", "group"), "groups")
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume for a
        // recreated view.
        groupEditViewModel.groupLiveData.observe(
            viewLifecycleOwner,
            ::onGroupStateChanged
        )
    }

}
