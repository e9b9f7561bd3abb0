/*
 * Wraps one InternalGroup; toString delegates to that object's own toString.
 */
package im.getsocial.sdk.internal.api.hades;

import im.getsocial.sdk.internal.entity.InternalGroup;

/**
 * A group.
 */
public final class GroupResponse {
    public InternalGroup group;

    @Override
    public String toString() {
        return "GroupResponse{group=" + group + "}";
    }
}
