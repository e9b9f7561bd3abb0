/*
 * A sign-up screen where the user links Instagram, Facebook (profile or page), YouTube and Twitter
 * accounts. Button taps open dialogs or platform login flows, and their results go to
 * SocialAccountViewModel calls such as connectInstagram, submitConnection and connectFacebookPage.
 * The view model's LiveData (loading, errorMessage, pages, completed, userProfile) is observed to
 * drive the UI in return. Which accounts are already linked is read from shared preferences; when
 * completed turns true, the preferences are read again and the buttons are updated. The companion
 * functions take the fragment as a parameter, so dataBinding and viewModel must be set (in
 * onCreateView and onViewCreated) before any click or observer reaches them.
 */
package app.login

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants.Screens
import com.telnonex.analytics.AnalyticsConstants.SocialPlatform
import com.telnonex.socialmedia.YoutubeConnect
import com.facebook.login.LoginManager
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import app.account.EditProfileViewModel
import app.account.SocialAccountViewModel
import app.analytics2.AdobeTrackStateEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsHelper
import app.analytics2.TrackEvent
import app.banking.PrefsHolder
import app.campaign.adapter.FacebookPageListAdapter
import app.deliverable.model.RecentPostModel
import app.home.BaseFragment
import app.listener.IndexedCallback
import app.listener.PairTextCallback
import app.ui.binding.ConnectFbDialogBindingBase
import app.ui.binding.ConnectInstaDialogBinding
import app.ui.binding.FragmentSocialConnectBinding
import app.ui.binding.SocialMediaDialogBinding
import api.model.SocialConnectModel
import api.model.SocialConnectedProfiles
import app.dialog.ConnectDialog
import org.json.JSONObject
import timber.log.Timber

class SocialConnectFragment : BaseFragment() {

    lateinit var dataBinding: FragmentSocialConnectBinding
    lateinit var viewModel: SocialAccountViewModel
    /**
     * Built with the base fragment's viewModelFactory and scoped to this fragment; it is created
     * on first access, which happens only when a non-null profile arrives in onSocialUserChanged.
     */
    private val lazyViewModel: EditProfileViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(EditProfileViewModel::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ConnetingCallBackHandler.notifyConnecting()
        // 100 is the request code used when starting YoutubeConnect
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) run {
                // A missing extra becomes an empty string, so the blank check below catches both
                // null and empty values.
                data?.let { data ->
                    val token = data.getStringExtra("token") ?: ""
                    val userName = data.getStringExtra("userName") ?: ""
                    // Returns from onActivityResult without connecting; notifyConnecting has
                    // already run above for any request code.
                    if(token.isBlank() || userName.isBlank()) {
                        return
                    }
                    viewModel.connectInstagram(
                        authCode = token,
                        plateformCode = "yt",
                        userName = userName
                    )
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dataBinding = FragmentSocialConnectBinding.bind(inflater.inflate(R.layout.fragment_socail_connect, container, false))
        return dataBinding.root
    }

    override fun onStart() {
        super.onStart()
        AnalyticsHelper.trackScreen(Screens.SIGN_UP_SOCIAL_PROFILE)
        val pageNameData = arrayListOf("singup", "step2", "social profile")
        // Builds "telnonex-and|singup|step2|social profile": the builder starts non-blank, so a
        // separator precedes even the first item.
        val pageNameBuilder = StringBuilder("telnonex-and")
        for (item in pageNameData) {
            if (pageNameBuilder.isNotBlank()) {
                pageNameBuilder.append("|")
            }
            pageNameBuilder.append(item)
        }
        // This builder starts empty, so the first item gets no separator and the result is
        // "singup|social profile".
        val globalPageNameData = arrayListOf("singup", "social profile")
        val globalPageNameBuilder = StringBuilder()
        for (item in globalPageNameData) {
            if (globalPageNameBuilder.isNotBlank()) {
                globalPageNameBuilder.append("|")
            }
            globalPageNameBuilder.append(item)
        }
        val adobeTrackStateEvent = AdobeTrackStateEvent(
                pageName = pageNameBuilder.toString(),
                newPageName = globalPageNameBuilder.toString(),
                subSection = "singup",
                assetType = "singup",
                newAssetType = "registration",
                pageLocation = "registration",
                adobeEvent = ""
        )
        Timber.d("a:logOnLoad:adobeOnLoadSignupSocialProfile:$adobeTrackStateEvent")
        AnalyticsDispatcher.dispatchProviders(arrayListOf(
                AnalyticsEvent.AdobeEvent(TrackEvent.TrackStateEvent(adobeTrackStateEvent))
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(SocialAccountViewModel::class.java)
        // Set before any observer or click handler is attached, so every request made from this
        // screen sees it.
        viewModel.isSignup = true
        // These observers are tied to the view's lifecycle, so they are removed when the view is
        // destroyed; a view created again adds a fresh set of observers.
        viewModel.loading.observe(viewLifecycleOwner, Observer { this.setLoadingVisible(it) })
        dataBinding.lifecycleOwner = this
        dataBinding.btnInstagram.setOnClickListener { showInstagramDialog(this, it) }
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer { showErrorMessage(this, it) })
        dataBinding.btnFacebook.setOnClickListener { showFacebookDialog(this, it) }
        viewModel.pages.observe(viewLifecycleOwner, Observer { showFacebookPageList(this, it) })
        dataBinding.btnYoutube.setOnClickListener { onYoutubeConnectClick(this, it) }
        dataBinding.btnTwitter.setOnClickListener { connectTwitter(this, it) }
        // Attaching a listener makes the layout clickable, so taps on its empty area are consumed
        // by it rather than passed to views beneath.
        dataBinding.layoutMain.setOnClickListener { onNoOpClick(it) }
        viewModel.completed.observe(viewLifecycleOwner, Observer { onConnectionStateChanged(this, it) })
        // Renders accounts already stored in preferences, so a returning user sees linked
        // platforms at once. It runs after the click listeners are attached, because
        // setOnClickListener makes a view clickable again and would undo isClickable = false.
        updateConnectionButtons(dataBinding)
        // The Next button leaves this step by back navigation rather than opening another screen.
        dataBinding.btnNext.setOnClickListener {
            onBackClick(this, it)
        }
        viewModel.userProfile.observe(viewLifecycleOwner, Observer { onSocialUserChanged(this, it) })
    }

    /**
     * For each platform whose stored user name is non-empty, it shows Next, stops clicks on that
     * button, shows the name and adds a check icon. Nothing here reverts a button, so a platform
     * shown as linked stays that way for the life of the view.
     */
    fun updateConnectionButtons(dataBinding: FragmentSocialConnectBinding) {
        val preferences = PrefsHolder.mSharePref
        if (!preferences.getString("insta_user", "").isNullOrEmpty() ||
                !preferences.getString("insta_user_busness", "").isNullOrEmpty()) {
            dataBinding.btnNext.visibility = View.VISIBLE
            dataBinding.btnInstagram.isClickable = false
            // The business name wins when both are set: insta_user "a" and insta_user_busness "b"
            // show "b"; with only insta_user set, "a" is shown.
            dataBinding.btnInstagram.text = if(preferences.getString("insta_user_busness", "").isNullOrEmpty()) preferences.getString("insta_user", "") else preferences.getString("insta_user_busness", "")
            dataBinding.btnInstagram.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_instagram), null, resources.getDrawable(R.drawable.ic_check_white), null)
        }
        if (!preferences.getString("fb_user", "").isNullOrEmpty()) {
            dataBinding.btnNext.visibility = View.VISIBLE
            dataBinding.btnFacebook.isClickable = false
            dataBinding.btnFacebook.text = preferences.getString("fb_user", "")
            dataBinding.btnFacebook.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_fb), null, resources.getDrawable(R.drawable.ic_check_white), null)
        }
        if (!preferences.getString("yt_user", "").isNullOrEmpty()) {
            dataBinding.btnNext.visibility = View.VISIBLE
            dataBinding.btnYoutube.isClickable = false
            dataBinding.btnYoutube.text = preferences.getString("yt_user", "")
            dataBinding.btnYoutube.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_youtube), null, resources.getDrawable(R.drawable.ic_check_white), null)
        }
        if (!preferences.getString("twitter_user", "").isNullOrEmpty()) {
            dataBinding.btnNext.visibility = View.VISIBLE
            dataBinding.btnTwitter.isClickable = false
            dataBinding.btnTwitter.text = preferences.getString("twitter_user", "")
            dataBinding.btnTwitter.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_twitter), null, resources.getDrawable(R.drawable.ic_check_white), null)
        }
    }

    companion object {
        fun onBackClick(fragment: SocialConnectFragment, view: View) {
            fragment.requireActivity().onBackPressed()
        }

        /**
         * A null profile is ignored; a non-null one is handed to the EditProfileViewModel.
         */
        fun onSocialUserChanged(fragment: SocialConnectFragment, userProfile : SocialConnectedProfiles?) {
            userProfile?.run {
                fragment.lazyViewModel.prepareSocialMediaInfo(this)
            }
        }

        fun onNoOpClick(it: View) {

        }

        /**
         * notifyConnecting is called before launch and again in onActivityResult; the result
         * arrives there under request code 100 with "token" and "userName" extras. The attempt is
         * logged when the flow starts, not when it succeeds.
         */
        fun onYoutubeConnectClick(fragment: SocialConnectFragment, view: View) {
            val youtubeConnect = Intent(fragment.activity, YoutubeConnect::class.java)
            ConnetingCallBackHandler.notifyConnecting()
            fragment.startActivityForResult(youtubeConnect, 100)
            fragment.viewModel.logPlatformEvent(false, SocialPlatform.YOUTUBE)
        }

        /**
         * Each emission of pages opens a new dialog, and requires the fragment to be attached
         * because of the non-null assertions. Tapping the avatar image closes it without
         * connecting.
         */
        fun showFacebookPageList(fragment: SocialConnectFragment, pages: List<SocialConnectModel.FacebookPage>) {
            val dialog = ConnectDialog(fragment.activity!!)
            dialog.setContentView(SocialMediaDialogBinding.bind(LayoutInflater.from(fragment.context!!).inflate(R.layout.dialog_social_media_fb_list, null, false)).also {
                it.avatarImage.setOnClickListener { onDialogDismissClick(dialog) }
                it.setAdapter(FacebookPageListAdapter(pages, object : IndexedCallback {
                    // The item argument is not used; index points into the same pages list given
                    // to the adapter. A null id or name is sent as an empty string.
                    override fun accept(item: RecentPostModel.PostsItem?, index: Int) {
                        dialog.dismiss()
                        fragment.viewModel.connectFacebookPage(pages[index].id ?:"",pages[index].name?:"" )
                    }
                }))
            }.root)
            dialog.show()
        }

        /**
         * The listener is a shared static field on FacebookLoginHelper, so it is replaced before
         * logIn starts; the most recently started Facebook flow decides which platform code
         * ("fb_page" here) the returned token and user name are submitted under.
         */
        fun onFacebookPageConnectClick(fragment: SocialConnectFragment, it: View){
            // Requires the hosting activity to be a TwitterLoginActivity (the social base activity);
            // otherwise the cast throws.
            FacebookLoginHelper((fragment.activity as TwitterLoginActivity)).also { helper ->
                FacebookLoginHelper.listener = PairTextCallback { accessToken: String, userName: String ->
                    fragment.viewModel.connectInstagram(accessToken, "fb_page", userName)
                }
                LoginManager.getInstance().logIn(helper.activity, FacebookLoginHelper.pagesPermissions)
            }
        }

        fun onDialogDismissClick(dialog: Dialog) {
            dialog.dismiss()
        }

        /**
         * Same flow as the page connect, but asks for read permissions and submits the token under
         * "fb".
         */
        fun onFacebookConnectClick(fragment: SocialConnectFragment,it: View){
            FacebookLoginHelper((fragment.activity as TwitterLoginActivity)).also { helper ->
                FacebookLoginHelper.listener = PairTextCallback { accessToken: String, userName: String ->
                    fragment.viewModel.connectInstagram(accessToken,"fb", userName)
                }
                LoginManager.getInstance().logIn(helper.activity, FacebookLoginHelper.readPermissions)
            }
        }

        /**
         * The negative button starts the profile login and the positive button the page login.
         * Neither one dismisses this dialog. The platform event is logged when the dialog opens,
         * whether or not the user goes on to connect.
         */
        fun showFacebookDialog(fragment: SocialConnectFragment, view: View) {
            val dialog = ConnectDialog(fragment.context!!)
            val dialogBinding =  ConnectFbDialogBindingBase.bind(LayoutInflater.from(fragment.context).inflate(R.layout.dialog_connect_fb, null, false)).also {
                it.lifecycleOwner = fragment
            }
            dialog.setContentView(dialogBinding.root)
            dialogBinding.negativeButton.setOnClickListener {
                onFacebookConnectClick(fragment,it)
            }
            dialogBinding.positiveButton.setOnClickListener {
                onFacebookPageConnectClick(fragment, it)
            }
            dialog.show()
            fragment.viewModel.logPlatformEvent(false, SocialPlatform.FACEBOOK)
        }

        /**
         * A null or empty message shows nothing, and nothing is shown once the fragment is
         * detached from its activity.
         */
        fun showErrorMessage(fragment: SocialConnectFragment, message: String?) {
            if(!message.isNullOrEmpty() && fragment.activity != null) {
                AlertDialog.Builder(fragment.context).apply {
                    setMessage(message)
                    setNegativeButton("Ok") { dialogInterface,_ ->
                        onErrorDialogOkClick(dialogInterface)
                    }
                }.create().show()
            }

        }

        fun onErrorDialogOkClick(it: DialogInterface) {
            it.dismiss()
        }

        /**
         * The text view in the dialog acts as the confirm control and routes to
         * onInstagramConfirmClick, which decides between the business login and a plain user name.
         */
        fun showInstagramDialog(fragment: SocialConnectFragment, view: View) {
            val dialog = ConnectDialog(fragment.context!!)
            val dialogBinding =  ConnectInstaDialogBinding.bindLayout(LayoutInflater.from(fragment.context).inflate(R.layout.dialog_connect_insta, null, false)).also {
                it.lifecycleOwner = fragment
            }
            dialog.setContentView(dialogBinding.root)
            dialogBinding.text.setOnClickListener {
                 onInstagramConfirmClick(dialogBinding, dialog, fragment, it)
            }
            dialog.show()
            fragment.viewModel.logPlatformEvent(false, SocialPlatform.INSTAGRAM)
        }

        /**
         * A false value is ignored, so buttons are only ever refreshed toward the linked state.
         */
        fun onConnectionStateChanged(fragment: SocialConnectFragment, completed : Boolean){
            if(completed)
                fragment.updateConnectionButtons(fragment.dataBinding)
        }

        /**
         * The Twitter SDK runs authorization on the host activity and calls back with the session.
         * The JSON carries the token and screen name as extra parameters alongside the secret and
         * user name passed to submitConnection under "tw".
         */
        fun connectTwitter(fragment: SocialConnectFragment, it: View) {
            TwitterAuthClient().authorize(fragment.activity, object : Callback<TwitterSession>() {
                override fun success(result: Result<TwitterSession>?) {
                    val userToken = JSONObject()
                    // oAuth_token is the token, while the value submitted as the first argument
                    // is the secret of the same auth token.
                    userToken.put("oAuth_token", result?.data?.authToken?.token)
                    userToken.put("screen_name", result?.data?.userName)
                    fragment.viewModel.submitConnection(result?.data?.authToken?.secret!!, plateformCode = "tw", result.data?.userName!!, paramObject = userToken)
                }

                override fun failure(exception: TwitterException?) {
                    // Authorization failures are ignored.
                }
            })
        }

        /**
         * A checked box means a business account: the dialog closes and a Facebook login with
         * Instagram permissions runs, submitting under "igb". Otherwise the typed user name is
         * used to fetch recent posts. An empty field only shows a toast and keeps the dialog open
         * so the user can retry.
         */
        fun onInstagramConfirmClick(it: ConnectInstaDialogBinding, dialog: ConnectDialog, fragment: SocialConnectFragment, view: View) {
            if (it.checkBox.isChecked) {
                dialog.dismiss()
                val helper = FacebookLoginHelper((fragment.activity as TwitterLoginActivity))
                FacebookLoginHelper.listener = PairTextCallback { accessToken: String, userName: String ->
                    fragment.viewModel.connectInstagram(accessToken, "igb", userName)
                }
                LoginManager.getInstance().logIn(helper.activity, FacebookLoginHelper.instagramPermissions)
            } else {
                if (it.editText.text.isNullOrEmpty()) {
                    Toast.makeText(fragment.context, "Please enter user name!", Toast.LENGTH_SHORT).show()
                } else {
                    dialog.dismiss()
                    fragment.viewModel.fetchRecentInstaPosts(it.editText.text.toString())
                }
            }
        }
    }
}
