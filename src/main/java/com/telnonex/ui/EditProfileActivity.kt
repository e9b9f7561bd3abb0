/*
 * Shows the user's editable profile and sends each section to its own editor screen, reloading the
 * profile when an editor reports success. onCreate connects ProfileViewModel's loading and profile
 * LiveData to the swipe refresh and to bindProfile. bindProfile fills every section, copies the
 * avatar URL to GetSocial and, on the first emission only, opens the editor named by a deep-link
 * "action" query parameter. A new profile picture goes through picker, crop, compression and a
 * multipart upload via ProfileViewModel2, whose completed signal triggers a reload. Any saved
 * change sets RESULT_OK so the caller can tell something changed, and onStart sends screen
 * analytics on every start.
 */
package com.telnonex.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import app.account.EditProfileViewModel
import app.account.ProfileViewModel2
import app.account.ProfileViewModel
import app.campaign.adapter.ContactInfoAdapter
import app.campaign.adapter.LanguageAdapter
import app.campaign.adapter.PersonalDetailsAdapter
import app.campaign.adapter.SuperPowerListAdapter
import app.analytics2.AdobeTrackStateEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsHelper
import app.analytics2.TrackEvent
import app.banking.ImageCompressor
import app.banking.PermissionUtils
import app.banking.PrefsHolder
import app.ui.binding.ProfileDataBinding
import api.model.ProfileModel
import api.model.UserDetailItemItem
import android.graphics.Bitmap
import app.listener.BitmapTextCallback
import app.navigation.destination.DeeplinkHandler
import app.navigation.destination.Destination
import app.navigation.navigate
import app.network.api.ApiServiceProvider
import com.bumptech.glide.Glide
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants
import com.telnonex.cropper.CropImage
import com.telnonex.cropper.CropImageActivity
import com.telnonex.router.EditProfileAction
import im.getsocial.sdk.GetSocial
import im.getsocial.sdk.GetSocialError
import im.getsocial.sdk.communities.UserUpdate
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import timber.log.Timber

class EditProfileActivity : BaseActivity() {
    private lateinit var viewModel: ProfileViewModel
    private lateinit var viewModelEditPrifle: ProfileViewModel2

    /**
     * Built with viewModelFactory rather than the default factory used in onCreate, and lazy, so
     * it is only created the first time bindProfile needs it after an upload.
     */
    private val avatarViewModel: EditProfileViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(EditProfileViewModel::class.java)
    }

    /**
     * Shared by the bio, blog, personal info, interest, language and contact editors; an OK result
     * with this code reloads the profile and sets RESULT_OK.
     */
    private val editRequestCode = 100
    /**
     * An OK result with this code only sets RESULT_OK and does not reload the profile.
     */
    private val socialMediaRequestCode = 101
    /**
     * Used for the crop screen; the image picker itself uses the literal 1001 in several places
     * below.
     */
    private val cropRequestCode = 1002

    /**
     * Last profile delivered to bindProfile, null until the first load finishes, so editors opened
     * before that receive null extras and the bio and blog editors receive an empty action.
     */
    private var profileData: ProfileModel? = null
    private var deepLinkActionHandled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ProfileDataBinding>(this, R.layout.activity_edit_profile)
        // The two view models in onCreate use the default factory, are scoped to this activity and
        // survive configuration changes.
        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        viewModelEditPrifle = ViewModelProvider(this).get(ProfileViewModel2::class.java)

        observeLoading(viewModelEditPrifle)

        // Loading starts before the observers are attached; LiveData hands the latest value to an
        // observer when it becomes active, so an early result is still delivered.
        viewModel.loadEditProfile()
        binding.refreshLayout.setOnRefreshListener { onRefreshRequested() }
        viewModel.loading.observe(this, Observer {
            onLoadingChanged(binding, it)
        })
        viewModel.profile.observe(this, Observer {
            bindProfile(binding, it)
        })
        binding.nestedItemBinding.contentHolder.cardTitle.text = "Edit Profile"
        // The header image acts as the back button.
        binding.nestedItemBinding.contentHolder.profileImage.setOnClickListener {
            onBackClicked(it)
        }

        binding.bioSection.editBioButton.setOnClickListener {
            onBioClicked(it)
        }
        binding.blogBinding.editBlogButton.setOnClickListener {
            onBlogClicked(it)
        }
        binding.flatButtonBindingBase.button.setOnClickListener {
            onPersonalInfoClicked(it)
        }
        binding.itemListBinding.actionButton.setOnClickListener {
            onInterestClicked(it)
        }
        binding.flatButtonBinding3.button.setOnClickListener {
            onSocialMediaClicked(it)
        }
        binding.flatButtonBinding.button.setOnClickListener {
            onLanguagesClicked(it)
        }
        binding.followButtonBinding.followButton.setOnClickListener {
            onContactInfoClicked(it)
        }
        binding.flatButtonBinding2.button.setOnClickListener {
            onPaymentClicked(it)
        }
        binding.profileItemBinding.connectButton.setOnClickListener {
            onProfilePicClicked(it)
        }
        // Fires after the profile picture upload; a true value reloads the profile, which in turn
        // lets bindProfile push the new picture URL onward.
        viewModelEditPrifle.completed.observe(this, Observer {
            onUpdateSuccess(it)
        })
    }

    private fun onRefreshRequested() {
        viewModel.loadEditProfile()
    }

    private fun updateSocialAvatar(url: String?) {
        // A null or blank URL skips the GetSocial update entirely. Success only logs the new
        // avatar URL, and a failure goes to onAvatarUpdateFailed.
        if (!url.isNullOrBlank()) {
            val current = GetSocial.getCurrentUser()
            current.updateDetails(UserUpdate().updateAvatarUrl(url), {
                onAvatarUpdated()
            }, {
                onAvatarUpdateFailed(it)
            })
        }
    }

    private fun onAvatarUpdateFailed(getSocialError: GetSocialError) {

    }

    private fun onAvatarUpdated() {
        Timber.d("Social Avatar Updated to " + GetSocial.getCurrentUser().avatarUrl)
    }

    private fun onLoadingChanged(binding: ProfileDataBinding, loading: Boolean) {
        binding.refreshLayout.isRefreshing = loading
    }

    /**
     * Runs on every profile emission, including each reload after an edit. It throws if user,
     * categoryPrimary or categorySecondary is null, because of the non-null assertions.
     */
    private fun bindProfile(binding: ProfileDataBinding, profile: ProfileModel) {
        binding.scrollView.isVisible = true
        // Stored so the editor intents and the deep-link branches below can pass the current
        // profile.
        profileData = profile
        binding.setSummaryModel(profile)
        binding.setDetailsModel(profile.user!!)
        binding.bioSection.bioText.text = profile.user.bio
        binding.blogBinding.blogTextView.text = profile.user.blog?.toString()
        if (profile.userDetail != null) {
            // Keeps only non-null entries with a non-empty value whose name is religion,
            // relationship or place_of_origin. For example, [religion="x", hobby="y",
            // relationship=""] leaves only the religion entry.
            val model = profile.userDetail.filter {
                !it?.value.isNullOrEmpty() && (it?.name.equals("religion") ||
                        it?.name.equals("relationship") ||
                        it?.name.equals("place_of_origin"))
            }.filterNotNull()
            binding.flatButtonBindingBase.setViewModel(PersonalDetailsAdapter(model.toMutableList()))
        }
        binding.itemListBinding.setBottomItem(SuperPowerListAdapter(profile.categoryPrimary!!))
        binding.itemListBinding.setTopItem(SuperPowerListAdapter(profile.categorySecondary!!))

        // A null or empty value gives an empty list. A non-empty value is split on commas without
        // trimming, so "en, fr" gives "en" and " fr".
        val languages: List<String> =
            if (profile.user.languages.isNullOrEmpty()) ArrayList() else profile.user.languages!!.split(",")
        binding.flatButtonBinding.setViewModel(LanguageAdapter(languages))

        val detailItems = arrayListOf<UserDetailItemItem>()
        if (!profile.user.email.isNullOrEmpty())
            detailItems.add(UserDetailItemItem("", "Email ID", profile.user.email))
        if (profile.user.mobileNumber != null)
            detailItems.add(UserDetailItemItem("", "Mobile Number", profile.user.mobileNumber.toString()))
        if (!profile.user.address.isNullOrEmpty())
            detailItems.add(UserDetailItemItem("", "Address", profile.user.address))
        binding.followButtonBinding.setAdapter(ContactInfoAdapter(detailItems))
        Glide.with(this)
            .load(profile.user.dpUrl)
            .placeholder(R.drawable.ic_placeholder_artist)
            .into(binding.profileItemBinding.avatarImage)
        // GetSocial may not be ready yet when the profile arrives, so the avatar update waits for
        // its initialize listener.
        if (GetSocial.isInitialized()) {
            updateSocialAvatar(profile.user.dpUrl)
        } else {
            GetSocial.addOnInitializeListener {
                updateSocialAvatar(profile.user.dpUrl)
            }
        }
        // The deep-link action is handled on the first profile emission only, so refreshes and
        // reloads after edits do not launch the same editor again.
        if (!deepLinkActionHandled && intent.data != null) {
            deepLinkActionHandled = true
            // A missing parameter becomes an empty string and opens nothing; an unknown value
            // matches no branch and is ignored.
            val action = intent.data?.getQueryParameter("action") ?: ""
            if (action.isNotBlank()) {
                when (action) {
                    EditProfileAction.BIO.type -> {
                        openBioEdit()
                    }
                    EditProfileAction.BLOG.type -> {
                        openBlogEdit()
                    }
                    EditProfileAction.PERSONAL_INFO.type -> {
                        // Each branch opens the same screen, with the same extras and request
                        // code, as the matching click handler.
                        startActivityForResult(Intent().setClassName(this, "com.telnonex.ui.PersonalInfoEditActivity")
                            .putExtra("data", profileData), editRequestCode)
                    }
                    EditProfileAction.INTEREST.type -> {
                        startActivityForResult(Intent(this, InterestEditActivity::class.java)
                            .putExtra("data", profileData), editRequestCode)
                    }
                    EditProfileAction.SOCIAL_MEDIA.type -> {
                        startActivityForResult(Intent(this, SocialMediaEditActivity::class.java), socialMediaRequestCode)
                    }
                    EditProfileAction.LANGUAGES.type -> {
                        openLanguageEdit()
                    }
                    EditProfileAction.CONTACT_INFO.type -> {
                        openContactInfoEdit()
                    }
                    EditProfileAction.PAYMENT_INFO.type -> {
                        startActivity(
                            Intent().setClassName(this, "com.telnonex.ui.PaymentDetailEdit")
                        )
                    }
                    EditProfileAction.PROFILE_PIC.type -> {
                        PermissionUtils.openImagePicker(this, 1001)
                    }
                }
            }
        }
        // After a picture upload the reloaded profile carries the new dpUrl, which is sent on as a
        // JSON object of the form {"dp": url}.
        if (viewModelEditPrifle.uploadInProgress && !profile.user.dpUrl.isNullOrBlank()) {
            val jsonObject = JSONObject()
                .put("dp", profile.user.dpUrl)
            avatarViewModel.updateProfileToMyGlamm(jsonObject)
        }
    }

    /**
     * A false value is ignored, so a failed upload neither reloads the profile nor sets a result.
     */
    private fun onUpdateSuccess(it: Boolean) {
        if (it) {
            viewModel.loadEditProfile()
            setResult(Activity.RESULT_OK)
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onSocialMediaClicked(view: View) {
        startActivityForResult(Intent(this, SocialMediaEditActivity::class.java), socialMediaRequestCode)
    }

    private fun onBioClicked(view: View?) {
        openBioEdit()
    }

    private fun onBlogClicked(view: View) {
        openBlogEdit()
    }

    private fun onPersonalInfoClicked(view: View) {
        startActivityForResult(Intent().setClassName(this, "com.telnonex.ui.PersonalInfoEditActivity")
            .putExtra("data", profileData), editRequestCode)
    }

    private fun onInterestClicked(view: View) {
        startActivityForResult(Intent(this, InterestEditActivity::class.java)
            .putExtra("data", profileData), editRequestCode)
    }

    private fun onLanguagesClicked(view: View) {
        openLanguageEdit()
    }

    private fun onContactInfoClicked(view: View) {
        openContactInfoEdit()
    }

    private fun onPaymentClicked(view: View) {
        startActivity(
            Intent().setClassName(this, "com.telnonex.ui.PaymentDetailEdit")
        )
    }

    private fun onProfilePicClicked(view: View) {
        PermissionUtils.openImagePicker(this, 1001)
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the picker's request code 1001 is handled: when checkPermissionResult accepts the
        // grant, the picker is opened again with the same code.
        if (requestCode == 1001)
            if (PermissionUtils.checkPermissionResult(
                    this, grantResults, "You need to give us permission to select image"
                )
            )
                PermissionUtils.openImagePicker(
                    this
                    , requestCode
                )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Successful edits are checked first. Every other case falls to the else branch, including
        // cancelled editors, which then do nothing because neither inner condition matches their
        // request codes.
        if (resultCode == Activity.RESULT_OK && requestCode == editRequestCode) {
            viewModel.loadEditProfile()
            setResult(Activity.RESULT_OK)
        } else if (resultCode == Activity.RESULT_OK && requestCode == socialMediaRequestCode) {
            setResult(Activity.RESULT_OK)
        } else {
            // A null data intent, such as from a cancelled picker, ends the flow here.
            if (data != null) {
                if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
                    // The picked image URI goes to the crop screen with a rectangular overlay,
                    // free aspect ratio and rotation allowed. Its result returns under
                    // cropRequestCode.
                    val cropBuilder = CropImage.activity(data.data)
                        .toRectOverlay()
                        .toFreeAspectRatio()
                        .allowRotation(true)
                    startActivityForResult(cropBuilder.getIntent(this, CropImageActivity::class.java), cropRequestCode)
                    AnalyticsHelper.trackPageView(AnalyticsConstants.Screens.EDIT_PROFILE_CROP_IMAGE.screenName, null)
                } else if (requestCode == cropRequestCode && resultCode == Activity.RESULT_OK) {
                    // The cropped image URI is handed to the compressor, and the callback receives
                    // the compressed bitmap and the absolute path of its file.
                    val result = CropImage.getActivityResult(data)
                    ImageCompressor().compressForUpdate(this, object : BitmapTextCallback {
                      override fun accept(bitmap: Bitmap, absPath: String) {
                        val multipartBuilder = MultipartBody.Builder()
                        multipartBuilder.setType(MultipartBody.MIXED)
                        // The auth token comes from shared preferences, and a missing key gives an
                        // empty string.
                        val uId =
                            PrefsHolder.mSharePref.getString(
                                "user_auth_token", ""
                            )!!
                        multipartBuilder.addFormDataPart("auth_token", uId)
                        val imgFile = File(absPath)
                        val file = imgFile
                        val fileBody = file.asRequestBody("image/jpg".toMediaTypeOrNull())
                        val fileName = "user_pic.jpg"
                        // The compressed file is sent as the "user[dp]" part with the fixed file
                        // name user_pic.jpg and image/jpg media type.
                        multipartBuilder.addFormDataPart("user[dp]", fileName, fileBody)
                        // The upload result later arrives through the completed LiveData observed
                        // in onCreate.
                        viewModelEditPrifle.uploadProfilePic(
                            ApiServiceProvider.getApiService()
                                .updateProfilePic(multipartBuilder.build()),
                            true
                        )
                    } }, result.uri)
                }
            }
        }
    }

    private fun openBioEdit() {
        // The URI path holds the bio action type and its "action" query parameter carries the
        // current bio text, or an empty string before the profile has loaded.
        val uri =
            DeeplinkHandler.buildUri(
                listOf(EditProfileAction.BIO.type),
                mapOf("action" to (profileData?.user?.bio ?: ""))
            )

        // editRequestCode is handed to the destination along with the URI.
        navigate(destination = Destination.EditProfileBio(uri, editRequestCode))

        AnalyticsHelper.trackScreen(AnalyticsConstants.Screens.EDIT_PROFILE_BIO)
    }

    private fun openBlogEdit() {
        // Same shape as openBioEdit, with the blog value converted to text for the "action"
        // parameter.
        val uri =
            DeeplinkHandler.buildUri(
                listOf(EditProfileAction.BLOG.type),
                mapOf("action" to (profileData?.user?.blog?.toString() ?: ""))
            )

        navigate(destination = Destination.EditProfileBlog(uri, editRequestCode))

        AnalyticsHelper.trackScreen(AnalyticsConstants.Screens.EDIT_PROFILE_BLOG)
    }

    private fun openContactInfoEdit() {
        // Only the user part of the profile is passed, not the whole ProfileModel.
        startActivityForResult(Intent(this, ContactInfoEditActivity::class.java)
            .putExtra("data", profileData?.user), editRequestCode)

    }

    private fun openLanguageEdit() {
        // Passes the list of available languages and the raw comma-separated selection string,
        // which bindProfile splits for display.
        startActivityForResult(
            Intent(this, LanguageEditActivity::class.java)
                .putExtra("languageList", profileData?.languageList)
                .putExtra("selected", profileData?.user?.languages), editRequestCode
        )
    }

    /**
     * Runs on every start, including each return from an editor, so these screen events are sent
     * again each time.
     */
    override fun onStart() {
        super.onStart()

        AnalyticsHelper.trackScreen(AnalyticsConstants.Screens.EDIT_PROFILE)

        val tag = "AdobeLogger"
        // Page name: app prefix followed by the pipe-separated page hierarchy
        val pageNameData = arrayListOf("my profile", "edit profile")
        // The prefix is not blank, so a separator goes before every item: the result is
        // "examplebrand-and|my profile|edit profile".
        val pageNameBuilder = StringBuilder("examplebrand-and")
        for (item in pageNameData) {
            if (pageNameBuilder.isNotBlank()) {
                pageNameBuilder.append("|")
            }
            pageNameBuilder.append(item)
        }
        val pageName = pageNameBuilder.toString()

        // Same hierarchy without the app prefix
        val hierarchyData = arrayListOf("my profile", "edit profile")
        // This builder starts empty, so the first item gets no separator: the result is "my
        // profile|edit profile".
        val hierarchyBuilder = StringBuilder()
        for (item in hierarchyData) {
            if (hierarchyBuilder.isNotBlank()) {
                hierarchyBuilder.append("|")
            }
            hierarchyBuilder.append(item)
        }
        val pageHierarchy = hierarchyBuilder.toString()

        val trackStateEvent = AdobeTrackStateEvent(
            pageName, pageHierarchy, "profile page", "profile page", "profile page", "profile page", ""
        )
        Timber.d(tag + ":logOnLoad:adobeOnLoad:" + trackStateEvent)
        val trackEvent = TrackEvent.TrackStateEvent(trackStateEvent)
        // The state event is wrapped as an AdobeEvent and dispatched as a one-element list.
        AnalyticsDispatcher.dispatch(arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(trackEvent)))
    }
}
