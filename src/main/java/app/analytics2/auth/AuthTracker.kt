/*
 * Builds Adobe payloads for onboarding screen views and OTP-resend taps and sends each one as a
 * single AdobeEvent through AnalyticsDispatcher.dispatchProviders. Each method derives fixed
 * strings from its input, joins parts with "|" into two composite names, and wraps them in a state
 * or action event. trackOnboarding always produces a state event with no events string.
 * trackResendOtp produces an action event whose strings depend on whether the user is signing in
 * or signing up.
 */
package app.analytics2.auth

import com.telnonex.analytics.AnalyticsConstants
import app.analytics2.AdobeTrackActionEvent
import app.analytics2.AdobeTrackStateEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackEvent
import timber.log.Timber

object AuthTracker {

    fun trackOnboarding(step: AnalyticsConstants.OnBoarding) {
        // The when covers all five onboarding screens and maps each one to a lowercase name, so
        // Screen3 gives "screen3".
        var page_name = when(step){
            AnalyticsConstants.OnBoarding.Screen1->{
                "screen1"
            }
            AnalyticsConstants.OnBoarding.Screen2->{
                "screen2"
            }
            AnalyticsConstants.OnBoarding.Screen3->{
                "screen3"
            }
            AnalyticsConstants.OnBoarding.Screen4->{
                "screen4"
            }
            AnalyticsConstants.OnBoarding.Screen5->{
                "screen5"
            }
        }

        val subSection = "onboarding"
        val pageName = page_name
        val newAssetType = subSection
        val pageLocation = subSection
        val assetType = subSection
        // Because this is empty, the dispatcher omits "&&events" for onboarding views.
        val adobeEvent = ""

        // Parts are joined with "|"; only the first string starts with the platform prefix
        val listOfEvents = arrayListOf(subSection, pageName)
        val builder = StringBuilder("acmeapp-and")
        for (item in listOfEvents) {
            // The builder already holds the prefix, so every item gets a leading "|": Screen3
            // gives "acmeapp-and|onboarding|screen3".
            if (builder.isNotBlank()) builder.append("|")
            builder.append(item)
        }

        val allevents = builder.toString()
        val listOfEvents2 = arrayListOf(subSection, pageName)
        val builder1 = StringBuilder()
        for (item in listOfEvents2) {
            // Starting empty, the first item gets no separator, so Screen3 gives
            // "onboarding|screen3", with no prefix.
            if (builder1.isNotBlank()) builder1.append("|")
            builder1.append(item)
        }

        val allevents1 = builder1.toString()

        // Arguments are passed by position, so their order must match the AdobeTrackStateEvent
        // constructor.
        val event = AdobeTrackStateEvent(allevents, allevents1, subSection, assetType, newAssetType, pageLocation, adobeEvent)
        Timber.d("a:logOnLoad:adobeOnLoad:${event}")

        val trackEvent = TrackEvent.TrackStateEvent(event)
        AnalyticsDispatcher.dispatchProviders(arrayListOf(
            AnalyticsEvent.AdobeEvent(trackEvent),
        ))
    }

    /**
     * Both branches send the same cta, link name and "event94"; only the section, page and asset
     * strings differ between sign-in and sign-up.
     */
    fun trackResendOtp(isSignIn: Boolean) {

        var cta = ""

        if(isSignIn){
            cta = "Resend OTP"

            val subSection = "login"
            val pageName = "signin"
            val newPageName = "login"
            val newAssetType = "login"

            val pageLocation = "login"
            val assetType = "login"
            val link_name = "resend otp"
            val adobeEvent = "event94"

            val listOfEvents = arrayListOf(pageName, link_name)
            val builder = StringBuilder("acmeapp-and")
            // Yields "acmeapp-and|signin|resend otp"; the second builder below repeats the same
            // steps, so both composite names are equal.
            for (item in listOfEvents) {
                if (builder.isNotBlank()) builder.append("|")
                builder.append(item)
            }

            val allevents = builder.toString()
            val listOfEvents2 = arrayListOf(pageName, link_name)
            val builder1 = StringBuilder("acmeapp-and")
            for (item in listOfEvents2) {
                if (builder1.isNotBlank()) builder1.append("|")
                builder1.append(item)
            }
            val allevents1 = builder1.toString()

            // Since "event94" is not blank, the dispatcher adds it as "&&events" to the action
            // map.
            val event = AdobeTrackActionEvent(
                allevents, allevents1, cta, newPageName, subSection,
                assetType, newAssetType, pageLocation, adobeEvent
            )
            Timber.d("a:logOnClickResendOTP:adobeResendOTP:${event}")
            AnalyticsDispatcher.dispatchProviders(arrayListOf(
                AnalyticsEvent.AdobeEvent(TrackEvent.TrackActionEvent(event)),
            ))
        }else{
            cta = "Resend OTP"

            val subSection = "singup"
            val pageName = "singup"
            val newPageName = "singup"
            val newAssetType = "singup"

            val pageLocation = "singup"
            val assetType = "singup"
            val link_name = "resend otp"
            val adobeEvent = "event94"

            val listOfEvents = arrayListOf(pageName, link_name)
            val builder = StringBuilder("acmeapp-and")
            // Yields "acmeapp-and|singup|resend otp" for both composite names.
            for (item in listOfEvents) {
                if (builder.isNotBlank()) builder.append("|")
                builder.append(item)
            }

            val allevents = builder.toString()
            val listOfEvents2 = arrayListOf(pageName, link_name)
            val builder1 = StringBuilder("acmeapp-and")
            for (item in listOfEvents2) {
                if (builder1.isNotBlank()) builder1.append("|")
                builder1.append(item)
            }
            val allevents1 = builder1.toString()

            val event = AdobeTrackActionEvent(
                allevents, allevents1, cta, newPageName, subSection,
                assetType, newAssetType, pageLocation, adobeEvent
            )
            Timber.d("a:logOnClickResendOTP:adobeResendOTP:${event}")
            AnalyticsDispatcher.dispatchProviders(arrayListOf(
                AnalyticsEvent.AdobeEvent(TrackEvent.TrackActionEvent(event)),
            ))
        }
    }

}
