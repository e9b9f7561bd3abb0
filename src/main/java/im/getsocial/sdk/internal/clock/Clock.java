/*
 * Two long readings: the current time and this clock's offset.
 */
package im.getsocial.sdk.internal.clock;

/**
 * Source of the current time in seconds, and the offset of this clock from device uptime.
 */
public interface Clock {
    long getTime();

    long getOffset();
}
