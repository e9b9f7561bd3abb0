/*
 * Both fields are primitive ints defaulting to 0; offset 20 with limit 10 asks for items 20 to 29.
 */
package im.getsocial.sdk.internal.api.hades;

/**
 * Which slice of a list a request asks for: the offset of its first item and the number of items.
 */
public final class Pagination {
    public int offset;
    public int limit;

    @Override
    public String toString() {
        return "Pagination{offset=" + offset + ", limit=" + limit + "}";
    }
}
