/*
 * Empty implementation of FeedRepository; it adds no members or behaviour.
 */
package im.getsocial.sdk.internal.api.feed;

public class FeedRepositoryImpl implements FeedRepository {
}
