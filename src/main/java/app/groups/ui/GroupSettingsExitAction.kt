/*
 * Exit-group action for the settings screen: invoking it asks the view model to revoke the current
 * user's access to the group, and the view model's callback runs exitAction. exitAction sends one
 * tracking event and then hands the result to the fragment with a false flag, while the private
 * buildEventName joins the event name parts behind a fixed prefix.
 */
package app.groups.ui

import com.telnonex.community.groups.fragments.GroupSettingsFragment
import app.analytics2.AdobeTrackActionEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackEvent
import app.analytics2.storage.StorageTag
import e.o.common.result.Result
import im.getsocial.sdk.GetSocial
import timber.log.Timber

class GroupSettingsExitAction(
    private val fragment: GroupSettingsFragment,
) : (() -> Unit) {
    override fun invoke() {
        val groupId = fragment.args.groupId
        // The user is read when the action runs, not when it is built, so it is whoever is signed
        // in at that moment.
        val currentUserId = GetSocial.getCurrentUser().id
        // A user without an id is sent as an empty string rather than null.
        fragment.viewModel.giveAccessToPrivateGroup(groupId, currentUserId ?: "", false) {
            exitAction(it)
        }
    }

    /**
     * Logs and dispatches the "Exit" tracking event before handing the exit result to the
     * fragment, so tracking happens on every completed exit.
     */
    private fun exitAction(it: Result<Boolean>){
        // The log tag is StorageTag's simple name, not this class's.
        val tag = StorageTag::class.java.simpleName
        // Both name arguments are built from the same three parts, so they are always equal.
        val event = AdobeTrackActionEvent(
            buildEventName(arrayListOf("group", "group setting", "exit group")),
            buildEventName(arrayListOf("group", "group setting", "exit group")),
            "Exit",
            "groups",
            "groups",
            "groups",
            "groups",
            "groups",
            ""
        )
        Timber.d(tag + ":logOnClick:adobeOnClick:" + event)
        val trackActionEvent = TrackEvent.TrackActionEvent(event)
        // The event is sent wrapped in a one-element list.
        AnalyticsDispatcher.dispatchProviders(arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(trackActionEvent)))
        // The same result passed to the exit callback is forwarded unchanged.
        fragment.handleGroupActionResult(it, false)
    }
}

// Joins the event parts with "|" after the app prefix.
private fun buildEventName(eventData: ArrayList<String>): String {
    // The builder starts non-blank, so every part, including the first, is preceded by "|":
    // "demoapp-and|group|group setting|exit group".
    val strBldr = StringBuilder("demoapp-and")
    for (part in eventData) {
        if (!strBldr.isBlank()) {
            strBldr.append("|")
        }
        strBldr.append(part)
    }
    return strBldr.toString()
}
