/*
 * A list of per-user reaction entries plus a cursor string.
 */
package im.getsocial.sdk.internal.entity;

import java.util.List;

/**
 * A page of users' reactions.
 */
public final class InternalUserReactionsPage {
    public List<InternalUserReactions> items;
    public String cursor;
}
