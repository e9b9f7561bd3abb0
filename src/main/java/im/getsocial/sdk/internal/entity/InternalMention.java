/*
 * Holds nullable Integer start, end and type, plus an id string.
 */
package im.getsocial.sdk.internal.entity;

/**
 * A mention inside an activity's text.
 */
public final class InternalMention {
    public Integer start;
    public Integer end;
    public String id;
    public Integer type;
}
