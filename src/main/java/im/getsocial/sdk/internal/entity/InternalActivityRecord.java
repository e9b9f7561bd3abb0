/*
 * Plain wrapper around a single activity data object, null when unset.
 */
package im.getsocial.sdk.internal.entity;

/**
 * A created activity, or one entry of an activity list.
 */
public final class InternalActivityRecord {
    public InternalActivityData activity;
}
