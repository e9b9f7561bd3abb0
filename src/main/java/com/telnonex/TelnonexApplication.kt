/*
 * Sets up the process: records the application instance, builds the dependency graph, then starts
 * each analytics, messaging and linking SDK. The companion is a process-wide holder whose values
 * last only as long as the process. Its graph and context accessors read the instance and
 * component fields, so they throw UninitializedPropertyAccessException until onCreate has run.
 */
package com.telnonex

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.adobe.marketing.mobile.MobileCore
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp
import com.webengage.sdk.android.WebEngage
import e.o.notification.PushNotificationHandler
import im.getsocial.sdk.SdkBootstrap
import io.branch.referral.Branch
import app.adobe.tracking.AdobeAnalyticsTracker
import app.analytics2.AnalyticsHelper
import app.analytics2.UtmParameters
import app.config.AppComponent
import app.config.Builder
import app.config.interceptor.AuthHeaderInterceptor
import app.config.interceptor.HeaderConstants
import app.config.interceptor.DatabaseModule
import timber.log.Timber
import java.util.Locale

/**
 * The application: holds the dependency graph and the process-wide values the screens share.
 */
class TelnonexApplication : Application() {

    /** The graph, read through the instance (e.g. (instance as TelnonexApplication).appComponent). */
    val appComponent: AppComponent
        get() = component

    override fun onCreate() {
        super.onCreate()
        // This must come before createAppComponent, which reads instance.applicationContext.
        instance = this
        Timber.plant(Timber.DebugTree())
        createAppComponent()

        MobileCore.setApplication(this)
        AdobeAnalyticsTracker.configureAdobe(this)
        // WebEngage is engaged before WebEngage.get() reads its analytics handle and before the
        // push callback is registered.
        WebEngage.engage(this)
        AnalyticsHelper.webEngageAnalytics = WebEngage.get().analytics()
        WebEngage.registerPushNotificationCallback(PushNotificationHandler())
        FirebaseApp.initializeApp(this)
        FacebookSdk.sdkInitialize(this)
        AppEventsLogger.activateApp(this)
        Branch.getAutoInstance(this)
        SdkBootstrap.init(this)
    }

    companion object {
        lateinit var instance: TelnonexApplication

        lateinit var component: AppComponent

        /** Referral code from a Branch link ("rc" or "aff_rc"). */
        var token: String? = null

        /** UTM values of the last Branch session, sent once with the next analytics state. */
        var helper: UtmParameters? = null

        /** Set once the referral code has been sent to analytics in this process. */
        var isInitialized: Boolean = false

        /**
         * A destination id that HomeBaseActivity navigates to (then clears). intLiveData is the
         * same LiveData under the name the affiliate payment screen sets it by.
         */
        val navigationRequest: MutableLiveData<Int?> = MutableLiveData()

        /**
         * The same object, not a copy: a value posted through either name reaches the observers of
         * both.
         */
        val intLiveData: MutableLiveData<Int?>
            get() = navigationRequest

        /**
         * Read on each access, so it follows a change of the default locale.
         */
        val locale: Locale
            get() = Locale.getDefault()

        /**
         * JvmName is needed because getAppComponent() below would otherwise clash with this
         * getter's JVM name; Java sees this one as appComponentProperty().
         */
        @get:JvmName("appComponentProperty")
        val appComponent: AppComponent
            get() = component

        /**
         * The same clash with getContext(), hence contextProperty for Java callers.
         */
        @get:JvmName("contextProperty")
        val context: Context
            get() = instance.applicationContext

        fun getAppComponent(): AppComponent = component

        fun getContext(): Context = instance.applicationContext

        fun getAppContext(): Context = instance.applicationContext

        fun appContext(): Context = instance.applicationContext

        /**
         * Builds a new graph (also after a token refresh, so clients pick up the new token).
         */
        fun createAppComponent(): AppComponent {
            // Replaces component; code that kept the earlier graph keeps using it, and later reads
            // through any of the accessors see the new one.
            component = AppComponent(HeaderConstants(), AuthHeaderInterceptor(), DatabaseModule(), instance.applicationContext, Builder())
            return component
        }

        /**
         * Called when a Branch session carried an affiliate referral ("aff_rc"): asks the home
         * screen to open the affiliate programme.
         */
        fun onResult(isAffiliate: Boolean) {
            if (isAffiliate) {
                // postValue may be called off the main thread; if several posts land before
                // delivery, observers see only the last.
                navigationRequest.postValue(R.id.affiliateProgramFragment)
            }
        }
    }
}
