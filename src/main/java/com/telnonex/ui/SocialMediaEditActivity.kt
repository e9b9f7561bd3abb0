/*
 * Lets the user review and edit their social media details. The profile is loaded through
 * ProfileViewModel and handed to EditProfileViewModel, whose outputs fill data-bound adapters for
 * platforms, rate cards and extra social handles. Tapping a platform row calls accept. For a
 * connected row it removes the account; otherwise it starts a connect flow: an SDK login, a
 * username dialog, a sub-activity awaiting its result, or OAuth authorization. Every flow ends in
 * a SocialAccountViewModel call, and its completed signal sets RESULT_OK and reloads the profile
 * so the lists refresh. The follow button serialises rate card entries and validated handles into
 * one JSON payload and sends it with updateProfile2.
 */
package com.telnonex.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants.ProfileDetails
import com.telnonex.analytics.AnalyticsConstants.Screens
import com.telnonex.analytics.AnalyticsConstants.SocialPlatform
import com.telnonex.socialmedia.YoutubeConnect
import com.telnonex.ui.telnonex2.profile.OtherSocialMediaViewType

import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient

import app.banking.FormValidator
import app.banking.JoshUserName
import app.banking.MojUserName
import app.banking.MxTakatakUserName
import app.banking.SnapchatValidationInput
import app.banking.IconResolver
import app.banking.TikiValidationInput
import app.account.EditProfileViewModel
import app.account.ProfileViewModel
import app.account.SocialAccountViewModel
import app.campaign.adapter.FacebookPageListAdapter
import app.listener.IndexedCallback
import app.deliverable.model.RecentPostModel
import com.facebook.login.LoginManager
import timber.log.Timber
import app.campaign.adapter.PlateformListAdapter
import app.campaign.adapter.RatecardAdapter
import app.dialog.ConnectDialog
import app.dialog.DialogManager
import app.dialog.LoadingDialog
import app.analytics2.AnalyticsHelper
import app.ui.binding.ListDataBinding
import app.ui.binding.ConnectInstaDialogBinding
import app.ui.binding.SocialMediaDialogBinding
import app.listener.ObjectCallback
import app.listener.PairTextCallback
import api.model.ProfileModel
import api.model.SocialConnectedProfiles
import app.home.BaseActivity
import app.login.FacebookLoginHelper
import app.ui.elnonia.social.adapter.SocialIconsAdapter

import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements ObjectCallback so that PlateformListAdapter can hand each tapped
 * SocialConnectedProfiles row back to accept.
 */
class SocialMediaEditActivity : BaseActivity(), ObjectCallback {

    private lateinit var viewModelSocial: SocialAccountViewModel
    /**
     * Holds the latest non-null profile from profileViewModel.userProfile. It stays null until the
     * first emission, and until then the follow-button handler does nothing.
     */
    private var profile: ProfileModel? = null
    private lateinit var dataBinding: ListDataBinding
    private lateinit var viewModel: ProfileViewModel
    /**
     * Built lazily with viewModelFactory from the base class. The other two view models here use
     * the default provider instead.
     */
    val profileViewModel: EditProfileViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(EditProfileViewModel::class.java)
    }
    /**
     * Adapter for extra social handles in DETAILS mode. It is bound as the group model and filled
     * from profileList.
     */
    private val socialMediaDetails by lazy {
        SocialIconsAdapter(OtherSocialMediaViewType.DETAILS)
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before anything else runs, because every later step reads
        // dataBinding.
        dataBinding = DataBindingUtil.setContentView<ListDataBinding>(this, R.layout.activity_social_media_edit)
        dataBinding.avatarCardBinding.badgeImage.setOnClickListener { view ->
            this.onBackPressed()
        }
        dataBinding.avatarCardBinding.cardTitle.setText("My Social Media Details")
        // The follow button is shown here and reused as the save action for this screen.
        dataBinding.avatarCardBinding.followButton.visibility = View.VISIBLE
        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        observeLoading(viewModel)
        // A new LoadingDialog is assigned on a true value unless one is already showing, so the
        // false branch dismisses the dialog on screen.
        profileViewModel.isUpdating.observe(this) { b ->
            if (b) {
                if (DialogManager.loadingDialog?.isShowing != true) DialogManager.loadingDialog = LoadingDialog(this)
                if (DialogManager.loadingDialog?.isShowing == false) {
                    DialogManager.loadingDialog?.show()
                }
            } else {
                if (DialogManager.loadingDialog?.isShowing == true) {
                    DialogManager.loadingDialog?.dismiss()
                }
            }
        }

        viewModelSocial = ViewModelProvider(this).get(SocialAccountViewModel::class.java)
        // Set before any connect or remove call is made through this view model.
        viewModelSocial.isSignup = false
        observeLoading(viewModelSocial)

        dataBinding.avatarCardBinding.followButton.setOnClickListener({ view ->
            if (profile != null) {
                // user_details becomes a flat array with one object per data entry across all rate
                // cards. For example, cards holding 3 and 2 entries give 5 objects, each with
                // name, value, screen_name, visibility and platform_id.
                val params = JSONObject()
                val userDetails = JSONArray()
                if (profile?.ratesCard?.size!! > 0) {
                    for (i in 0 until profile?.ratesCard?.size!!) {
                        val ratesCardItem = profile?.ratesCard?.get(i)
                        if (ratesCardItem?.data?.size!! > 0) {
                            for (j in 0 until ratesCardItem.data.size) {
                                var singleDetail = JSONObject()
                                singleDetail.put("name", ratesCardItem.data[j]?.name)
                                singleDetail.put("value", ratesCardItem.data[j]?.value)
                                singleDetail.put("screen_name", ratesCardItem.data[j]?.screenName)
                                singleDetail.put("visibility", ratesCardItem.data[j]?.visibility)
                                singleDetail.put("platform_id", ratesCardItem.data[j]?.platformId)
                                userDetails.put(singleDetail)
                            }
                        }
                    }
                }
                params.put("user_details", userDetails)
                // Maps each profile row's type to a detail map. When the url is blank or fails
                // validation, the map stays empty but is still stored. So a row of type "x" with a
                // blank url is sent as "x": {}.
                val value = hashMapOf<String, Any>()
                profileViewModel.profileList.value?.data?.forEach { socialProfiles ->
                    val socialDetail = hashMapOf<String, Any>()
                    if (!socialProfiles.url.isNullOrBlank()) {
                        // The validator is chosen by the sealed platform type of the row. The
                        // first element of the returned pair tells whether the handle passed.
                        val result = when (socialProfiles.socialType) {
                            is IconResolver.SocialPlatform.MxTakatakPlatform -> {
                                FormValidator().validate(MxTakatakUserName(socialProfiles.url.orEmpty()))
                            }
                            is IconResolver.SocialPlatform.MojPlatform -> {
                                FormValidator().validate(MojUserName(socialProfiles.url.orEmpty()))
                            }
                            is IconResolver.SocialPlatform.JoshPlatform -> {
                                FormValidator().validate(JoshUserName(socialProfiles.url.orEmpty()))
                            }
                            is IconResolver.SocialPlatform.SnapchatPlatform -> {
                                FormValidator().validate(SnapchatValidationInput(socialProfiles.url.orEmpty()))
                            }
                            is IconResolver.SocialPlatform.TikiPlatform -> {
                                FormValidator().validate(TikiValidationInput(socialProfiles.url.orEmpty()))
                            }
                            null -> {
                                TODO()
                            }
                        }
                        if (result.first) {
                            // Null isVaild and isPrivateAccount flags are sent as false.
                            socialDetail["isVaild"] = socialProfiles.isVaild ?: false
                            socialDetail["url"] = socialProfiles.url.orEmpty()
                            socialDetail["isPrivateAccount"] = socialProfiles.isPrivateAccount ?: false
                        }
                    }
                    // Rows with a null type all share the "" key, so in this HashMap a later row
                    // replaces an earlier one.
                    value[socialProfiles.type.orEmpty()] = socialDetail
                }

                // The social map is nested under meta.social, so the payload has the shape
                // {"user_details":[...],"meta":{"social":{...}}}.
                params.put("meta", JSONObject(mapOf("social" to value)))
                Timber.d("params:" + params)
                profileViewModel.updateProfile2(params, ProfileDetails.MY_SOCIAL_MEDIA)
            }
        })

        // Starts the load, then forwards each non-null profile to profileViewModel.getProfile.
        viewModel.loadEditProfile()
        viewModel.profile.observe(this, Observer { p ->
            if (p != null) {
                profileViewModel.getProfile(p)
            }
        })

        // After a connect or remove completes, RESULT_OK tells the calling screen that something
        // changed. Reloading the profile re-runs the chain above, so the platform rows show the
        // new connection state.
        viewModelSocial.completed.observe(this,
            Observer { aBoolean ->
                if (aBoolean == true) {
                    this.setResult(Activity.RESULT_OK)
                    viewModel.loadEditProfile()
                }
            })

        // A true isLoading value also marks the result as OK.
        profileViewModel.isLoading.observe(this, Observer { b -> if (b) this.setResult(Activity.RESULT_OK) })

        // Each pages emission builds a new dialog listing the pages. Picking a row dismisses the
        // dialog and connects the page at that index, sending a null id or name as an empty
        // string.
        viewModelSocial.pages.observe(this,
            Observer { pages ->
                val dialog = ConnectDialog(this)
                val binding = SocialMediaDialogBinding.bind(
                    LayoutInflater.from(this).inflate(
                        R.layout.dialog_social_media_fb_list,
                        null,
                        false
                    )
                )
                dialog.setContentView(binding.root)
                binding.avatarImage.setOnClickListener { v -> dialog.dismiss() }
                val adapter = FacebookPageListAdapter(pages, object : IndexedCallback {
                    override fun accept(item: RecentPostModel.PostsItem?, index: Int) {
                        dialog.dismiss()
                        viewModelSocial.connectFacebookPage(pages[index].id ?: "", pages[index].name ?: "")
                    }
                })
                binding.setAdapter(adapter)
                dialog.show()
            })
        // showErrorDialog ignores null or empty messages, so clearing the error value shows
        // nothing.
        viewModelSocial.errorMessage.observe(this, Observer { message -> showErrorDialog(message) })

        dataBinding.setGroupModel(socialMediaDetails)
        profileViewModel.profileList.observe(this, Observer { resource ->
            // Only the first status value delivers the list
            if (resource.status.ordinal == 0) {
                socialMediaDetails.submitList(resource.data)
            }
        })

        // Each non-null platform item from the social view model is passed to
        // prepareSocialMediaInfo.
        viewModelSocial.userProfile.observe(this,
            Observer { plateformItem ->
                if (plateformItem != null) {
                    profileViewModel.prepareSocialMediaInfo(plateformItem)
                }
            })

        profileViewModel.userProfile.observe(this,
            Observer { p ->
                if (p != null) {
                    profile = p
                    // Connected profiles come first with active set to true. They are followed by
                    // one placeholder for each platform the user is not on, carrying only
                    // platformName with active false. For example, 2 connected and 3 missing
                    // platforms give 5 rows, of which the first 2 are active. accept reads this
                    // flag to choose between removing and connecting.
                    val filteredPlaftormList = ArrayList<SocialConnectedProfiles>()
                    if (p.socialProfiles != null && p.socialProfiles?.size!! > 0) {
                        for (i in p.socialProfiles!!
                            .indices) {
                            val temp = p.socialProfiles!![i]
                            temp!!.active = true
                            filteredPlaftormList.add(temp)
                        }
                    }
                    if (p.userNotOnPlatforms != null && p.userNotOnPlatforms?.size!! > 0) {
                        for (k in p.userNotOnPlatforms!!
                            .indices) {
                            val demoConnectData = SocialConnectedProfiles()
                            demoConnectData.platformName = p.userNotOnPlatforms!![k]!!
                                .name
                            demoConnectData.active = false
                            filteredPlaftormList.add(demoConnectData)
                        }
                    }
                    // Passing the activity as the callback routes row taps to accept.
                    dataBinding.setHeaderModel(PlateformListAdapter(filteredPlaftormList,this@SocialMediaEditActivity))
                    dataBinding.setItemModel(RatecardAdapter(profile?.ratesCard!!))
                }
            })

    }

    /**
     * Shows a plain alert whose only button dismisses it.
     */
    private fun showErrorDialog(message: String?) {
        if (message.isNullOrEmpty()) {
            return
        } else {
            var alert = AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton(
                    "Ok", DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                    })
                .create()
            alert.show()
        }
    }

    /**
     * Branches are tested in order and the first match wins. "facebook", "instagram", "Youtube"
     * and "twitter" need an exact case-insensitive match, while "facebookpage" and "instagram
     * business" only need to be contained. So "Instagram Business" skips the exact instagram check
     * and reaches its own branch. An active row is removed with a short code (fb, fb_page, ig,
     * igb, yt, tw) and returns early without logging. A name matching no branch does nothing.
     */
    override fun accept(any: Any) {
        val platform = any as SocialConnectedProfiles
        val plaformName = platform.platformName!!
        if (plaformName.equals("facebook", ignoreCase = true)) {

            if (platform.active == true) {
                viewModelSocial.removeAccount2("fb")
                return
            }
            val helper = FacebookLoginHelper(this)
            // The listener is set on the class itself, not on the helper instance, so each tap
            // replaces it. Whichever flow set it last decides the code a returned token is
            // connected under, here "fb".
            FacebookLoginHelper.listener = object : PairTextCallback {
                override fun accept(accessToken: String, userName: String) {
                    viewModelSocial.connectInstagram(accessToken, "fb", userName)
                }
            }
            // Each Facebook-based branch asks LoginManager for a different permission set: read,
            // pages or instagram permissions.
            LoginManager.getInstance().logIn(helper.activity, FacebookLoginHelper.readPermissions)
            viewModelSocial.logPlatformEvent(false,
                SocialPlatform.FACEBOOK
            )
        } else if (plaformName.contains("facebookpage", ignoreCase = true)) {
            if (platform.active == true) {
                viewModelSocial.removeAccount2("fb_page")
                return
            }
            val helper = FacebookLoginHelper(this)
            // Replaces the shared listener so the token from this login is connected as "fb_page".
            FacebookLoginHelper.listener = object : PairTextCallback {
                override fun accept(accessToken: String, userName: String) {
                    viewModelSocial.connectInstagram(accessToken, "fb_page", userName)
                }
            }
            LoginManager.getInstance().logIn(helper.activity, FacebookLoginHelper.pagesPermissions)
            viewModelSocial.logPlatformEvent(false, SocialPlatform.FACEBOOK_PAGE)
        } else if (plaformName.equals("instagram", ignoreCase = true)) {
            if (platform.active == true) {
                viewModelSocial.removeAccount2("ig")
                return
            }
            // Instagram uses no SDK login. A dialog asks for a user name and fetches recent posts
            // for it. Empty input shows a toast and leaves the dialog open.
            val dialog = ConnectDialog(this)
            val connectBinding = ConnectInstaDialogBinding.bindLayout(
                LayoutInflater.from(this).inflate(R.layout.dialog_connect_insta, null, false)
            )
            // Gives the inflated dialog binding a lifecycle owner, which LiveData bindings in its
            // layout need in order to update.
            connectBinding.lifecycleOwner = this
            dialog.setContentView(connectBinding.root)
            connectBinding.checkBox.visibility = View.GONE
            connectBinding.text.setOnClickListener { v ->
                if (connectBinding.editText.text == null || connectBinding.editText.text?.isEmpty() == true) {
                    Toast.makeText(
                        this,
                        "Please enter user name!",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    dialog.dismiss()
                    viewModelSocial.fetchRecentInstaPosts(connectBinding.editText.text.toString())
                }
            }
            dialog.show()
            viewModelSocial.logPlatformEvent(false, SocialPlatform.INSTAGRAM)
        } else if (plaformName.contains("instagram business", ignoreCase = true)) {
            if (platform.active == true) {
                viewModelSocial.removeAccount2("igb")
                return
            }
            val helper = FacebookLoginHelper(this)
            // Replaces the shared listener so the token from this login is connected as "igb".
            FacebookLoginHelper.listener = object : PairTextCallback {
                override fun accept(accessToken: String, userName: String) {
                    viewModelSocial.connectInstagram(accessToken, "igb", userName)
                }
            }
            LoginManager.getInstance().logIn(helper.activity, FacebookLoginHelper.instagramPermissions)
            viewModelSocial.logPlatformEvent(false,
                SocialPlatform.INSTAGRAM_BUSINESS
            )
        } else if (plaformName.equals("Youtube", ignoreCase = true)) {
            if (platform.active == true) {
                viewModelSocial.removeAccount2("yt")
                return
            }
            val intent = Intent(this@SocialMediaEditActivity, YoutubeConnect::class.java)
            // Request code 100 must match the check in onActivityResult, which completes the
            // YouTube connection.
            startActivityForResult(intent, 100)
            viewModelSocial.logPlatformEvent(false,
                SocialPlatform.YOUTUBE
            )
        } else if (plaformName.equals("twitter", ignoreCase = true)) {
            if (platform.active == true) {
                viewModelSocial.removeAccount2("tw")
                return
            }
            // On success, userInfo carries the session token as oAuth_token and the user name as
            // screen_name. The session secret is passed as the token argument of submitConnection
            // under "tw". This branch logs no platform event.
            TwitterAuthClient().authorize(this, object : Callback<TwitterSession>() {
                override fun failure(exception: TwitterException?) {
                    // Authorization failures are ignored
                }

                override fun success(result: Result<TwitterSession>?) {
                    val userInfo = JSONObject()
                    userInfo.put("oAuth_token", result?.data?.authToken?.token)
                    userInfo.put("screen_name", result?.data?.userName)
                    val token =
                        result?.data?.authToken?.secret
                    val useName = result?.data?.userName
                    viewModelSocial.submitConnection(token!!, "tw", useName!!, userInfo)
                }
            })
        }
    }


    /**
     * Handles only request 100 with RESULT_OK. Missing or empty token and userName extras become
     * empty strings. The connection is submitted under "yt" through connectInstagram, the same
     * call the Facebook-based flows use.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val token = data!!.getStringExtra("token")
            val userName = data.getStringExtra("userName")
            viewModelSocial.connectInstagram(
                if (token.isNullOrEmpty()) "" else token,
                "yt", if (userName.isNullOrEmpty()) "" else userName
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from the YouTube connect activity, so the screen
        // can be tracked more than once per session.
        AnalyticsHelper.trackScreen(Screens.EDIT_PROFILE_SOCIAL_MEDIA)
    }
}
