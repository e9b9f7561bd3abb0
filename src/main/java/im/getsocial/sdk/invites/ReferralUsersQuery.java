/*
 * Names the referral event by which referral users are filtered. The field is public and
 * @Key-annotated for the JSON serializer.
 */
package im.getsocial.sdk.invites;

import im.getsocial.sdk.json.serializer.Key;

public final class ReferralUsersQuery {
    @Key("eventName")
    public String eventName;

    /**
     * Leaves eventName null, which differs from allUsers, which sets an empty string.
     */
    public ReferralUsersQuery() {

    }

    public ReferralUsersQuery(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Builds the query with an empty event name.
     */
    public static ReferralUsersQuery allUsers() {
        return new ReferralUsersQuery("");
    }

    public static ReferralUsersQuery usersForEvent(String eventName) {
        return new ReferralUsersQuery(eventName);
    }

    public final String getEvent() {
        return eventName;
    }

    @Override
    public final String toString() {
        // Prints a null event as "null" and an empty one as nothing, so the two no-event forms can
        // be told apart in logs.
        return "ReferralUsersQuery(Event: " + eventName + ")";
    }
}
