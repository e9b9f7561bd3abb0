/*
 * Each property getter reads its key from the FirebaseRemoteConfig instance taken at construction,
 * at call time. Values therefore follow whatever config is currently active, and nothing is cached
 * here.
 */
package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Remote settings (Firebase Remote Config); every value is read from the config by its key.
 */
class RemoteConfigManager {

    /**
     * Renames the Kotlin getter so it does not clash on the JVM with the explicit
     * getRemoteConfig() below.
     */
    @get:JvmName("remoteConfigValue")
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    fun getRemoteConfig(): FirebaseRemoteConfig = remoteConfig

    /**
     * The same JvmName rename lets getTermsPdfUrl() exist alongside this property.
     */
    @get:JvmName("termsPdfUrlValue")
    val termsPdfUrl: String
        get() = remoteConfig.getString("terms_pdf_url")

    fun getTermsPdfUrl(): String = termsPdfUrl

    /**
     * Also returns the terms PDF URL; no separate terms key is read.
     */
    fun getTermsUrl(): String = termsPdfUrl

    val affiliateLinkParams: String
        get() = remoteConfig.getString("affiliateLinkParams")

    val affiliateLinkSuffix: String
        get() = remoteConfig.getString("affiliateLinkSuffix")

    val deepLinkReferQuery: String
        get() = remoteConfig.getString("deepLinkReferQuery")

    val urlUtmTracking: String
        get() = remoteConfig.getString("urlUtmTracking")

    val masterClassBookingDescription: String
        get() = remoteConfig.getString("masterClassBookingDescription")

    fun isShowMasterClassSlots(): Boolean = remoteConfig.getBoolean("showMasterClassSlots")

    /** Currency denomination; callers divide amounts by 100 when it is blank. */
    val currencyDenomination: String
        get() = remoteConfig.getString("currencyDenomination")

    fun getDefCurr(): String = currencyDenomination
}
