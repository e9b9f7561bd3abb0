/*
 * Single-field holder for an activity data object, with no behaviour.
 */
package im.getsocial.sdk.internal.entity;

/**
 * An updated activity.
 */
public final class InternalActivityResult {
    public InternalActivityData activity;
}
