/*
 * Single-field holder of a list of member references.
 */
package im.getsocial.sdk.internal.entity;

import java.util.List;

/**
 * Group members changed by an update.
 */
public final class InternalGroupMembersList {
    public List<InternalGroupMemberRef> items;
}
