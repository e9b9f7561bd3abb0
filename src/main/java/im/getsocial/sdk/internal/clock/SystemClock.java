package im.getsocial.sdk.internal.clock;

/**
 * Device wall clock in seconds.
 */
public class SystemClock implements Clock {
    @Override
    public long now() {
        return System.currentTimeMillis() / 1000L;
    }

    @Override
    public long getTime() {
        return now();
    }
}
