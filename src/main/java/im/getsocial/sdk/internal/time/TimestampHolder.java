/*
 * Keeps a single mutable timestamp as a repository, read and written through a plain getter and
 * setter.
 */
package im.getsocial.sdk.internal.time;

import im.getsocial.sdk.internal.core.bootstrap.Repository;

public class TimestampHolder implements Repository {

    public long timestamp;

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
