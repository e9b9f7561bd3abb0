package im.getsocial.sdk.communities;

/**
 * Provides supported identity IDs.
 */
public final class IdentityProviderIds {
    /**
     * Provider IDs are plain lowercase strings; compare them with equals.
     */
    public static final String FACEBOOK = "facebook";

}
