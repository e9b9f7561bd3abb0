/*
 * Single-field wrapper around the author's user object; null when absent.
 */
package im.getsocial.sdk.internal.entity;

/**
 * The author of an activity or reaction.
 */
public final class InternalAuthorInfo {
    public InternalUser author;
}
