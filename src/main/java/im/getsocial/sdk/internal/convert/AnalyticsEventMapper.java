/*
 * Converts an AnalyticsEvent into the network AnalyticsEventEntity by copying its fields, dropping
 * properties whose value is null, and translating the event's time type into the entity's own
 * enum.
 */
package im.getsocial.sdk.internal.convert;

import im.getsocial.sdk.internal.event.AnalyticsEvent;
import im.getsocial.sdk.internal.network.entity.AnalyticsEventEntity;
import im.getsocial.sdk.internal.network.entity.EventTimeTypeEntity;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsEventMapper {
    public static AnalyticsEventEntity toEntity(AnalyticsEvent event) {
        AnalyticsEventEntity entity = new AnalyticsEventEntity();
        Map<String, String> attributes = event.getProperties();
        // A new map is built so the event's own properties stay untouched; for example {a=1,
        // b=null} reaches the entity as {a=1}.
        HashMap<String, String> filteredMap = new HashMap<String, String>();

        // Properties with a null value are not sent
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            if (entry.getValue() != null) {
                filteredMap.put(entry.getKey(), entry.getValue());
            }
        }

        entity.properties = filteredMap;
        entity.timestamp = event.getTimestamp();
        entity.name = event.getName();
        entity.uniqueId = event.getUniqueId();
        entity.retryCount = event.getRetryCount();
        entity.customEvent = event.isCustomEvent();

        EventTimeTypeEntity timeType;

        // The event's time type must be non-null, because switching on a null enum throws
        // NullPointerException.
        switch (event.getEventTimeType()) {
            case SERVER_TIME:
                timeType = EventTimeTypeEntity.SERVER_TIME;
                break;
            case DEVICE_UPTIME:
                timeType = EventTimeTypeEntity.DEVICE_UPTIME;
                break;
            case LOCAL_TIME:
            // PENDING has no case of its own, so it falls through here and is sent as LOCAL_TIME.
            default:
                timeType = EventTimeTypeEntity.LOCAL_TIME;
                break;
        }

        entity.eventTimeType = timeType;
        return entity;
    }
}
