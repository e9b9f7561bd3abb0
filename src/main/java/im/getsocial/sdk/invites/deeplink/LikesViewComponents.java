package im.getsocial.sdk.invites.deeplink;

/**
 * Fetches the deep link that the app was installed through (a deferred deep link), for the app's
 * first open.
 */
public interface LikesViewComponents {
    void fetchDeferredLink(LikesViewListener listener);

    interface LikesViewListener {
        /** The deep link, or null when there is none. */
        void onDeferredAppLinkDataFetched(String deepLink);
    }
}
