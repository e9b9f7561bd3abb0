/*
 * Shows a master-class screen whose content is a widget fragment picked by a URL read from remote
 * configuration. onAttach pulls preferences, the view-model factory, the remote config manager and
 * Gson from the application component. onCreate sends one analytics page-view event, and
 * onViewCreated then calls loadContent. When no user id is stored, the profile is fetched first
 * and its Resource states drive the loader, the error panel and, on success, the widget load;
 * otherwise the widget loads at once. Errors expose a pull-to-refresh that restarts loadContent,
 * and deeplinks raised by the embedded widgets come back through onSlug.
 */
package com.telnonex.ui.telnonex2.masterclass

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.telnonex.TelnonexApplication
import com.telnonex.R
import app.home.BaseFragment
import app.account.EditProfileViewModel
import app.analytics2.AdobeTrackStateEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackEvent
import app.logtag.home.HomeLogTag
import app.banking.PrefsHolder
import app.banking.PrefsManager
import e.o.common.result.Result as Resource
import app.ui.binding.MasterClassLandingBinding
import app.config.RemoteConfigManager
import app.model.SlugCallback
import app.extensions.loadImage
import app.home.util.DeeplinkUtil
import timber.log.Timber

class MasterClassLandingFragment : BaseFragment(), SlugCallback {
    private lateinit var binding: MasterClassLandingBinding
    /**
     * Lazy, so the ViewModelProvider is first built after onAttach has assigned viewModelFactory;
     * this view model supplies profileList and getProfile for loadContent.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        ).get(EditProfileViewModel::class.java)
    }

    /**
     * Assigned in onAttach; loadMasterClassImage reads the widgetGroups key from it, so it must be
     * set before any load runs.
     */
    private lateinit var firebaseRemoteConfig: RemoteConfigManager
    /**
     * Session preferences whose userId decides, in loadContent and onStateChanged, whether the
     * profile must be fetched before the widget loads.
     */
    private lateinit var mPref: PrefsManager
    private lateinit var gson: Gson

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_masterclass_landing, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun onProfileClick(view: View?) {
        navigateTo(R.id.action_moveToProfile)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = MasterClassLandingBinding.inflate(inflater, container, false)
        // Enables the toolbar menu, so onCreateOptionsMenu and onPrepareOptionsMenu are called for
        // this fragment.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_my_money -> openMyMoneyDialog()
            // Same destination as a tap on the toolbar avatar, which onPrepareOptionsMenu wires to
            // onProfileClick.
            R.id.menu_profile -> navigateTo(R.id.action_moveToProfile)
        }
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // toolbar
        val itemProfile = menu.findItem(R.id.menu_profile)
        // The profile item must carry an action view that contains toolbar_icon; otherwise the !!
        // calls throw.
        val profileRoot = itemProfile.actionView
        val ivProfile =
            profileRoot!!.findViewById<ShapeableImageView>(R.id.toolbar_icon)!!
        val imagePathNew: String = PrefsHolder.mSharePref.getString("user_image_url", "")!!
        ivProfile.loadImage(
            imagePathNew,
            R.drawable.ic_placeholder_artist
        )

        // The avatar gets its own click handler because taps on a custom action view are handled
        // by that view rather than by onOptionsItemSelected.
        ivProfile.setOnClickListener { onProfileClick(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarHidden(false)
        loadContent()
    }

    /**
     * Resource is the imported Result type; a null resource is ignored.
     */
    private fun onStateChanged(resource: Resource<*>?) {
        resource?.let {
            when (it.status) {
                Resource.Status.ERROR -> {
                    setLoaderVisible(false)
                    showError()
                }
                Resource.Status.LOADING -> {
                    setLoaderVisible(true)
                }
                Resource.Status.SUCCESS -> {
                    setLoaderVisible(false)
                    // The user id is checked again after the profile fetch; if it is still blank,
                    // the error panel is shown instead of the content.
                    if (mPref.userId.isNotBlank()) {
                        // Hides the refresh and error views that showError may have shown on an
                        // earlier attempt.
                        binding.swipeRefresh.visibility = View.GONE
                        binding.progressDialog.root.visibility = View.GONE
                        binding.masterClassContainer.visibility = View.VISIBLE
                        loadMasterClassImage()
                    } else {
                        showError()
                    }
                }
            }
        }
    }

    private fun onRefresh() {
        loadContent()
    }

    private fun loadContent() {
        // A blank userId means the profile has not been loaded yet, so the widget load waits for
        // SUCCESS in onStateChanged; with an id stored, the loader is hidden and the widget loads
        // directly.
        if (mPref.userId.isBlank()) {
            viewModel.profileList.observe(viewLifecycleOwner) {
                onStateChanged(it)
            }
            setLoaderVisible(true)
            viewModel.getProfile(null)
        } else {
            setLoaderVisible(false)
            loadMasterClassImage()
        }
    }

    private fun loadMasterClassImage() {
        // Expects a JSON object with a masterClass entry; a blank config value skips loading
        // entirely.
        val widgetGroupsJson = firebaseRemoteConfig.remoteConfig.getString("widgetGroups")
        if (widgetGroupsJson.isNotBlank()) {
            val hashMap = gson.fromJson(widgetGroupsJson, kotlin.collections.HashMap::class.java) as HashMap<*, *>?
            if (hashMap != null) {
                val resMasterClass = hashMap["masterClass"]
                // Gson maps untyped JSON values to String, Double, Map or List, so a numeric value
                // 2 would become the string 2.0; only non-blank results are used.
                val masterClassImageUrl: String? = resMasterClass?.toString()
                if (masterClassImageUrl != null && masterClassImageUrl.isNotBlank()) {
                    // Passing this as the SlugCallback routes slugs from the loaded widgets to
                    // onSlug; the widget goes into fcv_master_class, with the _46sdp dimension
                    // truncated to whole pixels by toInt.
                    DeeplinkUtil.loadWidgetsFragment(this, R.id.fcv_master_class, masterClassImageUrl, resources.getDimension(R.dimen._46sdp).toInt(), true, this)
                }
            }
        }
    }

    private fun showError() {
        binding.run {
            swipeRefresh.visibility = View.VISIBLE
            // Clears any spinner left from the pull that triggered a retry; each later pull calls
            // onRefresh, which reruns loadContent.
            swipeRefresh.isRefreshing = false
            swipeRefresh.setOnRefreshListener { onRefresh() }
            progressDialog.root.run {
                visibility = View.VISIBLE
                // The progressDialog layout doubles as the error panel: its background is made
                // transparent and its title and description are replaced with the error strings.
                background = ContextCompat.getDrawable(context, R.color.transparent)
                progressDialog.title.text = getString(R.string.something_went_wrong_title)
                progressDialog.desc.text = getString(R.string.something_went_wrong_desc)
            }
            masterClassContainer.visibility = View.GONE
        }
    }

    /**
     * Toggles the emptyState layout, which serves as the loading indicator here.
     */
    private fun setLoaderVisible(visible: Boolean) {
        if (visible) {
            binding.emptyState.root.visibility = View.VISIBLE
        } else {
            binding.emptyState.root.visibility = View.GONE
        }
    }

    /**
     * Called by widgets loaded in loadMasterClassImage; the URI is handed to handleDeeplink from
     * BaseFragment.
     */
    override fun onSlug(uri: String) {
        Timber.d("MasterClassLandingFragment:uri:$uri")
        handleDeeplink(uri)
    }

    override fun onAttach(context: Context) {
        // Assigns every dependency before onCreate runs, so the lazy viewModel and the loaders
        // find them set; telnonexPreference and mPref both come from newSession.
        super.onAttach(context)
        val telnonexApplication = TelnonexApplication.instance
        val appComponent = TelnonexApplication.getAppComponent()

        telnonexPreference = appComponent.newSession()
        viewModelFactory = appComponent.injectorProvider.get()
        firebaseRemoteConfig = appComponent.clockProvider.get()
        gson = appComponent.userRepository.get()
        mPref = appComponent.newSession()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Parts are joined with "|"; no separator is added while the builder is still blank
        val pageNameBuilder = StringBuilder("sampleapp-and")
        for (part in arrayListOf("masterclass")) {
            if (pageNameBuilder.isNotBlank()) {
                pageNameBuilder.append("|")
            }
            pageNameBuilder.append(part)
        }
        val sectionBuilder = StringBuilder()
        for (part in arrayListOf("masterclass")) {
            if (sectionBuilder.isNotBlank()) {
                sectionBuilder.append("|")
            }
            sectionBuilder.append(part)
        }
        val adobeTrackStateEvent = AdobeTrackStateEvent(
            pageNameBuilder.toString(),
            sectionBuilder.toString(),
            "masterclass",
            "masterclass",
            "masterclass",
            "masterclass",
            ""
        )
        Timber.d("${HomeLogTag::class.java.simpleName}:logOnLoad:adobeOnLoad:$adobeTrackStateEvent")
        val trackStateEvent = TrackEvent.TrackStateEvent(adobeTrackStateEvent)
        // A single Adobe track-state event is dispatched on each fragment creation, including
        // re-creation after a configuration change.
        AnalyticsDispatcher.dispatchProviders(
            arrayListOf(
                AnalyticsEvent.AdobeEvent(trackStateEvent)
            )
        )
    }
}
