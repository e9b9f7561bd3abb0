/*
 * Reports each opening of the navigation drawer to analytics. Only onDrawerOpened has a body, so
 * sliding, closing and state changes are ignored. Each opening records a hamburger page view, then
 * builds an Adobe state event, logs it and dispatches it as a one-item list.
 */
package com.telnonex

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.analytics2.AnalyticsHelper
import app.analytics2.AdobeTrackStateEvent as TrackingData
import app.analytics2.AnalyticsDispatcher as TrackingDispatcher
import app.analytics2.AnalyticsEvent as TrackingEvent
import app.analytics2.TrackEvent.TrackStateEvent as PageLoadEvent
import com.telnonex.analytics.AnalyticsConstants
import timber.log.Timber

class DrawerAnalyticsListener : DrawerLayout.DrawerListener {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

    }

    override fun onDrawerOpened(drawerView: View) {
        AnalyticsHelper.trackPageView(AnalyticsConstants.Screens.HAMBURGER.screenName, null)
        val parms = arrayListOf("hamburger")
        val contxt = DrawerAnalyticsListener::class.java.simpleName
        // Joins the prefix and the event parts with "|"
        val strBldr = StringBuilder("acme-and")
        // The builder starts non-blank, so a separator goes before every part: the single part
        // "hamburger" gives "acme-and|hamburger".
        for (s in parms) {
            if (strBldr.isNotBlank()) {
                strBldr.append("|")
            }
            strBldr.append(s)
        }
        val log = TrackingData(
            strBldr.toString(),
            "hamburger",
            "hamburger",
            "menu",
            "menu",
            "menu",
            ""
        )
        Timber.d("$contxt:logOnLoad:adobeOnLoad:${log}")
        // The record is wrapped twice, first as a state event and then as an Adobe event, before
        // the dispatcher receives it.
        val data = PageLoadEvent(log)
        TrackingDispatcher.dispatch(arrayListOf<TrackingEvent>(TrackingEvent.AdobeEvent(data)))

    }

    override fun onDrawerClosed(drawerView: View) {

    }

    override fun onDrawerStateChanged(newState: Int) {

    }
}
