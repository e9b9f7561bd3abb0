/*
 * The count is boxed, so a missing value is null rather than 0.
 */
package im.getsocial.sdk.internal.api.hades;

/**
 * How many entities a change leaves: friends, or followed entities.
 */
public final class CountResponse {
    public Integer count;

    @Override
    public String toString() {
        return "CountResponse{count=" + count + "}";
    }
}
