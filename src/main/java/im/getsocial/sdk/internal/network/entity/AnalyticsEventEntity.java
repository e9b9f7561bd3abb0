/*
 * Carries one analytics event with its properties and timestamp; every field is nullable.
 */
package im.getsocial.sdk.internal.network.entity;

import java.util.Map;

/**
 * Wire analytics event.
 */
public final class AnalyticsEventEntity {
    public String name;
    public Map<String, String> properties;
    public Long timestamp;
    public String uniqueId;
    public Long retryCount;
    public Boolean customEvent;
    public EventTimeTypeEntity eventTimeType;
}
