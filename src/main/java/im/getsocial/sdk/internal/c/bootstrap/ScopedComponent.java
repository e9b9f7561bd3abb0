package im.getsocial.sdk.internal.c.bootstrap;

/**
 * A component whose instance lives in the ScopeRegistry rather than in the container.
 */
public interface ScopedComponent {
}
