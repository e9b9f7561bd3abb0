/*
 * A list of suggested-friend entries and a cursor string.
 */
package im.getsocial.sdk.internal.entity;

import java.util.List;

/**
 * A page of suggested friends.
 */
public final class InternalSuggestedFriendsPage {
    public List<InternalSuggestedFriendEntry> items;
    public String cursor;
}
