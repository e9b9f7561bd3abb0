/*
 * Holds the paging source factory for active offers and turns click details into analytics events.
 * The factory is built with the repository and viewModelScope, whose coroutines are cancelled when
 * this view model is cleared.
 */
package app.user.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AdobeTrackActionEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackEvent
import app.community.postdetails.ActiveOffersRepository
import app.datasource.GroupPostsDataSourceFactory

class ActiveOffersViewModel(private val activeOffersRepository: ActiveOffersRepository) :
    ViewModel() {
     /**
      * The offers' pages (ActiveOffersSourceFactory builds its sources here) and their load state.
      */
     var offersList: GroupPostsDataSourceFactory? = GroupPostsDataSourceFactory(activeOffersRepository, viewModelScope)

    /** Sends an Adobe click event with these fields, in AdobeTrackActionEvent's order. */
    fun logOnClick(
        linkName: String, linkPageName: String, cta: String, newLinkPageName: String, subSection: String,
        assetType: String, newAssetType: String, pageLocation: String, adobeEvent: String
    ) {
        // The nine strings are passed by position, so swapping two arguments still compiles but
        // puts values in the wrong fields.
        val event = AdobeTrackActionEvent(linkName, linkPageName, cta, newLinkPageName, subSection, assetType, newAssetType, pageLocation, adobeEvent)
        // Wraps the event as a track action inside an Adobe event and dispatches it as a one-item
        // list.
        AnalyticsDispatcher.dispatch(arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(TrackEvent.TrackActionEvent(event))))
    }
}
