// Stand-in for Twitter Kit's Callback (Twitter Kit is not served by any registry): receives the
// outcome of an authorization.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
