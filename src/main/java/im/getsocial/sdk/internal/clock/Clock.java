package im.getsocial.sdk.internal.clock;

/**
 * Source of the current time in seconds.
 */
public interface Clock {
    long now();

    long getTime();
}
