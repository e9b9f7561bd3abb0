/*
 * Hands incoming Firebase messages whose data names WebEngage as their source over to WebEngage;
 * all other messages are only logged. Each refreshed Firebase token is passed to WebEngage as its
 * registration ID.
 */
package com.telnonex.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.webengage.sdk.android.WebEngage
import timber.log.Timber

class TelnonexFirebaseMessagingService : FirebaseMessagingService() {
    private val sourceKey = "source"
    private val webEngageSource = "webengage"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("TelnonexFirebaseMessagingService:onMessageReceived:${remoteMessage.data}")

        val data = remoteMessage.data

        // The source is matched ignoring case, so "WebEngage" also matches, and a missing key
        // fails before the lookup is compared.
        if (data.containsKey(sourceKey) && webEngageSource.equals(data[sourceKey], true)) {
            // Pass the message onto webengage
            WebEngage.get().receive(data)
        }


    }

    override fun onNewToken(token: String) {
        Timber.d("TelnonexFirebaseMessagingService:onNewToken:$token")
        Timber.d("setFirebaseRegisterationId:Token:$token")
        WebEngage.get().setRegistrationID(token)
    }
}
