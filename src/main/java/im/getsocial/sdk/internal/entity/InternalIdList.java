/*
 * Single-field holder of a string list; null when unset.
 */
package im.getsocial.sdk.internal.entity;

import java.util.List;

/**
 * A list of ids or tags.
 */
public final class InternalIdList {
    public List<String> ids;
}
