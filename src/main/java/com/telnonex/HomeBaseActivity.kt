/*
 * Hosts the main screen, where a toolbar, a navigation drawer and a bottom navigation bar are all
 * driven by one NavController, plus a FAB that selects one bottom tab. onCreate wires the session
 * objects, view models and navigation, and starts the reward-point fetches. It then either routes
 * the launch deep link or, on first run, shows a five-step spotlight tour of the bottom tabs. The
 * companion's static handlers take the activity as an argument and act on its fields: drawer
 * items, logout, FAB clicks and per-destination visibility of the bottom bar and FAB. onResume
 * refreshes the in-app-update settings and the drawer header, and onActivityResult forwards
 * profile results and handles update outcomes.
 */
package com.telnonex

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import app.home.BaseActivity
import app.home.ColoredClickableSpan as HighlightSpan
import app.home.RewardPointsHandler
import app.home.DrawerItemSelectedListener
import app.home.RewardPointsSyncHandler
import app.home.SpotlightDialogListener as SpotlightSequenceListener
import app.model2.FirebaseAppUpdateModel as AppUpdateConfig
import app.model2.RewardPointsResponse as DestinationInfo
import app.home.recentsearch.clearUserSearches
import app.navigation.destination.DeeplinkHandler
import app.config.AppComponent as AppComponentImpl
import app.config.RemoteConfigManager as RemoteConfigHelper
import app.extensions.loadImage
import app.analytics2.AnalyticsHelper
import app.core.tracking.session.SessionTracker
import app.core.ui.content.list.ContentLoadBlock
import app.core.ui.content.list.ContentViewModel
import app.banking.PrefsManager as AppPreferences
import app.core.utils.InAppUpdateManager
import app.banking.PrefsHolder as SharedPrefUtils
import app.account.ProfileViewModel
import app.user.viewmodel.GetSocialLoginViewModel as GetSocialViewModel
import app.user.viewmodel.UserManagerViewModel as HomeViewModel
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.install.model.ActivityResult
import com.google.gson.Gson
import com.telnonex.analytics.AnalyticsConstants
import com.telnonex.onboarding.LoginActivity
import com.telnonex.ui.ContactUsActivity
import com.telnonex.userdb.UserDatabase
import com.telnonex.viewmodels.FilterType
import com.webengage.sdk.android.WebEngage
import im.getsocial.sdk.GetSocial
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class HomeBaseActivity : BaseActivity() {
    /**
     * Built in onCreate whether or not the tour runs, because the property is lateinit.
     */
    lateinit var tapTargetsSequence: TapTargetSequence
    /**
     * Read in onResume to fill the drawer header, so onCreate must assign it first.
     */
    lateinit var navView: NavigationView
    /**
     * Shared with the deep link routing and with the companion handlers, which reach it through
     * the activity they are passed.
     */
    lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Each lazy view model is scoped to this activity and reads viewModelFactory on first access,
     * so that factory must be assigned before the first access (onCreate uses homeViewModel right
     * after assigning it).
     */
    val homeViewModel: HomeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)
    }
    val profileViewModel: ProfileViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProfileViewModel::class.java)
    }
    val contentViewModel: ContentViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ContentViewModel::class.java)
    }
    val getSocialViewModel: GetSocialViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(GetSocialViewModel::class.java)
    }
    /**
     * Private, but the companion handlers set its selectedItemId, which a companion object may do.
     */
    private lateinit var mBottomNavBar: BottomNavigationView
    lateinit var telnonexPreferences: AppPreferences
    /**
     * Assigned in onCreate before onResume calls checkAppUpdate, which reads its remote config.
     */
    lateinit var firebaseRemoteConfig: RemoteConfigHelper
    /**
     * Set by this activity and its reward-points handlers; other classes observe the read-only
     * destination.
     */
    val mutableDestination = MutableLiveData<DestinationInfo>()
    val destination: LiveData<DestinationInfo> = mutableDestination

    /**
     * Starts false; the drawer's campaigns item sets it to true, and nothing in this class sets it
     * back.
     */
    val mutableCampaignsVisible = MutableLiveData(false)
    val campaignsVisible: LiveData<Boolean> = mutableCampaignsVisible

    /**
     * Throws if called before onCreate has assigned the lateinit preferences.
     */
    fun getAppPreferences(): AppPreferences = telnonexPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nav host would handle the launch intent's link while the layout inflates, before the
        // toolbar is in the activity; it is kept from it, as DeeplinkHandler routes it once below
        // (or when the tour ends).
        val deeplinkUrl = intent.data
        intent.data = null
        setContentView(R.layout.activity_home_base)
        // The link is restored so that navigateToDeepLink, which reads getIntent() by default,
        // still finds it.
        intent.data = deeplinkUrl
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val appComponent = TelnonexApplication.getAppComponent() as AppComponentImpl
        appComponent.newSession()
        // Must come before the first use of any lazy view model below.
        viewModelFactory = appComponent.viewModelFactoryProvider.get()

        // The same call supplies the preferences that every accessToken, referenceCode and
        // spotlight read below goes through.
        telnonexPreferences = appComponent.newSession()
        firebaseRemoteConfig = appComponent.remoteConfigManagerProvider.get()
        val accessToken = telnonexPreferences.getString("accessTokenNode", "")

        // Only a logged-in user with a stored reference code takes the first path
        if (!accessToken.isNullOrBlank()) {
            // An empty default means a missing key counts as blank, just like a stored empty
            // string.
            val affiliateCode = telnonexPreferences.getString("referenceCode", "")
            if (!affiliateCode.isNullOrBlank()) {
                homeViewModel.fetchMyGlammXoPoints(RewardPointsSyncHandler(this))
            } else
                homeViewModel.fetchMyGlammToken(RewardPointsHandler(this))
        } else
            homeViewModel.fetchMyGlammToken(RewardPointsHandler(this))
        // Runs in every case, alongside whichever reward fetch was chosen.
        homeViewModel.fetchMgMemberInfo()
        val toolbar: Toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        val drawerLayout: DrawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)!!
        tapTargetsSequence = TapTargetSequence(this)

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        navView = findViewById<NavigationView>(R.id.nav_view)!!
        // Needs the inflated layout, so it can only come after setContentView.
        navController = findNavController(R.id.nav_host_fragment)
        // Destinations outside this set show an Up arrow in the toolbar instead of the drawer
        // icon.
        val topLevelIds = setOf(
            R.id.nav_home,
            R.id.nav_master_class_landing,
            R.id.affiliateProgramFragment,
            R.id.groupsFragment,
            R.id.elnoNiaBaseFragment,
            R.id.elnoNiaProfile,
            R.id.xoElnoNiaInitFragment,
            R.id.webViewFragment
        )
        // With the drawer passed, navigating up from a top-level destination opens the drawer.
        // When there is nowhere to go, FalseProvider reports the event as unhandled, so
        // onSupportNavigateUp falls through to super.
        appBarConfiguration =
            AppBarConfiguration(
                topLevelIds,
                drawerLayout,
                FalseProvider
            )

        // Observed with this activity as lifecycle owner; the handler clears the value after
        // acting on it, so a redelivered value cannot navigate twice.
        TelnonexApplication.navigationRequest.observe(this) {
            onAffiliateProgramChanged(this, it)
        }

        navController.apply {

            setupActionBarWithNavController(navController, appBarConfiguration)
            navView.setupWithNavController(navController)
        }

        mBottomNavBar = findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!
        navController.apply {

            mBottomNavBar.setupWithNavController(navController)
        }

        // Set after setupWithNavController, so taps go through onBottomNavItemSelected, which
        // returns whether NavigationUI could navigate to the item's destination.
        mBottomNavBar.setOnNavigationItemSelectedListener { item ->
            onBottomNavItemSelected(this, item)
        }

        // Fires on every destination change, including the first one, so the bottom bar and FAB
        // visibility always match the current screen.
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            onDestinationChanged(this, controller, destination, arguments)
        }

        findViewById<FloatingActionButton>(R.id.fab)!!.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.fab_icon
            )
        )

        val analyticsListner = DrawerAnalyticsListener()

        // The listener is stateless, so every opening of the drawer sends the same analytics
        // event.
        drawerLayout.addDrawerListener(analyticsListner)

        navView.setNavigationItemSelectedListener(DrawerItemSelectedListener(drawerLayout, this))


        // When the flag is true the tour is skipped and the launch link is routed at once.
        // Otherwise the tour starts and this method leaves the link unrouted.
        if (telnonexPreferences.mForEverSharePref.getBoolean("heph_spotlight", false)) {
            navigateToDeepLink()
        } else {
            val items = arrayListOf<TapTarget>()
            // titles and indexes are parallel arrays: entry i pairs the title i with the bottom
            // bar view whose id is indexes[i]. Both must keep five entries to match the 0..4
            // loops.
            val titles: Array<String> = arrayOf(
                resources.getString(R.string.spotlight_home),
                resources.getString(R.string.spotlight_masterclass),
                resources.getString(R.string.spotlight_beauty_creator),
                resources.getString(R.string.spotlight_groups),
                resources.getString(R.string.spotlight_affiliate)
            )
            val icons: Array<View?> = arrayOfNulls(5)
            val indexes: Array<Int> =
                arrayOf(R.id.nav_home, R.id.nav_master_class_landing, R.id.elnoNiaBaseFragment, R.id.groupsFragment, R.id.affiliateProgramFragment)
            for (i in 0..4) {
                // The !! throws if any of these ids is missing from the bottom navigation menu.
                icons[i] = mBottomNavBar.findViewById<View>(indexes[i])!!
            }
            val next = "Next"

            val builder = SpannableStringBuilder(next)
            // The span covers the whole word, from 0 to 4 for "Next", and the same builder becomes
            // the description of all five targets.
            builder.setSpan(HighlightSpan(), 0, next.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val ex = builder
            for (i in 0..4) {
                // cancelable(false) keeps a tap outside the circle from dismissing the step, and
                // transparentTarget(true) lets the real tab icon show through.
                val tapTarget = TapTarget.forView(icons[i], titles[i], ex)
                    .outerCircleColor(R.color.black)
                    .outerCircleAlpha(0.96f)
                    .targetCircleColor(R.color.white)
                    .titleTextSize(18)
                    .titleTextColor(R.color.white)
                    .descriptionTextSize(18)
                    .descriptionTextColor(R.color.white)
                    .textColor(R.color.white)
                    .textTypeface(Typeface.DEFAULT)
                    .dimColor(R.color.black)
                    .drawShadow(true)
                    .cancelable(false)
                    .tintTarget(false)
                    .transparentTarget(true)
                    .targetRadius(50)
                items.add(tapTarget)
            }

            // continueOnCancel(true) moves on to the next target after a cancel, and
            // considerOuterCircleCanceled(true) counts a tap on the outer circle as one, so the
            // tour cannot stall.
            tapTargetsSequence.targets(items)
                .continueOnCancel(true)
                .considerOuterCircleCanceled(true)
                .listener(SpotlightSequenceListener(this))
                .start()


        }

        val fab = findViewById<FloatingActionButton>(R.id.fab)
        fab!!.setOnClickListener {
            onElnoNiaFabClick(this, it)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later getIntent() calls, including navigateToDeepLink's
        // default, see the newest link.
        setIntent(intent)

        val deeplinkUrl = intent?.data
        // Routes at once, whatever the spotlight flag says.
        DeeplinkHandler.route(this, navController, deeplinkUrl, intent)
    }

    /**
     * The default argument is evaluated at call time, so it picks up any intent set by
     * onNewIntent.
     */
    fun navigateToDeepLink(
        intent: Intent? = getIntent(),
    ) {
        val deeplinkUrl = intent?.data
        DeeplinkHandler.route(this, navController, deeplinkUrl, intent)
    }

    override fun onResume() {
        super.onResume()
        // A failure such as malformed update JSON is only printed, and checkForUpdate still runs
        // with whatever update settings were set before.
        try {
            checkAppUpdate()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        InAppUpdateManager.checkForUpdate(this)
        // Refreshed on every resume, so name or image changes made on other screens show on
        // return; missing keys yield empty text.
        val headerView = navView.getHeaderView(0)
        val menu_username = headerView.findViewById<TextView>(R.id.menu_username)
        menu_username!!.text = SharedPrefUtils.mSharePref.getString("user_name", "")!!
        val menu_name = headerView.findViewById<TextView>(R.id.menu_name)
        menu_name!!.text = SharedPrefUtils.mSharePref.getString("user_original_name", "")!!
        val menu_userimg = headerView.findViewById<ImageView>(R.id.menu_userimg)

        menu_userimg!!.loadImage(
            SharedPrefUtils.mSharePref.getString("user_image_url", "")!!,
            R.drawable.ic_placeholder_artist
        )


    }

    companion object {

        private fun onBottomNavItemSelected(activity: HomeBaseActivity, item: MenuItem): Boolean {

            // Looks up the controller from the host again instead of using the field; returns
            // false when the item has no matching destination.
            return NavigationUI.onNavDestinationSelected(
                item,
                Navigation.findNavController(activity, R.id.nav_host_fragment)
            )
        }

        @JvmStatic
        fun onNavigationItemSelected(
            drawerLayout: DrawerLayout, activity: HomeBaseActivity, it: MenuItem): Boolean {
            // Runs before the item switch, so every drawer selection also logs a hamburger page
            // view and closes the drawer with animation.
            AnalyticsHelper.trackPageView(AnalyticsConstants.Screens.HAMBURGER.screenName, null)
            drawerLayout.closeDrawer(Gravity.LEFT, true)
            when (it.itemId) {
                R.id.nav_mycampaigns -> {
                    activity.mutableCampaignsVisible.value = true
                }
                R.id.nav_mypayments -> {
                    // The route is built from "my_money" and the paid filter value, then passed
                    // without an intent.
                    val deeplink = DeeplinkHandler.buildDestinationUri("my_money", FilterType.PAID.value)
                    DeeplinkHandler.route(activity, activity.navController, deeplink, null)
                }
                R.id.nav_groups -> {
                    // Selecting the tab goes through the bottom bar's selection listener, just as
                    // a tap would.
                    activity.mBottomNavBar.selectedItemId = R.id.groupsFragment
                }
                R.id.nav_helps -> {
                    activity.navController.navigate(R.id.nav_helps, null, null)
                }
                R.id.nav_logout -> {
                    val dialog = Dialog(activity, R.style.DialogSlide)
                    dialog.setContentView(R.layout.dialog_logout)
                    val confimBtn = dialog.findViewById<Button>(R.id.yes);
                    // Only the yes button logs out; no just dismisses the dialog, and the dialog
                    // is not dismissed before logout moves to login.
                    confimBtn!!.setOnClickListener { logout(activity, it) }
                    val noBtn = dialog.findViewById<Button>(R.id.no);
                    noBtn!!.setOnClickListener { dismissDialog(dialog, it) }
                    dialog.show()
                }
                R.id.nav_contactus -> {
                    activity.startActivity(Intent(activity, ContactUsActivity::class.java))
                }
                R.id.nav_terms -> {
                    val url = activity.firebaseRemoteConfig.getTermsUrl()
                    // Opens the remote-config URL in whichever app handles ACTION_VIEW for it.
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
                R.id.nav_privacy -> {
                    val url =
                        activity.firebaseRemoteConfig.remoteConfig.getString("privacy_pdf_url")
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
                R.id.nav_explore -> {
                    activity.navController.navigate(R.id.nav_explore, null, null)
                }
            }
            // Returns true for every item, including ids not handled above.
            return true

        }

        private fun logout(activity: HomeBaseActivity, view: View?) {
            val database = UserDatabase.getInstance(TelnonexApplication.getAppContext())
            // Runs in GlobalScope, so clearing the searches is not cancelled when the activity
            // finishes.
            GlobalScope.launch(Dispatchers.IO) { clearUserSearches(database) }
            val mSharePref = SharedPrefUtils.mSharePref
            // Clears every key in this preferences file; apply writes it in the background.
            mSharePref.edit().clear().apply()
            WebEngage.get().user().logout()
            SessionTracker.reset()

            val i = Intent(activity, LoginActivity::class.java)
            // CLEAR_TASK with NEW_TASK removes the activities in the current task, this one
            // included, leaving login as the only screen.
            i.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK)

            activity.startActivity(i)

            // Both the success and the error callbacks are empty, so the result of the reset is
            // ignored.
            GetSocial.resetUser(
                { },
                { _ -> })

        }

        private fun dismissDialog(dialog: Dialog, view: View?) {
            dialog.dismiss()
        }

        private fun onElnoNiaFabClick(activity: HomeBaseActivity, view: View) {
            // Goes through the same bottom bar listener as tapping that tab.
            activity.mBottomNavBar.selectedItemId = R.id.elnoNiaBaseFragment
        }

        private fun onAffiliateProgramChanged(activity: HomeBaseActivity, it: Int?) {
            // Any other id, null included, is ignored and left in the LiveData.
            if (it != null && it == R.id.affiliateProgramFragment) {
                activity.navController.navigate(R.id.affiliateProgramFragment, null, null)
                // Clearing the request stops a later redelivery from navigating again; the null
                // then sent to the observer falls into the ignored case.
                TelnonexApplication.navigationRequest.value = null
            }
        }

        private fun onDestinationChanged(
            activity: HomeBaseActivity,
            controller: NavController,
            destination: NavDestination,
            bundle: Bundle?
        ) {
            // Each listed detail, flow or settings screen hides both the bottom bar and the FAB;
            // every other destination shows them, so returning from a listed screen restores them.
            when (destination.id) {
                R.id.answerDetailsFragment, R.id.questionDetailFragment, R.id.postDetailsFragment,
                R.id.hashtagPostsFragment, R.id.membersListingFragment, R.id.navManageYourGroupsFragment,
                R.id.nav_profile, R.id.nav_helps, R.id.pollDetailFragment,
                R.id.affiliateDetailsFragment,
                R.id.affiliateOrderHistoryFragment, R.id.affiliatePayoutFragment,
                R.id.nav_explore, R.id.groupDetailsFragment, R.id.findGroupsFragment,
                R.id.discoverGroupsFragment, R.id.groupSettingsFragment, R.id.createGroupFragment,
                R.id.manageInvitesFragment,
                R.id.masterClassDetailsFragment, R.id.paymentWebViewFragment,
                R.id.paymentStatusFragment,
                R.id.masterClassBookingSuccessFragment, R.id.viewAllMasterClassFragment -> {
                    // The bottom bar is looked up with !!, so a layout without it throws, while
                    // the FAB lookup below tolerates a missing view.
                    activity.findViewById<BottomAppBar>(R.id.bottomAppBar)!!.visibility =
                        View.GONE
                    val fab: FloatingActionButton? = activity.findViewById(R.id.fab)
                    fab?.visibility = View.GONE
                }
                else -> {
                    activity.findViewById<BottomAppBar>(R.id.bottomAppBar)!!.visibility =
                        View.VISIBLE
                    val fab: FloatingActionButton? = activity.findViewById(R.id.fab)
                    fab?.visibility = View.VISIBLE
                }
            }
        }

        @JvmStatic
        fun loadCreatorData(activity: HomeBaseActivity) {

            // The coroutine runs in viewModelScope, so it is cancelled when the view model is
            // cleared rather than when the activity stops; both calls pass null.
            activity.contentViewModel.apply {
                viewModelScope.launch(block = ContentLoadBlock(this, null))
                loadContent(null)
            }
        }

    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        val appBarConfiguration: AppBarConfiguration = this.appBarConfiguration
        // navigateUp opens the drawer at a top-level destination or pops the back stack elsewhere;
        // only if it returns false does super get the event.
        return navController.navigateUp(appBarConfiguration) ||
                super.onSupportNavigateUp()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The profile tab opens edit profile for request 12 through this activity; the tab's
            // own onActivityResult reloads the profile.
            12 -> supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments
                ?.forEach { it.onActivityResult(requestCode, resultCode, data) }
            // Results for this request code are handled as in-app update outcomes; result codes
            // not listed are ignored.
            111 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // updateType 1 only logs, while any other type shows a snackbar saying the
                        // update is downloading.
                        if (InAppUpdateManager.updateType == 1) {
                            //inAppUpdate supported
                            Timber.d("xxx inside update type supported = Immediate")
                        } else {
                            Timber.d("xxx inside update type supported = flexible")
                            showSnackbar(getString(R.string.downloading_update))
                        }

                    }
                    Activity.RESULT_CANCELED -> {
                        Timber.d("xxx inside result cancelled")
                        InAppUpdateManager.isUpdateCancelled = true
                        // A declined update closes every activity in this task affinity, after the
                        // manager records the cancel.
                        finishAffinity()
                    }
                    ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                        Timber.d("xxx inside activityresult, update failed")
                        showSnackbar(getString(R.string.update_failed))
                    }
                }
            }
        }
    }

    fun checkAppUpdate() {
        val gson = Gson()
        // The value is a JSON string. When Gson parses empty input to null, the fallbacks below
        // give disabled updates and an empty version list.
        val appUpdate = firebaseRemoteConfig.remoteConfig.getString("appUpdate")
        Timber.d("appUpdate:$appUpdate")
        val appUpdateObject = gson.fromJson(appUpdate, AppUpdateConfig::class.java)
        InAppUpdateManager.isUpdateEnabled = appUpdateObject?.enableInAppUpdate ?: false
        // For example, an immediateUpdate list holding 12 and 15 becomes [12, 15]. A non-numeric
        // entry throws, and onResume catches it.
        InAppUpdateManager.updateVersions = appUpdateObject?.immediateUpdate?.map { it.toInt() } ?: emptyList()
    }

}
