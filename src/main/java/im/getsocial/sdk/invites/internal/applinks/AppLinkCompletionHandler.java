/*
 * Adapts Facebook's AppLinkData callback to one that takes a string: the target URI's string form
 * goes to the abstract overload that subclasses implement.
 */
package im.getsocial.sdk.invites.internal.applinks;

import com.facebook.applinks.AppLinkData;

/**
 * Facebook's answer to a deferred app link fetch, handed on as the link's address (null when
 * Facebook has none).
 */
public abstract class AppLinkCompletionHandler implements AppLinkData.CompletionHandler {

    @Override
    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        onDeferredAppLinkDataFetched(appLinkData == null || appLinkData.getTargetUri() == null
                ? null : appLinkData.getTargetUri().toString());
    }

    public abstract void onDeferredAppLinkDataFetched(String deepLink);
}
