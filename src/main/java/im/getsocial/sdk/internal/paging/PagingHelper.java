/*
 * Turns wire results into SDK values: null wrappers become zero, false or a given default, wire
 * lists become mapped lists, and users are picked from a full record or a reference. In the other
 * direction, toPagination turns a query's next cursor into an offset and limit through
 * parseOffset, so the string cursor handed out by toPagingResult must be a plain number to be read
 * back.
 */
package im.getsocial.sdk.internal.paging;

import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.internal.api.hades.Pagination;
import im.getsocial.sdk.internal.entity.InternalAuthorInfo;
import im.getsocial.sdk.internal.entity.InternalUser;
import im.getsocial.sdk.usermapping.UserMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Unboxing of optional wire values, list mapping and paging for the mappers. A page's cursor is
 * the offset of the next page as a string, empty on the last page.
 */
public final class PagingHelper {

    /** Maps one item of a list. */
    public interface Mapper<F, T> {
        T map(F item);
    }

    private PagingHelper() {
    }

    public static int toInt(Integer value) {
        return value == null ? 0 : value;
    }

    public static long toLong(Long value) {
        return value == null ? 0L : value;
    }

    public static boolean toBoolean(Boolean value) {
        return value != null && value;
    }

    /**
     * Gives the same result as toLong, under another name.
     */
    public static long orZero(Long value) {
        return toLong(value);
    }

    public static boolean isTrue(Boolean value) {
        return toBoolean(value);
    }

    public static long orDefault(Long value, long defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static int orDefault(Integer value, int defaultValue) {
        return value == null ? defaultValue : value;
    }

    /** Maps each item in order; an empty list for a null list. */
    public static <F, T> List<T> toList(List<F> items, Mapper<F, T> mapper) {
        // Builds a new list on every call, with one result per item in the same order; a null item
        // is handed to the mapper as it is.
        List<T> result = new ArrayList<>();
        if (items != null) {
            for (F item : items) {
                result.add(mapper.map(item));
            }
        }
        return result;
    }

    public static <F, T> PagingResult<T> toPagingResult(List<F> items, String cursor, Mapper<F, T> mapper) {
        // A null cursor becomes the empty string, so callers never see null.
        return new PagingResult<>(toList(items, mapper), cursor == null ? "" : cursor);
    }

    /** The offset that a cursor names; 0 for the first page or a cursor that is no number. */
    public static int parseOffset(String cursor) {
        if (cursor == null || cursor.isEmpty()) {
            return 0;
        }
        try {
            // Negative numbers clamp to 0: "-5" gives 0, "20" gives 20, and "abc" falls into the
            // catch and gives 0.
            return Math.max(0, Integer.parseInt(cursor));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static Pagination toPagination(PagingQuery<?> query) {
        Pagination pagination = new Pagination();
        // The query's next cursor sets where the page starts; for example "40" asks for items from
        // the 41st onward.
        pagination.offset = parseOffset(query.getNext());
        pagination.limit = query.getLimit();
        return pagination;
    }

    /** The user from the full record where there is one, else from the reference; null for neither. */
    public static User toUser(InternalUser full, InternalUser reference) {
        InternalUser user = full != null ? full : reference;
        return user == null ? null : UserMapper.toUser(user);
    }

    /** An activity's author: the page's full record where there is one, else the activity's own. */
    public static User toActivityUser(InternalUser author, InternalAuthorInfo authorInfo) {
        // A missing authorInfo counts as a null reference, so when both are missing the result is
        // a null user.
        return toUser(author, authorInfo == null ? null : authorInfo.author);
    }
}
