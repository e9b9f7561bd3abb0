// Stand-in for the GetSocial server (not served by any registry, and a social / sign-in server is not rebuilt):
// the in-memory community store behind the stand-in HadesClient. It holds users and their sessions, identities,
// friends, follows, topics, groups and members, activities (posts and comments) with their reactions and views,
// reports, promo codes, notifications, push settings, invite links, referrals, app opens and purchases, analytics
// events and latency records. HadesClient does each call's work on it.
package im.getsocial.sdk.internal.server;

import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.internal.api.entity.NotificationRequest;
import im.getsocial.sdk.internal.api.hades.LatencyRecord;
import im.getsocial.sdk.internal.entity.EntityReference;
import im.getsocial.sdk.internal.entity.Identity2;
import im.getsocial.sdk.internal.entity.InternalActivityContent;
import im.getsocial.sdk.internal.entity.InternalActionType;
import im.getsocial.sdk.internal.entity.InternalMention;
import im.getsocial.sdk.internal.entity.InternalSettings;
import im.getsocial.sdk.internal.entity.InternalTopic;
import im.getsocial.sdk.internal.entity.InternalUser;
import im.getsocial.sdk.internal.entity.PrivateUser2;
import im.getsocial.sdk.internal.network.entity.AnalyticsEventEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class LocalCommunityServer {

    public static final class UserRecord {
        public String id;
        public String password;
        public String displayName;
        public String avatarUrl;
        public final Map<String, String> identities = new HashMap<>();
        public final Map<String, String> publicProperties = new HashMap<>();
        public final Map<String, String> privateProperties = new HashMap<>();
        public final Map<String, String> internalPublicProperties = new HashMap<>();
        public final Map<String, String> internalPrivateProperties = new HashMap<>();
    }

    public static final class MemberRecord {
        public int role;
        public int status;
        public String invitationToken;
        public long createdAt;
    }

    public static final class GroupRecord {
        public String id;
        public Map<String, String> titles;
        public Map<String, String> descriptions;
        public String avatarUrl;
        public boolean discoverable;
        public boolean privateGroup;
        public Map<String, String> properties;
        /** Role value needed per action value (InternalActionType). */
        public Map<Integer, Integer> permissions;
        public long createdAt;
        public long updatedAt;
        public final Map<String, MemberRecord> members = new LinkedHashMap<>();
    }

    public static final class ActivityRecord {
        public String id;
        public String authorId;
        public Map<String, InternalActivityContent> contents;
        public Map<String, String> properties;
        public String type;
        public int targetType;
        public String targetId;
        public long createdAt;
        public boolean pinned;
        public int views;
        public final Map<String, Set<String>> reactions = new LinkedHashMap<>();
        public final List<InternalMention> mentions = new ArrayList<>();
    }

    public static final class Report {
        public String reporterId;
        public String entityId;
        public String reason;
        public String comment;
    }

    public static final class PromoCodeRecord {
        public String code;
        public String creatorId;
        public Map<String, String> properties;
        public int maxClaimCount;
        public long startDate;
        public long endDate;
        public final Set<String> claimedBy = new HashSet<>();
    }

    public static final class NotificationRecord {
        public String id;
        public String recipientId;
        public String senderId;
        public String status;
        public String type;
        public long createdAt;
        public NotificationRequest request;
    }

    public static final class InviteRecord {
        public String url;
        public String linkId;
        public String userId;
        public Map<String, String> params;
    }

    public static final class ReferralRecord {
        public String referrerId;
        public String referredId;
        public String event;
        public Map<String, String> data;
        public long date;
    }

    public static final class AppOpenRecord {
        public String userId;
        public String launchLink;
        public boolean firstLaunch;
        /** The link id of the invite that the open came from, or null. */
        public String inviteLinkId;
        public long date;
    }

    /** A purchase sent for validation; the store that would confirm it is not rebuilt, so it stays unpaid. */
    public static final class PurchaseRecord {
        public String userId;
        public byte[] purchaseData;
        public byte[] signature;
        public boolean subscription;
        public boolean paid;
        public long date;
    }

    public final Map<String, UserRecord> users = new LinkedHashMap<>();
    /** Session token to user id. */
    public final Map<String, String> sessions = new HashMap<>();
    /** "providerId:providerUserId" to user id. */
    public final Map<String, String> identityOwners = new HashMap<>();
    public final Map<String, Set<String>> friends = new HashMap<>();
    /** User id to the keys ("type:id") of the entities the user follows. */
    public final Map<String, Set<String>> follows = new HashMap<>();
    public final Map<String, InternalTopic> topics = new LinkedHashMap<>();
    public final Map<String, GroupRecord> groups = new LinkedHashMap<>();
    public final Map<String, ActivityRecord> activities = new LinkedHashMap<>();
    public final List<Report> reports = new ArrayList<>();
    public final Map<String, PromoCodeRecord> promoCodes = new LinkedHashMap<>();
    public final List<NotificationRecord> notifications = new ArrayList<>();
    public final Set<String> pushDisabled = new HashSet<>();
    public final Map<String, Set<String>> pushTargets = new HashMap<>();
    public final Map<String, InviteRecord> invites = new HashMap<>();
    /** The invite channels that the app has enabled, in display order; sent with each new session. */
    public final List<String> inviteChannels = new ArrayList<>();
    public final List<ReferralRecord> referrals = new ArrayList<>();
    public final List<AppOpenRecord> appOpens = new ArrayList<>();
    public final List<PurchaseRecord> purchases = new ArrayList<>();
    public final List<AnalyticsEventEntity> analyticsEvents = new ArrayList<>();
    public final List<LatencyRecord> latencies = new ArrayList<>();

    /**
     * Ends every open session, as the server does when sessions expire; each device has to authenticate again.
     */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    public static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public UserRecord createUser() {
        UserRecord user = new UserRecord();
        user.id = newId();
        user.password = newId();
        user.displayName = "User " + user.id.substring(0, 6);
        users.put(user.id, user);
        return user;
    }

    /**
     * Creates a topic, as the app's operator does on the server's dashboard (no client call makes one);
     * every member may post in it, comment and react.
     */
    public synchronized InternalTopic addTopic(String id, String title) {
        InternalTopic topic = new InternalTopic();
        topic.id = id;
        topic.titles = new HashMap<>();
        topic.titles.put("en", title);
        topic.createdAt = now();
        topic.updatedAt = topic.createdAt;
        topic.settings = new InternalSettings();
        topic.settings.actionFlags = new HashMap<>();
        for (InternalActionType action : InternalActionType.values()) {
            topic.settings.actionFlags.put(action.value, true);
        }
        topics.put(id, topic);
        return topic;
    }

    /** The user id that a full user id ("id", or "providerId:providerUserId") names, or null. */
    public String resolve(String fullUserId) {
        if (fullUserId == null) {
            return null;
        }
        if (fullUserId.indexOf(':') > 0) {
            return identityOwners.get(fullUserId);
        }
        return users.containsKey(fullUserId) ? fullUserId : null;
    }

    public List<String> resolve(Iterable<String> fullUserIds) {
        List<String> result = new ArrayList<>();
        if (fullUserIds != null) {
            for (String id : fullUserIds) {
                String resolved = resolve(id);
                if (resolved != null) {
                    result.add(resolved);
                }
            }
        }
        return result;
    }

    public static <T> Set<T> setOf(Map<String, Set<T>> map, String key) {
        Set<T> set = map.get(key);
        if (set == null) {
            set = new LinkedHashSet<>();
            map.put(key, set);
        }
        return set;
    }

    public Set<String> friendsOf(String userId) {
        return setOf(friends, userId);
    }

    public Set<String> followsOf(String userId) {
        return setOf(follows, userId);
    }

    public static String entityKey(int type, String id) {
        return type + ":" + id;
    }

    /** The keys of entities of one type, with user ids resolved. */
    public List<String> entityKeys(Integer type, Iterable<String> ids) {
        List<String> keys = new ArrayList<>();
        if (type == null || ids == null) {
            return keys;
        }
        for (String id : ids) {
            String resolved = type == CommunitiesEntityType.USER.getValue() ? resolve(id) : id;
            if (resolved != null) {
                keys.add(entityKey(type, resolved));
            }
        }
        return keys;
    }

    public List<String> followersOf(String key) {
        List<String> result = new ArrayList<>();
        for (Map.Entry<String, Set<String>> entry : follows.entrySet()) {
            if (entry.getValue().contains(key)) {
                result.add(entry.getKey());
            }
        }
        return result;
    }

    public static List<Identity2> identities(Map<String, String> identities) {
        List<Identity2> result = new ArrayList<>();
        for (Map.Entry<String, String> entry : identities.entrySet()) {
            Identity2 identity = new Identity2();
            identity.providerId = entry.getKey();
            identity.providerUserId = entry.getValue();
            result.add(identity);
        }
        return result;
    }

    public InternalUser toUser(String userId) {
        InternalUser user = new InternalUser();
        user.id = userId;
        UserRecord record = users.get(userId);
        if (record != null) {
            user.displayName = record.displayName;
            user.avatarUrl = record.avatarUrl;
            user.identities = identities(record.identities);
            user.publicProperties = new HashMap<>(record.publicProperties);
        }
        return user;
    }

    public static PrivateUser2 toPrivateUser(UserRecord record) {
        PrivateUser2 user = new PrivateUser2();
        user.id = record.id;
        user.password = record.password;
        user.displayName = record.displayName;
        user.avatarUrl = record.avatarUrl;
        user.identities = identities(record.identities);
        user.publicProperties = new HashMap<>(record.publicProperties);
        user.privateProperties = new HashMap<>(record.privateProperties);
        user.internalPublicProperties = new HashMap<>(record.internalPublicProperties);
        user.internalPrivateProperties = new HashMap<>(record.internalPrivateProperties);
        return user;
    }

    /** A reference to an activity's target, with what the viewer sees of a group or topic. */
    public EntityReference reference(int type, String id, String viewerId) {
        EntityReference reference = new EntityReference();
        reference.id = new im.getsocial.sdk.internal.entity.EntityId();
        reference.id.type = type;
        reference.id.id = id;
        String key = entityKey(type, id);
        reference.followersCount = followersOf(key).size();
        reference.isFollower = viewerId != null && followsOf(viewerId).contains(key);
        GroupRecord group = type == CommunitiesEntityType.GROUP.getValue() ? groups.get(id) : null;
        InternalTopic topic = type == CommunitiesEntityType.TOPIC.getValue() ? topics.get(id) : null;
        if (group != null) {
            reference.title = group.titles;
            reference.avatarUrl = group.avatarUrl;
        } else if (topic != null) {
            reference.title = topic.titles;
            reference.avatarUrl = topic.avatarUrl;
        }
        return reference;
    }
}
