/*
 * Holds one analytics event: its name, string properties, timestamp, unique id, retry count,
 * custom flag and how its timestamp should be read. Name, properties, id and custom flag are fixed
 * at construction, while timestamp, retry count, time type and viral count can change afterwards
 * through setters or incrementRetryCount. AnalyticsEventMapper reads it through the getters to
 * build the network entity.
 */
package im.getsocial.sdk.internal.event;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class AnalyticsEvent implements Serializable {

    public final String name;
    /**
     * Never null after construction; a map passed in is stored by reference, not copied, so later
     * changes by the caller show through here.
     */
    public final Map<String, String> properties;
    public long timestamp;
    public final String uniqueId;
    public long retryCount;
    public final boolean customEvent;
    public EventTimeType eventTimeType;

    /**
     * Not set by the constructor, so it starts at 0; it is also left out of toString and of the
     * entity built by AnalyticsEventMapper.
     */
    public long viralCount;

    public enum EventTimeType {
        SERVER_TIME,
        DEVICE_UPTIME,
        LOCAL_TIME,
        /**
         * AnalyticsEventMapper has no case for PENDING and sends it as LOCAL_TIME.
         */
        PENDING
    }

    public AnalyticsEvent(String name, Map<String, String> properties, long timestamp, String uniqueId, long retryCount, boolean customEvent, EventTimeType eventTimeType) {
        this.name = name;
        this.properties = properties == null ? new HashMap<String, String>() : properties;
        this.timestamp = timestamp;
        this.uniqueId = uniqueId;
        this.retryCount = retryCount;
        this.customEvent = customEvent;
        this.eventTimeType = eventTimeType;
    }

    public static AnalyticsEvent create(String name, Map<String, String> properties, long timestamp, String uniqueId, long retryCount, boolean customEvent, EventTimeType eventTimeType) {
        return new AnalyticsEvent(name, properties, timestamp, uniqueId, retryCount, customEvent, eventTimeType);
    }

    /**
     * Same as the other factory, but the retry count starts at 0.
     */
    public static AnalyticsEvent create(String name, Map<String, String> properties, long timestamp, String uniqueId, boolean customEvent, EventTimeType eventTimeType) {
        return new AnalyticsEvent(name, properties, timestamp, uniqueId, 0, customEvent, eventTimeType);
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final String getName() {
        return this.name;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final Map<String, String> getProperties() {
        return this.properties;
    }

    public final EventTimeType getEventTimeType() {
        return this.eventTimeType;
    }

    /**
     * Counts one more attempt; AnalyticsEventMapper copies the current value into the entity.
     */
    public final void incrementRetryCount() {
        ++this.retryCount;
    }

    public final boolean isCustomEvent() {
        return this.customEvent;
    }

    public final String getUniqueId() {
        return this.uniqueId;
    }

    @Override
    public final String toString() {
        return "AnalyticsEvent{_name='" + this.name + '\'' + ", _properties=" + this.properties + ", _timestamp=" + this.timestamp + ", _uniqueId=" + this.uniqueId + ", _retryCount=" + this.retryCount + ", _customEvent=" + this.customEvent + ", _eventTimeType=" + this.eventTimeType + '}';
    }

    public final long getRetryCount() {
        return this.retryCount;
    }

    public final long getViralCount() {
        return this.viralCount;
    }

    public final void setViralCount(long viralCount) {
        this.viralCount = viralCount;
    }

    public final void setEventTimeType(EventTimeType eventTimeType) {
        this.eventTimeType = eventTimeType;
    }
}
