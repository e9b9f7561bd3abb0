/*
 * Plain wrapper holding one activity; the field stays null if unset.
 */
package im.getsocial.sdk.internal.entity;

/**
 * The answer to an activity asked for by id.
 */
public final class InternalActivityById {
    public InternalActivityData activity;
}
