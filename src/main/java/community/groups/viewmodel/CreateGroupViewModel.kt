/*
 * Sends one analytics action event for the result of a group create or group update. Both methods
 * take the same steps. They pick an event id, a description and a category from the status flag,
 * and join two pipe-separated strings behind the "example-and" prefix. They then wrap everything
 * in an AdobeTrackActionEvent and pass it to AnalyticsDispatcher inside a one-element list. The
 * held GroupSaver is read by the updateGroupContent extension, not by these methods.
 */
package community.groups.viewmodel

import timber.log.Timber

import androidx.lifecycle.ViewModel
import app.analytics2.AdobeTrackActionEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackEvent
import app.analytics2.storage.StorageTag
import app.groups.repository.GroupSaver

class CreateGroupViewModel(val createGroupRepository: GroupSaver,
) : ViewModel() {


    fun logCreateGroupResult(status: Boolean) {
        var subModuleName = "groups"
        var componentName = "create group"
        var eventId = ""
        var eventDescription = ""

        // When status is true the id is "event42", and when it is false the id is "event43"; the
        // update method uses the same pair.
        eventId = if (status) {
            "event42"
        } else {
            "event43"
        }
        if (status) {
            eventDescription = "success"
        } else {
            eventDescription = "failed"
        }
        var eventCategory = ""


        if (status) {
            eventCategory = "Create Group Success"
        } else {
            eventCategory = "Create Group Failed"
        }

        val tag = StorageTag::class.java.simpleName
        // Joins the values with "|" after the app prefix
        val eventData = arrayListOf(subModuleName, componentName, eventDescription)
        // The builder starts out non-blank, so the check below always passes and every item gets a
        // leading "|". For status true the result is "example-and|groups|create group|success".
        val strBldr = StringBuilder("example-and")
        for (data in eventData) {
            if (strBldr.isNotBlank()) {
                strBldr.append("|")
            }
            strBldr.append(data)
        }
        val eventDataText = strBldr.toString()
        // The detail string keeps the first two items and puts "create group " before the
        // description, as in "example-and|groups|create group|create group success".
        val detailEventData = arrayListOf(subModuleName, componentName, "create group " + eventDescription)
        val detailStrBldr = StringBuilder("example-and")
        for (data in detailEventData) {
            if (detailStrBldr.isNotBlank()) {
                detailStrBldr.append("|")
            }
            detailStrBldr.append(data)
        }
        val detailEventDataText = detailStrBldr.toString()
        // Arguments go in the order of the AdobeTrackActionEvent constructor: the sub-module name
        // fills four slots and the event id comes last.
        val adobeOnClick = AdobeTrackActionEvent(
            eventDataText, detailEventDataText, eventCategory, componentName,
            subModuleName, subModuleName, subModuleName, subModuleName, eventId
        )
        Timber.d(tag + ":logOnClick:adobeOnClick:" + adobeOnClick)
        val trackingEvent = TrackEvent.TrackActionEvent(adobeOnClick)
        AnalyticsDispatcher.dispatchProviders(arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(trackingEvent)))
    }

    /**
     * Follows the same steps as logCreateGroupResult. The component wording is different in each
     * place: "edit group" in the data string, "create group" in the detail string and "update
     * group" in the event argument.
     */
    fun logUpdateGroupResult(status: Boolean) {
        var subModuleName = "groups"
        var componentName = "edit group"
        var eventId = ""
        var eventDescription = ""

        eventId = if (status) {
            "event42"
        } else {
            "event43"
        }
        if (status) {
            eventDescription = "success"
        } else {
            eventDescription = "failed"
        }
        var eventCategory = ""


        if (status) {
            eventCategory = "Update Group Success"
        } else {
            eventCategory = "Update Group Failed"
        }

        val tag = StorageTag::class.java.simpleName
        // Joins the values with "|" after the app prefix
        val eventData = arrayListOf(subModuleName, componentName, eventDescription)
        // For status true this gives "example-and|groups|edit group|success".
        val strBldr = StringBuilder("example-and")
        for (data in eventData) {
            if (strBldr.isNotBlank()) {
                strBldr.append("|")
            }
            strBldr.append(data)
        }
        val eventDataText = strBldr.toString()
        // On failure this gives "example-and|groups|create group|update group failed".
        val detailEventData = arrayListOf(subModuleName, "create group", "update group " + eventDescription)
        val detailStrBldr = StringBuilder("example-and")
        for (data in detailEventData) {
            if (detailStrBldr.isNotBlank()) {
                detailStrBldr.append("|")
            }
            detailStrBldr.append(data)
        }
        val detailEventDataText = detailStrBldr.toString()
        val adobeOnClick = AdobeTrackActionEvent(
            eventDataText, detailEventDataText, eventCategory, "update group",
            subModuleName, subModuleName, subModuleName, subModuleName, eventId
        )
        Timber.d(tag + ":logOnClick:adobeOnClick:" + adobeOnClick)
        val trackingEvent = TrackEvent.TrackActionEvent(adobeOnClick)
        AnalyticsDispatcher.dispatchProviders(arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(trackingEvent)))
    }
}
