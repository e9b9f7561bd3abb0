/*
 * Receives WebEngage push notification callbacks. Receiving, showing and dismissing a notification
 * only log it. A click on the notification or on one of its action buttons goes through
 * handleNotificationRouter. The router copies the notification's custom data into a JSON object,
 * has DeeplinkHandler turn it into a URI, and starts SplashActivity with that URI through a task
 * stack. The boolean the router returns is what the click callbacks hand back to WebEngage.
 */
package e.o.notification

import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import app.navigation.destination.DeeplinkHandler
import com.telnonex.SplashActivity
import com.webengage.sdk.android.actions.render.PushNotificationData
import com.webengage.sdk.android.callbacks.PushNotificationCallbacks
import org.json.JSONObject
import timber.log.Timber

class PushNotificationHandler : PushNotificationCallbacks {
    private val TAG = PushNotificationHandler::class.java.simpleName

    /**
     * Returns false without navigating when the data, its custom data, the destination or action
     * entry, or the context is missing. Returns true only after the activities have been started.
     */
    private fun handleNotificationRouter(
        context: Context?,
        pushNotificationData: PushNotificationData?
    ): Boolean {

        if (pushNotificationData == null || pushNotificationData.customData == null) {
            return false
        }

        // Routing needs both a destination and an action
        if (pushNotificationData.customData.getString("destination") == null || pushNotificationData.customData.getString(
                "action"
            ) == null
        ) {
            return false
        }

        if (context == null) {
            return false
        }

        val notificationJSONObject = JSONObject()
        pushNotificationData.customData?.apply {
            // Every key of the custom data is copied as is, so the deep-link parser sees all extra
            // fields and not only destination and action.
            keySet().forEach {
                notificationJSONObject.put(it, get(it))
            }

            Timber.d("$TAG:handleNotificationRouter:notificationJSONObject:$notificationJSONObject")
        }

        val uri = DeeplinkHandler.parseDeepLink(notificationJSONObject)

        Timber.d("$TAG:handleNotificationRouter:notificationJSONObject:uri:$uri")

        val intent = Intent(context, SplashActivity::class.java).apply {
            data = uri
        }

        TaskStackBuilder.create(context).apply {
            addNextIntent(intent)
        }.startActivities()


        return true
    }

    override fun onPushNotificationReceived(
        context: Context?,
        pushNotificationData: PushNotificationData?
    ): PushNotificationData {

        Timber.d("$TAG:onPushNotificationShown:onPushNotificationReceived:$pushNotificationData")

        // The incoming data is returned unchanged. A null argument makes the non-null assertion
        // throw.
        return pushNotificationData!!
    }

    override fun onPushNotificationShown(
        context: Context?,
        pushNotificationData: PushNotificationData?
    ) {
        Timber.d("$TAG:onPushNotificationShown:pushNotificationData:$pushNotificationData")
    }

    override fun onPushNotificationClicked(
        context: Context?,
        pushNotificationData: PushNotificationData?
    ): Boolean {
        return handleNotificationRouter(context, pushNotificationData)
    }

    override fun onPushNotificationDismissed(
        context: Context?,
        pushNotificationData: PushNotificationData?
    ) {
        Timber.d("$TAG:onPushNotificationShown:onPushNotificationDismissed:$pushNotificationData")
    }

    override fun onPushNotificationActionClicked(
        context: Context?,
        pushNotificationData: PushNotificationData?,
        buttonId: String?
    ): Boolean {
        return handleNotificationRouter(context, pushNotificationData)
    }
}
