/*
 * Signs the app user into GetSocial and then syncs their profile. loginToGetSocial builds a custom
 * identity from the stored user id and auth token and hands it to addAuthIdentity. A successful
 * add, or a conflict resolved by switching to that identity, both reach onLoginComplete.
 * onLoginComplete records the login in preferences, runs the caller's callback, then pushes the
 * stored display name and avatar. Failures are only logged, so the callback never runs on those
 * paths.
 */
package app.community.postdetails

import timber.log.Timber

import app.banking.PrefsHolder
import app.banking.PrefsManager
import im.getsocial.sdk.GetSocial
import im.getsocial.sdk.GetSocialError
import im.getsocial.sdk.communities.Identity
import im.getsocial.sdk.communities.UserUpdate

class CommunityAuthManager (private val telnonexPreferenceV2: PrefsManager){

    /**
     * Nothing happens when GetSocial has no current user, and function is then never called.
     */
    fun addAuthIdentity(identity:Identity, userId: String, function: () -> Unit) {
        val user = GetSocial.getCurrentUser()
        if (user != null) {
            user.addIdentity(identity, {
                Timber.d("Community addAuthIdentity onComplete")
                Timber.d("Successfully logged into ${userId}");
                onLoginComplete(function);
            },  { conflictUser ->
                if (null != conflictUser) {
                    Timber.d("Community addAuthIdentity onConflict")
                    // A conflict means the identity already belongs to another GetSocial user, so
                    // the session switches to that user. A null conflict user ends the flow
                    // silently.
                    GetSocial.switchUser(identity, {
                        invokeCallback(function)
                    }) { error -> onSwitchUserFailure(error) }
                }
            }, { error ->
                Timber.d("Community addAuthIdentity onFailure :Failed to log into ${userId}, error: ${error.message}")
                println("Failed to log into ${userId}, error: ${error.message}");
            })
        }
    }

    /**
     * Signs the app user into GetSocial with a custom identity (user id, with the auth token as
     * its access token); function runs once the login completes.
     */
    fun loginToGetSocial(function: () -> Unit) {
        val userId = telnonexPreferenceV2.userId
        val token = PrefsHolder.mSharePref.getString("user_auth_token", "")!!
        onIdentityReceived(Identity.createCustomIdentity("telnonex", userId, token), userId, function)
    }

    private fun invokeCallback(function: () -> Unit) {
        onLoginComplete(function)
    }

    /**
     * Shared failure handler for the user switch and both profile updates; it only logs, and a
     * null error is ignored.
     */
    private fun onSwitchUserFailure(error: GetSocialError?) {
        if (error != null) {
            Timber.d("Community addAuthIdentity onFailure : error: ${error.message}")
            println("error: ${error.message}");
        }

    }

    private fun onIdentityReceived(identity:Identity, userId: String, function: () -> Unit) {
        addAuthIdentity(identity, userId, function)
    }

    private fun onNameUpdated() {
        Timber.d("Social Name Updated to ${GetSocial.getCurrentUser().displayName}")
    }

    private fun onAvatarUpdated() {
        Timber.d("Social Avatar Updated to ${GetSocial.getCurrentUser().avatarUrl}")
    }

    /**
     * Runs on both the direct-add path and the switch path.
     */
    private fun onLoginComplete(function:  () -> Unit){
        Timber.d("Community addAuthIdentity onComplete")
        telnonexPreferenceV2.mSharePref.edit().putBoolean("getSocialLoggedIn", true).apply()
        // The callback runs before the name and avatar updates finish, so callers cannot count on
        // the profile being updated yet.
        function()


        val user = GetSocial.getCurrentUser()

        val userUpdate =  UserUpdate()

        user.updateDetails(
            userUpdate.updateDisplayName(
                PrefsHolder.mSharePref.getString("user_original_name", "")!!
            ), { onNameUpdated() },
            {e->onSwitchUserFailure(e)})

        val userImageUrl = PrefsHolder.mSharePref.getString("user_image_url", "")!!

        // The avatar is left unchanged when no image URL is stored.
        if(userImageUrl.isNotEmpty()){
            GetSocial.getCurrentUser().updateDetails(
                UserUpdate()
                    .updateAvatarUrl(userImageUrl),
                { onAvatarUpdated() }, { e -> onSwitchUserFailure(e) })
        }


    }

}
