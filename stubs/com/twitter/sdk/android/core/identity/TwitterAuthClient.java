// Stand-in for Twitter Kit's TwitterAuthClient (not served by any registry): there is no Twitter
// sign-in here, so authorize() answers as for a signed-out user who did not sign in (failure),
// and activity results carry nothing for it.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        // The failure arrives at once, before authorize returns; Twitter Kit calls back only after
        // its sign-in screen has finished.
        callback.failure(new TwitterException("Authorization failed: no Twitter account is signed in"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
