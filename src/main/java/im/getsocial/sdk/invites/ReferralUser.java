/*
 * Extends User with one referral event record: the event name, its date and its data. All three
 * are final and set once in the constructor, and the identity fields are handed to User.
 */
package im.getsocial.sdk.invites;

import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.json.serializer.Key;

import java.util.Map;

public class ReferralUser extends User {
    @Key("eventDate")
    public final long eventDate;

    @Key("event")
    public final String event;

    /**
     * Held by reference. The final modifier fixes only which map is held, not the map's contents.
     */
    @Key("eventData")
    public final Map<String, String> eventData;

    public ReferralUser(String id, String displayName, String avatarUrl, Map<String, String> identities, Map<String, String> publicProperties, long eventDate, String event, Map<String, String> eventData) {
        // Every ReferralUser passes false as the sixth User constructor argument, whatever the
        // caller supplies.
        super(id, displayName, avatarUrl, identities, publicProperties, false);
        this.eventDate = eventDate;
        this.event = event;
        this.eventData = eventData;
    }

    public String getEvent() {
        return event;
    }

    public Map<String, String> getEventData() {
        return eventData;
    }

    public long getEventDate() {
        return eventDate;
    }
}
