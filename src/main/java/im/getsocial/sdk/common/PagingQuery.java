/*
 * Wraps a query with paging settings. limit defaults to 20, and next holds the cursor, which is
 * null for the first page. next and withLimit change this object in place and return it so calls
 * can be chained.
 */
package im.getsocial.sdk.common;

public class PagingQuery<Query> {

    public final Query query;
    public int limit = 20;
    public String next;

    public PagingQuery(Query query) {
        this.query = query;
    }

    public int getLimit() {
        return limit;
    }

    public String getNext() {
        return next;
    }

    public Query getQuery() {
        return query;
    }

    public PagingQuery<Query> next(String cursor) {
        next = cursor;
        return this;
    }

    public PagingQuery<Query> withLimit(int limit) {
        this.limit = limit;
        return this;
    }
}
