/*
 * A PagingQuery with no inner query, because every constructor passes null as the query. next is
 * overridden only to narrow the return type, so chained calls stay SimplePagingQuery.
 */
package im.getsocial.sdk.common;

public final class SimplePagingQuery extends PagingQuery<Void> {

    public SimplePagingQuery(Void query) {
        super(null);
    }

    public static SimplePagingQuery simple(int limit) {
        SimplePagingQuery query = new SimplePagingQuery();
        query.withLimit(limit);
        return query;
    }

    public SimplePagingQuery() {
        this(null);
    }

    @Override
    public SimplePagingQuery next(String next) {
        super.next(next);
        return this;
    }
}
