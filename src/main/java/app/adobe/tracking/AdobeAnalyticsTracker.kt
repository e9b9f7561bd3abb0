/*
 * Builds and sends Adobe Analytics events. It also configures Adobe and stores the mcid.
 * trackEvent merges a set of common fields into the caller's map: the mcid, login state, customer
 * details, platform, UTM campaign, referral code and widget id. It then sends the map as a state
 * or an action. Three of those sources are cleared or flagged after they are read:
 * TelnonexApplication.helper, TelnonexApplication.isInitialized and WidgetSettings.instance. So
 * the UTM fields, referral code and widget id go out with the first event that finds them, not
 * with every event.
 */
package app.adobe.tracking

import android.content.Context
import app.home.UserPrefs
import app.analytics.WidgetSettings
import app.banking.PrefsManager
import com.adobe.marketing.mobile.MobileCore
import com.telnonex.TelnonexApplication
import timber.log.Timber

/**
 * Manages Adobe Analytics configuration and tracking
 */
object AdobeAnalyticsTracker {

    fun configureAdobe(telnonexApplication: Any?) {
        val adobeConfig = "YOUR_ADOBE_APP_ID"
        // Without a context set (MobileCore.setApplication) the app ID is only logged and not set.
        MobileCore.configureWithAppID(adobeConfig)
    }

    /**
     * Writes the mcid under the same key name that trackEvent reads for myapp.mcid. A null mcid is
     * passed straight to putString.
     */
    fun storeMcid(mPref: PrefsManager, mcid: String?) {
        mPref.mSharePref.edit().putString("ndjMiCjIkDshdjkhjknjkn", mcid).apply()
    }

    /**
     * isOnLoad picks trackState over trackAction. The caller's mapData is changed in place.
     */
    fun trackEvent(isOnLoad: Boolean, eventName: String, mapData: HashMap<String, String>) {
        val hashMap = HashMap<String, String>()
        val appContext = TelnonexApplication.appContext()

        val share = appContext.getSharedPreferences("telnonex_preference", Context.MODE_PRIVATE)
        val sharePref = appContext.getSharedPreferences("prefrences", Context.MODE_PRIVATE)

        /***************    Adobe ID    ***************/
        hashMap["myapp.mcid"] =
            share.getString("ndjMiCjIkDshdjkhjknjkn", "")?.toString() ?: ""

        val user = UserPrefs()
        // Only logged-in users get the customer fields. The membership level is left out when
        // getUserLevel returns null.
        if (user.hasAuthToken()) {
            /***************    Login    ***************/
            hashMap["myapp.loginStatus"] = "login"

            /***************    Customer ID  ***************/
            hashMap["myapp.customerID"] =
                share.getString("myGlammMemberId", "")?.toString() ?: ""

            /***************    Email ID     ***************/
            hashMap["myapp.email"] =
                user.getEmail()

            /***************    Mobile No    ***************/
            hashMap["myapp.mobileNo"] =
                user.getMobileNumber()

            /***************    Loyalty Tier     ***************/
            val level = user.getUserLevel()
            level?.let { hashMap["myapp.membershipLevel"] = it }
        } else {
            /***************    Guest        ***************/
            hashMap["myapp.loginStatus"] = "guest"
        }

        /***************    Platform     ***************/
        hashMap["myapp.platform"] = "sampleapp-and"

        // Missing UTM parts become empty strings. For example, source "g" with nothing else gives
        // myapp.campaign "g:::" and sourcemediumcampaign "source=g:medium=:campaign=".
        TelnonexApplication.helper?.let {
            var source = it.utmSource
            source = source ?: ""
            var medium = it.utmMedium
            medium = medium ?: ""
            var campaign = it.utmCampaign
            campaign = campaign ?: ""
            var content = it.utmContent
            content = content ?: ""
            val utmValueRaw = "$source:$medium:$campaign:$content"
            hashMap["myapp.campaign"] = utmValueRaw
            hashMap["myapp.sourcemediumcampaign"] =
                "source=$source:" + "medium=" + medium + ":" + "campaign=" + campaign
            // Clearing the helper means only the next event carries the campaign fields.
            TelnonexApplication.helper = null
        }

        TelnonexApplication.token?.let {
            // The referral code is sent once per process: when the token is not blank and
            // isInitialized is still false.
            if (it.isNotBlank() && !TelnonexApplication.isInitialized) {
                hashMap["myapp.referralCode"] = TelnonexApplication.token!!
                TelnonexApplication.isInitialized = true
            }
        }

        // Internal campaign id built from the last clicked widget, sent once
        val settings: WidgetSettings? = WidgetSettings.instance
        // The values are joined with "_". For example, banner, home, carousel, Sale and 2 give
        // "banner_home_carousel_Sale_2". Locale "en" appends "_en". A buildVersion of "0" is left
        // off, because only values above zero are appended.
        settings?.let {
            val sb = StringBuilder()
            sb.append(it.assetType).append("_")
            sb.append(it.pageName).append("_")
            sb.append(it.widgetType).append("_")
            sb.append(it.widgetTitle).append("_")
            sb.append(it.widgetOrder)
            if (!it.locale.isNullOrBlank()) {
                sb.append("_").append(it.locale)
            }
            if (!it.buildVersion.isNullOrBlank() && Integer.parseInt(it.buildVersion!!) > 0) {
                sb.append("_").append(it.buildVersion)
            }
            hashMap["myapp.icid"] = sb.toString()
            WidgetSettings.instance = null
        }
        // putAll runs last, so the computed fields replace any caller entries with the same key.
        mapData.putAll(hashMap)

        if (isOnLoad) {
            Timber.d(
                "AdobeEvents : OnLoad : $mapData"
            )
            // Without a context set, the event is only logged and then dropped, not queued.
            MobileCore.trackState(eventName, mapData)
        } else {
            Timber.d(
                "AdobeEvents : OnClick : $mapData"
            )
            MobileCore.trackAction(eventName, mapData)
        }
    }

}
