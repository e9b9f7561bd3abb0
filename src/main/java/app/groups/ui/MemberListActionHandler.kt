/*
 * Handles the result of removing a group member. Each call first dispatches an Adobe track-action
 * event labelled "Remove" to the analytics providers, then reacts to the result status. Success
 * turns on the activity's loading indicator and invalidates the listing repository's data store.
 * An error shows the result message as a long toast, and loading does nothing.
 */
package app.groups.ui

import app.analytics2.AdobeTrackActionEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackEvent
import app.analytics2.storage.StorageTag
import e.o.common.result.Result
import e.o.common.result.Result.Status
import app.home.analytics.adobeFormat
import app.community.viewmodels.CommunityViewModel
import com.telnonex.community.groups.fragments.MembersListingFragment
import timber.log.Timber

internal class MemberListActionHandler(
    private val fragment: MembersListingFragment,
) : (Result<Boolean>) -> Unit {
    override fun invoke(event: Result<Boolean>) {
        fragment.groupViewModel.let {
            // The log tag is StorageTag's simple class name, not this handler's.
            val tag = StorageTag::class.java.simpleName
            // Inside the following let, event names the tracking event and shadows the Result
            // parameter, which is read again only after the let closes.
            AdobeTrackActionEvent(
                arrayListOf("group", "group setting", "remove member").adobeFormat(),
                arrayListOf("group", "group setting", "remove member").adobeFormat(),
                "Remove",
                "groups",
                "groups",
                "groups",
                "groups",
                "groups",
                ""
            ).let { event ->
                Timber.d("$tag:logOnClick:adobeOnClick:$event")
                // The Adobe event is wrapped as a track-action event and sent in a one-item list.
                AnalyticsDispatcher.dispatchProviders(
                    arrayListOf(
                        AnalyticsEvent.AdobeEvent(TrackEvent.TrackActionEvent(event))
                    )
                )
            }
            when (event.status) {
                Status.SUCCESS -> {
                    fragment.activityViewModel?.setLoading(true)
                    fragment.listingViewModel.repository.dataStore.invalidate()
                }
                Status.ERROR -> {
                    // A null message shows an empty toast.
                    fragment.showLongToast( event.message ?: "")
                }
                Status.LOADING -> {
                }
            }
        }

    }
}
