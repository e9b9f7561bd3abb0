/*
 * Fetches a deferred deep link through the Facebook SDK's AppLinkData, using the application
 * context and the listener wrapped by DeferredLinkCallbacks. Any Throwable raised while starting
 * the fetch is logged and answered by calling the listener with null, so the caller still gets a
 * callback when the Facebook SDK is missing.
 */
package im.getsocial.sdk.invites.deeplink;

import android.content.Context;

import com.facebook.applinks.AppLinkData;

import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;

public class FacebookDeferredLinkFetcher implements DeferredLinkFetcher
{
    public static final Logger log = LoggerFactory.getLogger(FacebookDeferredLinkFetcher.class);

    public final Context context;

    @Inject
    public FacebookDeferredLinkFetcher(Context context)
    {
        this.context = context;
    }

    @Override
    public final void fetchDeferredLink(DeferredLinkFetcher.DeferredLinkListener listener)
    {
        try {
            AppLinkData.fetchDeferredAppLinkData(context.getApplicationContext(), DeferredLinkCallbacks.toCompletionHandler(listener));
        } catch (Throwable error) {
            log.warn("Ignore this message if you don't use Facebook Smart Invite Channel. Failed to find class com.facebook.applinks.AppLinkData, make sure you're using Facebook SDK 4.x");
            log.warn(error);
            listener.onDeferredAppLinkDataFetched(null);
        }
    }
}
