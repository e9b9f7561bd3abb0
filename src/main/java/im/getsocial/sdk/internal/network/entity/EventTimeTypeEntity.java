/*
 * Tells the receiver how to read an event's timestamp field.
 */
package im.getsocial.sdk.internal.network.entity;

/**
 * Which clock an analytics event's timestamp is on.
 */
public enum EventTimeTypeEntity {
    LOCAL_TIME,
    SERVER_TIME,
    DEVICE_UPTIME
}
