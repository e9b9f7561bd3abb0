/*
 * Handles the outcome of a Facebook login and the expiry of the stored token. When login succeeds,
 * graphCallback sends an asynchronous Graph "me" request with the new token. When that request
 * completes, it passes the token and the profile name to the listener shared in the companion
 * object. On a failed fetch, a cancel or a login error, it shows toasts and in some cases logs
 * out. Building the helper, and either error branch, calls showFailureIfExpired. That call starts
 * a token refresh through AccessTokenCallback when the current token has expired.
 */
package app.login

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import app.listener.PairTextCallback
import com.facebook.AccessToken
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import org.json.JSONException
import timber.log.Timber

class FacebookLoginHelper(val activity: Activity) {

    /**
     * The SDK calls exactly one of these three methods per login attempt; each helper builds its
     * own callback, which holds on to the activity for its toasts.
     */
    var graphCallback: FacebookCallback<LoginResult> = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            // The lambda runs later, when the asynchronous request finishes; response is the
            // parsed JSON object, and response1 is the GraphResponse that carries both the error
            // and the JSON body.
            val graphRequest = GraphRequest.newMeRequest(result.accessToken, GraphRequest.GraphJSONObjectCallback { response, response1 ->
                run {
                    // A null GraphResponse ends here without a toast, a logout or a listener call.
                    if (response1 != null) {
                        // Only an error-free response is parsed; any error shows the privacy toast
                        // and logs out instead.
                        if (response1.error == null) {
                            Timber.d("$tag - Facebook graphRequest Completed")
                            try {
                                val responseJSON = response1.jsonObject
                                // A null body also ends silently, and the listener is not called.
                                if (responseJSON != null) {
                                    Timber.d("$tag - ${responseJSON.toString(4)}")
                                    val accessToken = result.accessToken.token
                                    // The shared listener is copied into a local so that the null
                                    // check and the call use the same value. Without a listener,
                                    // "name" is never read, so a missing key cannot throw.
                                    val currentListener = listener
                                    if (currentListener != null) {
                                        // getString throws JSONException when "name" is absent;
                                        // the catch below then logs out instead of passing on a
                                        // partial result.
                                        val screenName = responseJSON.getString("name")
                                        currentListener.accept(accessToken, screenName)
                                    }
                                }
                            } catch (e: JSONException) {
                                Timber.e("$tag - response parse error $e")
                                e.printStackTrace()
                                // After a parse failure the SDK session is cleared, so the user
                                // does not stay signed in with no name delivered.
                                LoginManager.getInstance().logOut()
                            }
                        } else {
                            Toast.makeText(
                                activity.applicationContext,
                                "We weren't able to fetch your details \uD83D\uDE15 Please check your account's privacy settings and try again ...",
                                Toast.LENGTH_SHORT
                            ).show()
                            LoginManager.getInstance().logOut()
                        }
                    }
                }
            })

            val parameters = Bundle()
            // The fields list sets what the me request returns; of these fields, only name is read
            // above.
            parameters.putString("fields", "id,name,email,gender,age_range")

            graphRequest.parameters = parameters
            // executeAsync returns at once, so onSuccess ends before the listener is called.
            graphRequest.executeAsync()
        }

        // A cancel only shows a toast; there is no logout and no listener call.
        override fun onCancel() {
            Toast.makeText(
                activity.applicationContext,
                "facebook_login_access_denied\uD83D\uDE1E",
                Toast.LENGTH_SHORT
            ).show()
        }

        override fun onError(error: FacebookException) {
            error.printStackTrace()

            // An empty or null message, or one without CONNECTION_FAILURE, counts as a non-network
            // error; a message such as "CONNECTION_FAILURE: timeout" goes to the network branch.
            // Both branches end with the expiry check.
            if (error.message.isNullOrEmpty() || !error.message!!.contains("CONNECTION_FAILURE")) {
                // Only an authorization error logs out, and only while a current token exists.
                if (error is FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut()
                    }
                }
                showFailureIfExpired()
            } else {
                Toast.makeText(
                    activity,
                    "VolleyErrorHelper.internetError",
                    Toast.LENGTH_SHORT
                ).show()
                showFailureIfExpired()
            }
        }
    }

    /**
     * Because this runs during construction, creating the helper while holding an expired token
     * starts a refresh and shows the toast at once.
     */
    init {
        showFailureIfExpired()
    }

    fun showFailureIfExpired() {
        // Does nothing without a current token, and shows the toast only when it has expired.
        if (AccessToken.getCurrentAccessToken() != null) {
            // The token is read again here, and the null-safe check below works on this second
            // read.
            val currentAccessToken: AccessToken? = AccessToken.getCurrentAccessToken()
            if (currentAccessToken?.isExpired == true) {
                val accessTokenTracker = AccessTokenCallback()
                // The tracker gets the refreshed token and stores it as the current one.
                AccessToken.refreshCurrentAccessTokenAsync(accessTokenTracker)
                val errorMessage =
                    "Uh-oh! The connection failed. Please press \"Sign in\" again. (If you still can't sign in, shake your phone and report a bug \uD83D\uDE14)"
                Toast.makeText(
                    activity.applicationContext,
                    errorMessage,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * This is a nested class rather than an inner one, so it holds no reference to the helper or
     * its activity.
     */
    class AccessTokenCallback : AccessToken.AccessTokenRefreshCallback {

        override fun OnTokenRefreshed(accessToken: AccessToken?) {
            AccessToken.setCurrentAccessToken(accessToken)
        }

        /**
         * A failed refresh is only logged; the current token stays expired, so the next expiry
         * check starts another refresh and shows the toast again.
         */
        override fun OnTokenRefreshFailed(e: FacebookException?) {
            e?.printStackTrace()
            Timber.d(e?.localizedMessage ?: "")
        }
    }

    companion object {

        /**
         * These permission lists are static, so callers can use them without a helper instance;
         * pagesPermissions repeats email and public_profile and adds pages_show_list.
         */
        val readPermissions: Collection<String> = listOf("email", "public_profile")
        val pagesPermissions: Collection<String> = listOf("public_profile", "email", "pages_show_list")
        val instagramPermissions: Collection<String> = listOf("instagram_basic", "instagram_manage_insights")
        /**
         * Every helper shares this one listener, and it is read when the request completes, so the
         * value assigned last receives the result; while it is null, a fetched profile is dropped.
         */
        var listener: PairTextCallback? = null
    }

    /**
     * tag is initialized after graphCallback, but it is only read inside the request lambda at run
     * time, when it is already set.
     */
    private val tag = "LoginClass"
}
