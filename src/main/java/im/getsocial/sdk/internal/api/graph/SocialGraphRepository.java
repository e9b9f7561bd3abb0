package im.getsocial.sdk.internal.api.graph;

/**
 * Bound by CoreModules; nothing in the SDK copy looks it up.
 */
public class SocialGraphRepository {
}
