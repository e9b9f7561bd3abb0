/*
 * Gives subclasses a base activity that wires social login results into the app. onCreate
 * registers a Facebook login callback on this activity's callback manager, and onActivityResult
 * passes every result first to that manager and then to a newly created Twitter auth client.
 */
package app.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import app.home.BaseActivity
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.twitter.sdk.android.core.identity.TwitterAuthClient

@SuppressLint("Registered")
open class TwitterLoginActivity : BaseActivity() {

    /**
     * A separate manager is created for each activity instance, and onActivityResult must feed
     * results to the same instance that onCreate registered with.
     */
    var callbackManager: CallbackManager = CallbackManager.Factory.create()

    companion object {
        @JvmStatic
        val REQUEST_CODE = 100
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val callback = FacebookLoginHelper(this@TwitterLoginActivity).graphCallback
        LoginManager.getInstance()
                .registerCallback(callbackManager, callback)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        //facebook login
        callbackManager.onActivityResult(requestCode, resultCode, intent)

        //twitter login
        TwitterAuthClient().onActivityResult(requestCode, resultCode, intent)
    }

}
