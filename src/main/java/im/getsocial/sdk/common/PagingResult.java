/*
 * Holds one page of entries together with the cursor for the following page. isLastPage is true
 * when that cursor is null or empty, and nextCursor returns it unchanged for passing to
 * PagingQuery.next.
 */
package im.getsocial.sdk.common;

import im.getsocial.sdk.json.serializer.Key;

import java.util.List;

public class PagingResult<T> {
    @Key("entries")
    public final List<T> _entries;
    @Key("next")
    public final String _next;

    public PagingResult(List<T> list, String next) {
        _entries = list;
        _next = next;
    }

    public List<T> getEntries() {
        return _entries;
    }

    public boolean isLastPage() {
        return _next == null || _next.isEmpty();
    }

    public String nextCursor() {
        return _next;
    }
}
