/*
 * Serves as the guest entry screen: its two buttons open the login or signup destination, and each
 * one forwards the launching intent's data URI. Each resume reads the "appUpdate" remote-config
 * JSON into the shared InAppUpdateManager flags, then asks that manager to check for an update.
 * The outcome of that check comes back through onActivityResult under request 111. The remote
 * config object is injected in onCreate, so onCreate must run before applyUpdateConfig uses it,
 * and the Android lifecycle already runs onCreate, onStart, then onResume in that order.
 */
package com.telnonex.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.gson.Gson
import app.home.BaseActivity
import com.telnonex.TelnonexApplication
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants
import app.ui.binding.ButtonsBinding
import app.config.RemoteConfigManager
import app.model2.FirebaseAppUpdateModel
import app.navigation.destination.Destination
import app.navigation.navigate
import app.analytics2.AnalyticsHelper
import app.core.utils.InAppUpdateManager
import timber.log.Timber

class WalkthroughActivity : BaseActivity() {
    /**
     * Set in onCreate from the app component's clockProvider; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firebaseRemoteConfig: RemoteConfigManager

    private fun onLoginClicked(v: View) =
        navigate(destination = Destination.Login(intent.data, 10))

    private fun onSignupClicked(v: View) =
        navigate(destination = Destination.Signup(intent.data, 11))

    /**
     * Any request other than 111 that returns RESULT_OK closes this screen. That arm is checked
     * before the request code, but it skips request 111.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode != 111 && resultCode == Activity.RESULT_OK -> finish()
            // Result of the in-app update flow
            requestCode == 111 -> {
                // Result codes other than the three handled below fall through with no action.
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // An immediate update needs no message here; only the flexible path tells
                        // the user that a download has started.
                        if (InAppUpdateManager.updateType == AppUpdateType.IMMEDIATE) {
                            Timber.d("xxx inside update type supported = Immediate")
                        } else {
                            Timber.d("xxx inside update type supported = flexible")
                            showSnackbar(
                                getString(R.string.downloading_update)
                            )
                        }
                    }
                    Activity.RESULT_CANCELED -> {
                        Timber.d("xxx inside result cancelled")

                        // The flag is stored on the shared InAppUpdateManager, so it outlives this
                        // activity instance.
                        InAppUpdateManager.isUpdateCancelled = true
                    }
                    ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                        Timber.d("xxx inside activityresult, update failed")

                        showSnackbar(
                            getString(R.string.update_failed)
                        )
                    }
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TelnonexApplication.getAppComponent().apply {
            newSession()
            this@WalkthroughActivity.viewModelFactory = injectorProvider.get()
            firebaseRemoteConfig = clockProvider.get()
        }
        DataBindingUtil.setContentView<ButtonsBinding>(this, R.layout.activity_walkthrough).apply {
            primaryButton.setOnClickListener { onLoginClicked(it) }
            secondaryButton.setOnClickListener { onSignupClicked(it) }
        }
    }

    public override fun onResume() {
        super.onResume()

        // A malformed config, or an entry that toInt cannot parse, throws here; the exception is
        // only printed, and the update check below still runs with whatever flags were already
        // set.
        try {
            applyUpdateConfig()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //Check for app upgrade
        InAppUpdateManager.checkForUpdate(this)
    }

    public override fun onStart() {
        super.onStart()
        AnalyticsHelper.trackScreen(AnalyticsConstants.Screens.GUEST_HOMEPAGE)

    }

    fun applyUpdateConfig() {
        val updateConfigJson = firebaseRemoteConfig.getRemoteConfig().getString("appUpdate")
        Timber.d("appUpdate:$updateConfigJson")
        // If Gson returns null, isUpdateEnabled falls back to false and updateVersions to an empty
        // list.
        val updateModel = Gson().fromJson(updateConfigJson, FirebaseAppUpdateModel::class.java)
        InAppUpdateManager.isUpdateEnabled = updateModel?.enableInAppUpdate ?: false
        // isUpdateEnabled is written first, so if a conversion here throws, the manager keeps the
        // new enabled flag together with the previous version list.
        InAppUpdateManager.updateVersions = updateModel?.immediateUpdate?.map { it.toInt() } ?: emptyList()
    }

}
