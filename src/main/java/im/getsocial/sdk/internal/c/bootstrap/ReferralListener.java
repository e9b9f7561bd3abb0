/*
 * onReset does nothing by default, so implementers override it only when they have state.
 */
package im.getsocial.sdk.internal.c.bootstrap;

/**
 * State that is cleared when the user or session is reset.
 */
public interface ReferralListener {
    default void onReset() {
    }
}
