/*
 * Callback-based source of the deferred deep link: fetchDeferredLink answers through the nested
 * listener, which gets the link as a string.
 */
package im.getsocial.sdk.invites.deeplink;

/**
 * Fetches the deep link that the app was installed through (a deferred deep link), for the app's
 * first open.
 */
public interface DeferredLinkFetcher {
    void fetchDeferredLink(DeferredLinkListener listener);

    interface DeferredLinkListener {
        /** The deep link, or null when there is none. */
        void onDeferredAppLinkDataFetched(String deepLink);
    }
}
