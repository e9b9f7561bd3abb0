/*
 * Adapts a DeferredLinkListener to the callback type AppLinkData.fetchDeferredAppLinkData expects,
 * by wrapping it in an AppLinkCompletionHandler that forwards the deep link string unchanged.
 */
package im.getsocial.sdk.invites.deeplink;

import com.facebook.applinks.AppLinkData;

import im.getsocial.sdk.invites.internal.applinks.AppLinkCompletionHandler;

public final class DeferredLinkCallbacks
{
    public static AppLinkData.CompletionHandler toCompletionHandler(final DeferredLinkFetcher.DeferredLinkListener listener)
    {
        return new AppLinkCompletionHandler()  {

            @Override
            public final void onDeferredAppLinkDataFetched(final String deepLink)
            {
                listener.onDeferredAppLinkDataFetched(deepLink);
            }
        };
    }
}
