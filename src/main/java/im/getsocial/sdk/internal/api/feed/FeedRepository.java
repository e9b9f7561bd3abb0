package im.getsocial.sdk.internal.api.feed;

/**
 * Bound by CoreModules; nothing in the SDK copy looks it up.
 */
public interface FeedRepository {
}
