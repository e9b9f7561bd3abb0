/*
 * Single-field holder mapping string keys to membership objects.
 */
package im.getsocial.sdk.internal.entity;

import java.util.Map;

/**
 * Memberships by user id.
 */
public final class InternalMembershipMap {
    public Map<String, InternalMembership> memberships;
}
