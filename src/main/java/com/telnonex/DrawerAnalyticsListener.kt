package com.telnonex

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.analytics2.AnalyticsHelper
import app.core.tracking.TrackingData
import app.core.tracking.TrackingDispatcher
import app.core.tracking.TrackingEvent
import app.core.tracking.events.PageLoadEvent
import app.core.tracking.pages.MenuPageTracker
import com.telnonex.analytics.AnalyticsConstants

class DrawerAnalyticsListener : DrawerLayout.DrawerListener {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

    }

    override fun onDrawerOpened(drawerView: View) {
        AnalyticsHelper.trackScreen(AnalyticsConstants.Screens.HAMBURGER.screenName, null)
        // Builds the page name from parts, giving "acme-and|hamburger". The prefix is not blank,
        // so a separator goes before every part.
        val parms = arrayListOf("hamburger")
        val contxt = MenuPageTracker::class.java.simpleName
        // Joins the prefix and the event parts with "|"
        val strBldr = StringBuilder("acme-and")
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
        u.a.a.a("$contxt:logOnLoad:adobeOnLoad:${log}")
        val data = PageLoadEvent(log)
        // Each time the drawer opens, a screen view and a page-load event are recorded.
        TrackingDispatcher.dispatch(arrayListOf<TrackingEvent>(TrackingEvent.Page(data)))

    }

    override fun onDrawerClosed(drawerView: View) {

    }

    override fun onDrawerStateChanged(newState: Int) {

    }
}
