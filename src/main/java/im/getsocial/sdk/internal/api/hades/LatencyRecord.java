/*
 * Holds a method name, two primitive long durations in milliseconds that default to 0, and a token
 * string.
 */
package im.getsocial.sdk.internal.api.hades;

/**
 * How long a call took: connecting and the call itself, in milliseconds.
 */
public final class LatencyRecord {
    public String methodName;
    public long connectionTime;
    public long callTime;
    public String token;

    @Override
    public String toString() {
        return "LatencyRecord{methodName=" + methodName + ", connectionTime=" + connectionTime + ", callTime=" + callTime + ", token=" + token + "}";
    }
}
