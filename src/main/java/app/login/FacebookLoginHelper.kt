package app.login

import android.os.Bundle
import android.widget.Toast
import app.listener.PairTextCallback
import e.g.a
import e.g.c
import e.g.f_2
import e.g.g_2
import e.g.j_2
import e.g.m0.x
import e.g.m0.z
import e.g.p_2
import e.g.q_2
import org.json.JSONException

/**
 * Bridges the login result to the static listener, sending the access token and the profile name
 * once the "me" graph request succeeds.
 */
class FacebookLoginHelper(private val activity: CommunityListDataSource) {

    var graphCallback: g_2<z> = object : g_2<z> {
        override fun onSuccess(result: z) {
            // The request for "me" is built from the login result's token, so it runs as the user
            // who just signed in.
            val graphRequest = p_2(result.a, "me", null, null, q_2(p_2.d { response, response1 ->
                run {
                    if (response1 != null) {
                        // Only an error-free response is parsed; any error shows the privacy toast
                        // and calls x.a().e() instead.
                        if (response1.e_4 == null) {
                            u.a.a.a("$tag - Facebook graphRequest Completed")
                            try {
                                val responseJSON = response1.a_5
                                if (responseJSON != null) {
                                    u.a.a.a("$tag - ${responseJSON.toString(4)}")
                                    val accessToken = result.a.e_4
                                    // The listener is static and nullable, so it is read once into
                                    // a local; a null listener means the token and name are
                                    // dropped.
                                    val currentListener = listener
                                    if (currentListener != null) {
                                        // getString throws JSONException when "name" is absent,
                                        // which takes the catch path below.
                                        val screenName = responseJSON.getString("name")
                                        currentListener.accept(accessToken, screenName)
                                    }
                                }
                            } catch (e: JSONException) {
                                u.a.a.b("$tag - response parse error $e")
                                e.printStackTrace()
                                x.a().e()
                            }
                        } else {
                            Toast.makeText(
                                activity.applicationContext,
                                "We weren't able to fetch your details \uD83D\uDE15 Please check your account's privacy settings and try again ...",
                                Toast.LENGTH_SHORT
                            ).show()
                            x.a().e()
                        }
                    }
                }
            }))

            val parameters = Bundle()
            // Only these fields come back from the graph request, and just "name" is read from
            // them here.
            parameters.putString("fields", "id,name,email,gender,age_range")

            graphRequest.o(parameters)
            graphRequest.f()
        }

        override fun onCancel() {
            Toast.makeText(
                activity.applicationContext,
                "facebook_login_access_denied\uD83D\uDE1E",
                Toast.LENGTH_SHORT
            ).show()
        }

        override fun a(error: j_2) {
            error.printStackTrace()

            // Only errors whose message contains CONNECTION_FAILURE get the network toast; both
            // branches still end with the expiry check.
            if (error.message.isNullOrEmpty() || !error.message!!.contains("CONNECTION_FAILURE")) {
                // Only an error of type f_2 calls x.a().e(), and only while a current token
                // exists.
                if (error is f_2) {
                    if (a.c.b() != null) {
                        x.a().e()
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

    init {
        // Runs the expiry check as soon as the helper is built, before any login callback fires.
        showFailureIfExpired()
    }

    fun showFailureIfExpired() {
        // Does nothing without a current token, and shows the toast only when c() on it is true.
        if (a.c.b() != null) {
            val currentAccessToken: a? = a.c.b()
            if (currentAccessToken?.c() == true) {
                val accessTokenTracker = AccessTokenCallback()
                // The tracker is passed to c.g_4.a().a(), and the token it gets back is stored
                // through a.c.e().
                c.g_4.a().a(accessTokenTracker)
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

    class AccessTokenCallback : a.a_2 {

        override fun b(accessToken: a?) {
            a.c.e(accessToken)
        }

        override fun a(e: j_2) {
            e.printStackTrace()
            u.a.a.a(e.localizedMessage ?: "")
        }
    }

    companion object {

        val readPermissions: Collection<String> = listOf("email", "public_profile")
        val pagesPermissions: Collection<String> = listOf("public_profile", "email", "pages_show_list")
        val instagramPermissions: Collection<String> = listOf("instagram_basic", "instagram_manage_insights")
        /**
         * Static, so it is shared by every instance and stays set until cleared.
         */
        var listener: PairTextCallback? = null
    }

    private val tag = "LoginClass"
}
