/*
 * Sends each analytics event in a list to the provider its subtype names. A Facebook event becomes
 * a Bundle of string parameters plus a "User_ID" entry and is logged through AppEventsLogger. An
 * Adobe state or action event is flattened into a string map under fixed keys and passed to
 * AdobeAnalyticsTracker.trackEvent. The state form is flagged true and named by its page name, and
 * the action form is flagged false and named "myapp.ctaclick". dispatch, dispatchEvent and send
 * are plain aliases of dispatchProviders, and the object keeps no state between calls.
 */
package app.analytics2

import android.content.Context
import android.os.Bundle
import app.adobe.tracking.AdobeAnalyticsTracker
import com.facebook.appevents.AppEventsLogger
import com.telnonex.TelnonexApplication
import timber.log.Timber

object AnalyticsDispatcher {

    /**
     * Handles events one at a time in list order; an event whose payload is null is skipped
     * without logging anything.
     */
    fun dispatchProviders(events: ArrayList<AnalyticsEvent>) {
        events.forEach { dp->
            when(dp){
                is AnalyticsEvent.FacebookEvent ->{
                    dp.event?.let {fbEvent->
                        val eventName = fbEvent.name
                        val eventParams = fbEvent.params
                        val context = TelnonexApplication.context
                        val eventBundle = Bundle()
                        // Only string values reach the Bundle: a null parameter is dropped through
                        // continue, and any other value is stored via toString, so 3 is sent as
                        // "3".
                        for ((key, value1) in eventParams) {
                            val value : Any = value1 ?: continue
                            eventBundle.putString(key, value.toString())
                        }
                        // The member id is read from "telnonex_preference"; when it is absent,
                        // "User_ID" is sent as an empty string rather than left out.
                        val prev = context.getSharedPreferences("telnonex_preference", Context.MODE_PRIVATE)
                        val pref = context.getSharedPreferences("prefrences", Context.MODE_PRIVATE)
                        // This entry is added after the caller's parameters, so a parameter
                        // already named "User_ID" is replaced by the stored member id.
                        eventBundle.putString("User_ID", prev.getString("myGlammMemberId", "").orEmpty())
                        Timber.d("a : FacebookEvent : Event Name: " + eventName + " - Event Params : " + eventParams)
                        // Passes 0.0 as the value to sum, so the event carries only its name and
                        // the Bundle.
                        AppEventsLogger.newLogger(context)
                            .logEvent(eventName, 0.0, eventBundle)
                    }
                }
                is AnalyticsEvent.AdobeEvent ->{
                    dp.event?.let {event->
                        when(event){
                            is TrackEvent.TrackStateEvent ->{
                                event.trackStateEvent?.let {
                                    // Every value is copied as-is under a fixed "myapp." key; only
                                    // the events entry is conditional.
                                    val data: HashMap<String, String> = HashMap()
                                    data["myapp.pageName"] = it.pageName
                                    data["myapp.newPageName"] = it.newPageName
                                    data["myapp.subSection"] = it.subSection
                                    data["myapp.newAssetType"] = it.newAssetType
                                    data["myapp.pageLocation"] = it.pageLocation
                                    // A blank Adobe event string is left out of the map entirely
                                    // rather than sent as an empty "&&events" value.
                                    if(it.adobeEvent.isNotBlank())
                                        data["&&events"] = it.adobeEvent
                                    data["myapp.assetType"] = it.assetType
                                    // The flag true and the page name are what distinguish a state
                                    // call from the action call further down.
                                    AdobeAnalyticsTracker
                                        .trackEvent(true, it.pageName, data)
                                }
                            }
                            is TrackEvent.TrackActionEvent ->{
                                event.trackActionEvent?.let { ed->
                                    val data: HashMap<String, String> = HashMap()
                                    // "myapp.ctaname" and "myapp.ctaName" differ only in case, so
                                    // the HashMap keeps both: the link name under one and the cta
                                    // under the other.
                                    data["myapp.ctaname"] = ed.linkName
                                    data["myapp.linkpagename"] = ed.linkPageName
                                    data["myapp.ctaName"] = ed.cta
                                    data["myapp.newLinkPageName"] = ed.newLinkPageName
                                    data["myapp.subSection"] = ed.subSection
                                    data["myapp.assetType"] = ed.assetType
                                    data["myapp.newAssetType"] = ed.newAssetType
                                    data["myapp.pageLocation"] = ed.pageLocation
                                    if(ed.adobeEvent.isNotBlank())
                                        data["&&events"] = ed.adobeEvent
                                    // Action events always use the fixed name "myapp.ctaclick";
                                    // the specific action is identified only through the map
                                    // values.
                                    AdobeAnalyticsTracker
                                        .trackEvent(false, "myapp.ctaclick", data)
                                }
                            }
                        }
                    }
                }
                is AnalyticsEvent.WebEngageEvent ->{
                    dp.event?.let {

                    }
                }
            }
        }

    }

    /**
     * All three entry points forward the same list unchanged, so they behave identically.
     */
    fun dispatch(events: ArrayList<AnalyticsEvent>) = dispatchProviders(events)

    fun dispatchEvent(events: ArrayList<AnalyticsEvent>) = dispatchProviders(events)

    fun send(events: ArrayList<AnalyticsEvent>) = dispatchProviders(events)

}
