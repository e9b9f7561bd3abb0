package im.getsocial.sdk.internal.core.bootstrap;

/**
 * Marks components that hold state for the SDK's lifetime.
 */
public interface Repository {
}
