// Stand-in for the GetSocial server's "Hades" RPC client (neither client nor server is served by any registry):
// each call does its work on the in-memory store (LocalCommunityServer) for the session that the client was
// opened with, and answers with the server's response types, or throws HadesException with the server's error.
package im.getsocial.sdk.internal.api.hades;

import im.getsocial.sdk.ErrorCode;
import im.getsocial.sdk.communities.ActivityType;
import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.GetSocialActivityStatus;
import im.getsocial.sdk.internal.api.entity.ApiRequestEntity;
import im.getsocial.sdk.internal.api.entity.AppConfigEntity;
import im.getsocial.sdk.internal.api.entity.NotificationEntity;
import im.getsocial.sdk.internal.api.entity.NotificationPage;
import im.getsocial.sdk.internal.api.entity.NotificationRequest;
import im.getsocial.sdk.internal.api.entity.NotificationSenderEntity;
import im.getsocial.sdk.internal.api.entity.NotificationsQueryEntity;
import im.getsocial.sdk.internal.api.entity.PurchaseEntity;
import im.getsocial.sdk.internal.api.entity.PurchaseValidationEntity;
import im.getsocial.sdk.internal.api.entity.PushSettingsEntity;
import im.getsocial.sdk.internal.api.entity.SettingsEntity;
import im.getsocial.sdk.internal.api.entity.UserSessionEntity;
import im.getsocial.sdk.internal.api.entity.UsersPageEntity;
import im.getsocial.sdk.internal.api.entity.UsersQueryEntity;
import im.getsocial.sdk.internal.entity.EntityId;
import im.getsocial.sdk.internal.entity.EntityReference;
import im.getsocial.sdk.internal.entity.Identity2;
import im.getsocial.sdk.internal.entity.InternalActionType;
import im.getsocial.sdk.internal.entity.InternalActivitiesList;
import im.getsocial.sdk.internal.entity.InternalActivitiesPage;
import im.getsocial.sdk.internal.entity.InternalActivitiesQuery;
import im.getsocial.sdk.internal.entity.InternalActivityById;
import im.getsocial.sdk.internal.entity.InternalActivityContent;
import im.getsocial.sdk.internal.entity.InternalActivityData;
import im.getsocial.sdk.internal.entity.InternalActivityDetails;
import im.getsocial.sdk.internal.entity.InternalActivityRecord;
import im.getsocial.sdk.internal.entity.InternalActivityResult;
import im.getsocial.sdk.internal.entity.InternalAnnouncementsQuery;
import im.getsocial.sdk.internal.entity.InternalAuthorInfo;
import im.getsocial.sdk.internal.entity.InternalCommentRequest;
import im.getsocial.sdk.internal.entity.InternalFlags;
import im.getsocial.sdk.internal.entity.InternalFollowQuery;
import im.getsocial.sdk.internal.entity.InternalFollowRequest;
import im.getsocial.sdk.internal.entity.InternalFollowUserRequest;
import im.getsocial.sdk.internal.entity.InternalFollowersQuery;
import im.getsocial.sdk.internal.entity.InternalFriendsQuery;
import im.getsocial.sdk.internal.entity.InternalGroup;
import im.getsocial.sdk.internal.entity.InternalGroupMemberRef;
import im.getsocial.sdk.internal.entity.InternalGroupMembersList;
import im.getsocial.sdk.internal.entity.InternalGroupMembersPage;
import im.getsocial.sdk.internal.entity.InternalGroupUpdate;
import im.getsocial.sdk.internal.entity.InternalGroupUpdateWithId;
import im.getsocial.sdk.internal.entity.InternalGroupsPage;
import im.getsocial.sdk.internal.entity.InternalGroupsQuery;
import im.getsocial.sdk.internal.entity.InternalIdList;
import im.getsocial.sdk.internal.entity.InternalMembersQuery;
import im.getsocial.sdk.internal.entity.InternalMembership;
import im.getsocial.sdk.internal.entity.InternalMembershipMap;
import im.getsocial.sdk.internal.entity.InternalMention;
import im.getsocial.sdk.internal.entity.InternalMentionType;
import im.getsocial.sdk.internal.entity.InternalPostActivityRequest;
import im.getsocial.sdk.internal.entity.InternalReactionFlags;
import im.getsocial.sdk.internal.entity.InternalReactionsQuery;
import im.getsocial.sdk.internal.entity.InternalRemoveMembersQuery;
import im.getsocial.sdk.internal.entity.InternalRole;
import im.getsocial.sdk.internal.entity.InternalSearchUsersPage;
import im.getsocial.sdk.internal.entity.InternalSettings;
import im.getsocial.sdk.internal.entity.InternalSuggestedFriendEntry;
import im.getsocial.sdk.internal.entity.InternalSuggestedFriendsPage;
import im.getsocial.sdk.internal.entity.InternalTagsQuery;
import im.getsocial.sdk.internal.entity.InternalTopic;
import im.getsocial.sdk.internal.entity.InternalTopicsPage;
import im.getsocial.sdk.internal.entity.InternalTopicsQuery;
import im.getsocial.sdk.internal.entity.InternalUpdateMembersQuery;
import im.getsocial.sdk.internal.entity.InternalUser;
import im.getsocial.sdk.internal.entity.InternalUserReactions;
import im.getsocial.sdk.internal.entity.InternalUserReactionsPage;
import im.getsocial.sdk.internal.entity.InternalUsersPage;
import im.getsocial.sdk.internal.api.model.InternalMemberStatus;
import im.getsocial.sdk.internal.entity.NotificationsSetStatusParams;
import im.getsocial.sdk.internal.entity.PrivateUser2;
import im.getsocial.sdk.internal.model.entity.PromoCodeEntity;
import im.getsocial.sdk.internal.model.entity.PromoCodeRequest;
import im.getsocial.sdk.internal.network.entity.AnalyticsEventEntity;
import im.getsocial.sdk.internal.server.LocalCommunityServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HadesClient {
    private static final Pattern TAG = Pattern.compile("#(\\w+)");
    private static final Pattern MENTION = Pattern.compile("@(\\w+)");
    private static final int USER = CommunitiesEntityType.USER.getValue();
    private static final int GROUP = CommunitiesEntityType.GROUP.getValue();
    private static final int TOPIC = CommunitiesEntityType.TOPIC.getValue();
    private static final int APP = CommunitiesEntityType.APP.getValue();
    private static final int ACTIVITY = CommunitiesEntityType.ACTIVITY.getValue();

    /**
     * Each public call does its work on this shared store while holding the store's lock, so
     * clients of several sessions opened on one store see one another's changes at once.
     */
    private final LocalCommunityServer server;
    private final String sessionToken;

    public HadesClient(LocalCommunityServer server, String sessionToken) {
        this.server = server;
        this.sessionToken = sessionToken;
    }

    private static HadesException error(int code, String message) {
        return new HadesException(code, message);
    }

    /** The user of the client's session. */
    private String me() throws HadesException {
        String userId = sessionToken == null ? null : server.sessions.get(sessionToken);
        if (userId == null || !server.users.containsKey(userId)) {
            throw error(ErrorCode.SDK_NOT_INITIALIZED, "Invalid session");
        }
        return userId;
    }

    /** The slice of a list that the paging asks for, and the next cursor (empty on the last page). */
    private static <T> List<T> slice(List<T> all, Pagination paging) {
        int offset = paging == null ? 0 : Math.max(0, paging.offset);
        int limit = paging == null || paging.limit <= 0 ? all.size() : paging.limit;
        int end = Math.min(all.size(), offset + limit);
        return offset >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(offset, end));
    }

    private static String cursor(int total, Pagination paging) {
        int offset = paging == null ? 0 : Math.max(0, paging.offset);
        int limit = paging == null || paging.limit <= 0 ? total : paging.limit;
        return offset + limit < total ? String.valueOf(offset + limit) : "";
    }

    private static boolean matches(String value, String searchTerm) {
        return searchTerm == null || searchTerm.isEmpty()
                || (value != null && value.toLowerCase().contains(searchTerm.toLowerCase()));
    }

    private static String first(Map<String, String> values) {
        return values == null || values.isEmpty() ? null : values.values().iterator().next();
    }

    // ---- sessions ----

    public UserSessionEntity authenticateSdk(ApiRequestEntity request) throws HadesException {
        synchronized (server) {
            boolean created = false;
            LocalCommunityServer.UserRecord user;
            if (request.identity != null) {
                String key = request.identity.providerId + ":" + request.identity.providerUserId;
                String owner = server.identityOwners.get(key);
                if (owner == null) {
                    user = server.createUser();
                    user.identities.put(request.identity.providerId, request.identity.providerUserId);
                    server.identityOwners.put(key, user.id);
                    created = true;
                } else {
                    user = server.users.get(owner);
                }
            } else if (request.userId != null) {
                user = server.users.get(request.userId);
                if (user == null || !user.password.equals(request.sessionId)) {
                    throw error(ErrorCode.INVALID_PASSWORD, "Wrong user id or password");
                }
            } else {
                user = server.createUser();
                created = true;
            }
            String token = LocalCommunityServer.newId();
            server.sessions.put(token, user.id);
            UserSessionEntity session = new UserSessionEntity();
            session.sessionId = token;
            session.serverTime = LocalCommunityServer.now();
            session.user = LocalCommunityServer.toPrivateUser(user);
            session.firstSession = created;
            session.pushSettings = new PushSettingsEntity();
            session.pushSettings.enabled = !server.pushDisabled.contains(user.id);
            session.pushSettings.pushId = user.id;
            session.settings = new SettingsEntity();
            session.settings.featureFlags = new HashMap<>();
            return session;
        }
    }

    public AuthAllInOneResponse authenticateSdkAllInOne(AuthAllInOneRequest request) throws HadesException {
        AuthAllInOneResponse response = new AuthAllInOneResponse();
        response.authResponse = authenticateSdk(request.authRequest);
        HadesClient client = new HadesClient(server, response.authResponse.sessionId);
        response.referralData = request.appOpenRequest == null ? null : client.matchAppOpen(request.appOpenRequest);
        synchronized (server) {
            response.inviteChannels = new ArrayList<>(server.inviteChannels);
        }
        return response;
    }

    public void updateSession(String appId, AppConfigEntity properties) throws HadesException {
        synchronized (server) {
            LocalCommunityServer.UserRecord user = server.users.get(me());
            user.internalPrivateProperties.put("app_id", String.valueOf(appId));
            user.internalPrivateProperties.put("language", String.valueOf(properties.locale));
        }
    }

    public void trackLatency(LatencyRecord record) {
        synchronized (server) {
            server.latencies.add(record);
        }
    }

    public void trackAnalyticsEvents(String appId, AppConfigEntity properties, List<AnalyticsEventEntity> events) throws HadesException {
        synchronized (server) {
            me();
            if (events != null) {
                server.analyticsEvents.addAll(events);
            }
        }
    }

    // ---- users and identities ----

    public PrivateUser2 getPrivateUserByIdentity(String appId, Identity2 identity) throws HadesException {
        synchronized (server) {
            me();
            String owner = server.identityOwners.get(identity.providerId + ":" + identity.providerUserId);
            if (owner == null) {
                throw error(ErrorCode.ILLEGAL_ARGUMENT, "No user with this identity");
            }
            return LocalCommunityServer.toPrivateUser(server.users.get(owner));
        }
    }

    public PrivateUser2 addIdentity(String appId, Identity2 identity) throws HadesException {
        synchronized (server) {
            LocalCommunityServer.UserRecord user = server.users.get(me());
            String key = identity.providerId + ":" + identity.providerUserId;
            String owner = server.identityOwners.get(key);
            if (owner != null && !owner.equals(user.id)) {
                throw error(ErrorCode.USER_CONFLICT, "Identity belongs to another user");
            }
            server.identityOwners.put(key, user.id);
            user.identities.put(identity.providerId, identity.providerUserId);
            return LocalCommunityServer.toPrivateUser(user);
        }
    }

    public PrivateUser2 removeIdentity(String appId, Identity2 identity) throws HadesException {
        synchronized (server) {
            LocalCommunityServer.UserRecord user = server.users.get(me());
            String providerUserId = user.identities.remove(identity.providerId);
            if (providerUserId != null) {
                server.identityOwners.remove(identity.providerId + ":" + providerUserId);
            }
            return LocalCommunityServer.toPrivateUser(user);
        }
    }

    public PrivateUser2 updateUser(String appId, PrivateUser2 update) throws HadesException {
        synchronized (server) {
            LocalCommunityServer.UserRecord user = server.users.get(me());
            if (update.displayName != null) {
                user.displayName = update.displayName;
            }
            if (update.avatarUrl != null) {
                user.avatarUrl = update.avatarUrl;
            }
            merge(user.publicProperties, update.publicProperties);
            merge(user.privateProperties, update.privateProperties);
            merge(user.internalPublicProperties, update.internalPublicProperties);
            merge(user.internalPrivateProperties, update.internalPrivateProperties);
            return LocalCommunityServer.toPrivateUser(user);
        }
    }

    /** Empty or null values remove a property. */
    private static void merge(Map<String, String> target, Map<String, String> changes) {
        if (changes == null) {
            return;
        }
        for (Map.Entry<String, String> entry : changes.entrySet()) {
            if (entry.getValue() == null || entry.getValue().isEmpty()) {
                target.remove(entry.getKey());
            } else {
                target.put(entry.getKey(), entry.getValue());
            }
        }
    }

    private List<String> usersMatching(UsersQueryEntity query) {
        String followedBy = server.resolve(query.filter);
        List<String> result = new ArrayList<>();
        for (LocalCommunityServer.UserRecord record : server.users.values()) {
            if (!matches(record.displayName, query.searchTerm)) {
                continue;
            }
            if (query.filter != null && (followedBy == null
                    || !server.followsOf(followedBy).contains(LocalCommunityServer.entityKey(USER, record.id)))) {
                continue;
            }
            result.add(record.id);
        }
        return result;
    }

    private List<InternalUser> toUsers(List<String> ids) {
        List<InternalUser> result = new ArrayList<>();
        for (String id : ids) {
            result.add(server.toUser(id));
        }
        return result;
    }

    public UsersPageEntity getUsers(UsersQueryEntity query) throws HadesException {
        synchronized (server) {
            me();
            List<String> ids = usersMatching(query);
            UsersPageEntity page = new UsersPageEntity();
            page.users = toUsers(slice(ids, query.pagination));
            page.nextCursor = cursor(ids.size(), query.pagination);
            page.totalCount = ids.size();
            return page;
        }
    }

    public UsersByIdResponse getUsersById(UsersByIdRequest request) throws HadesException {
        synchronized (server) {
            me();
            UsersByIdResponse response = new UsersByIdResponse();
            response.users = new HashMap<>();
            for (String fullId : request.userIds) {
                String id = server.resolve(fullId);
                if (id != null) {
                    response.users.put(fullId, server.toUser(id));
                }
            }
            return response;
        }
    }

    // ---- friends ----

    public Integer setFriends(String appId, List<String> userIds) throws HadesException {
        synchronized (server) {
            String me = me();
            for (String old : new ArrayList<>(server.friendsOf(me))) {
                server.friendsOf(old).remove(me);
            }
            server.friendsOf(me).clear();
            return befriend(me, server.resolve(userIds));
        }
    }

    public Integer setFriendsByIdentity(String appId, String providerId, List<String> providerUserIds) throws HadesException {
        List<String> fullIds = new ArrayList<>();
        for (String id : providerUserIds) {
            fullIds.add(providerId + ":" + id);
        }
        return setFriends(appId, fullIds);
    }

    private int befriend(String me, List<String> ids) {
        for (String id : ids) {
            if (!id.equals(me)) {
                server.friendsOf(me).add(id);
                server.friendsOf(id).add(me);
            }
        }
        return server.friendsOf(me).size();
    }

    public CountResponse addFriends(AddFriendsRequest request) throws HadesException {
        synchronized (server) {
            CountResponse response = new CountResponse();
            response.count = befriend(me(), server.resolve(request.userIds));
            return response;
        }
    }

    public CountResponse removeFriends(RemoveFriendsRequest request) throws HadesException {
        synchronized (server) {
            String me = me();
            for (String id : server.resolve(request.userIds)) {
                server.friendsOf(me).remove(id);
                server.friendsOf(id).remove(me);
            }
            CountResponse response = new CountResponse();
            response.count = server.friendsOf(me).size();
            return response;
        }
    }

    public InternalFlags areFriends(AreFriendsRequest request) throws HadesException {
        synchronized (server) {
            Set<String> mine = server.friendsOf(me());
            InternalFlags flags = new InternalFlags();
            flags.flags = new HashMap<>();
            for (String fullId : request.userIds) {
                String id = server.resolve(fullId);
                flags.flags.put(fullId, id != null && mine.contains(id));
            }
            return flags;
        }
    }

    public InternalSearchUsersPage getFriendsV2(InternalFriendsQuery query) throws HadesException {
        synchronized (server) {
            String me = me();
            String userId = query.userId == null ? me : server.resolve(query.userId);
            List<String> ids = userId == null ? new ArrayList<String>() : new ArrayList<>(server.friendsOf(userId));
            InternalSearchUsersPage page = new InternalSearchUsersPage();
            page.items = toUsers(slice(ids, query.paging));
            page.cursor = cursor(ids.size(), query.paging);
            page.totalCount = ids.size();
            return page;
        }
    }

    /** Friends of friends that are not friends yet, by number of friends in common. */
    public InternalSuggestedFriendsPage getSuggestedFriendsV2(SuggestedFriendsRequest request) throws HadesException {
        synchronized (server) {
            final String me = me();
            final Map<String, Integer> mutual = new HashMap<>();
            for (String friend : server.friendsOf(me)) {
                for (String candidate : server.friendsOf(friend)) {
                    if (!candidate.equals(me) && !server.friendsOf(me).contains(candidate)) {
                        Integer count = mutual.get(candidate);
                        mutual.put(candidate, count == null ? 1 : count + 1);
                    }
                }
            }
            List<String> ids = new ArrayList<>(mutual.keySet());
            Collections.sort(ids, (a, b) -> mutual.get(b) - mutual.get(a));
            InternalSuggestedFriendsPage page = new InternalSuggestedFriendsPage();
            page.items = new ArrayList<>();
            for (String id : slice(ids, request.pagination)) {
                InternalSuggestedFriendEntry entry = new InternalSuggestedFriendEntry();
                entry.user = server.toUser(id);
                entry.mutualCount = mutual.get(id);
                page.items.add(entry);
            }
            page.cursor = cursor(ids.size(), request.pagination);
            return page;
        }
    }

    // ---- follows ----

    public CountResponse followEntities(InternalFollowRequest request) throws HadesException {
        synchronized (server) {
            Set<String> mine = server.followsOf(me());
            mine.addAll(server.entityKeys(request.type, request.ids));
            CountResponse response = new CountResponse();
            response.count = mine.size();
            return response;
        }
    }

    public CountResponse unfollowEntities(InternalFollowQuery request) throws HadesException {
        synchronized (server) {
            Set<String> mine = server.followsOf(me());
            mine.removeAll(server.entityKeys(request.type, request.ids));
            CountResponse response = new CountResponse();
            response.count = mine.size();
            return response;
        }
    }

    public InternalReactionFlags isFollowing(InternalFollowUserRequest request) throws HadesException {
        synchronized (server) {
            me();
            String follower = server.resolve(request.userId);
            Set<String> theirs = follower == null ? Collections.<String>emptySet() : server.followsOf(follower);
            InternalReactionFlags flags = new InternalReactionFlags();
            flags.flags = new HashMap<>();
            for (String id : request.ids) {
                List<String> key = server.entityKeys(request.type, Collections.singletonList(id));
                flags.flags.put(id, !key.isEmpty() && theirs.contains(key.get(0)));
            }
            return flags;
        }
    }

    public InternalUsersPage getEntityFollowers(InternalFollowersQuery query) throws HadesException {
        synchronized (server) {
            me();
            List<String> keys = query.entity == null ? new ArrayList<String>()
                    : server.entityKeys(query.entity.type, Collections.singletonList(query.entity.id));
            List<String> ids = keys.isEmpty() ? new ArrayList<String>() : server.followersOf(keys.get(0));
            InternalUsersPage page = new InternalUsersPage();
            page.items = toUsers(slice(ids, query.paging));
            page.cursor = cursor(ids.size(), query.paging);
            page.totalCount = ids.size();
            return page;
        }
    }

    // ---- topics ----

    private InternalTopic withFollowState(InternalTopic topic, String me) {
        String key = LocalCommunityServer.entityKey(TOPIC, topic.id);
        topic.followersCount = server.followersOf(key).size();
        topic.followedByMe = server.followsOf(me).contains(key);
        return topic;
    }

    public TopicResponse getTopic(GetTopicRequest request) throws HadesException {
        synchronized (server) {
            String me = me();
            InternalTopic topic = server.topics.get(request.topicId);
            if (topic == null) {
                throw error(ErrorCode.ILLEGAL_ARGUMENT, "Topic not found: " + request.topicId);
            }
            TopicResponse response = new TopicResponse();
            response.topic = withFollowState(topic, me);
            return response;
        }
    }

    public InternalTopicsPage getTopics(InternalTopicsQuery query) throws HadesException {
        synchronized (server) {
            String me = me();
            String follower = server.resolve(query.filter);
            List<InternalTopic> all = new ArrayList<>();
            for (InternalTopic topic : server.topics.values()) {
                String key = LocalCommunityServer.entityKey(TOPIC, topic.id);
                if (!matches(first(topic.titles), query.searchTerm)
                        || (query.filter != null && (follower == null || !server.followsOf(follower).contains(key)))) {
                    continue;
                }
                all.add(withFollowState(topic, me));
            }
            InternalTopicsPage page = new InternalTopicsPage();
            page.items = slice(all, query.paging);
            page.cursor = cursor(all.size(), query.paging);
            page.totalCount = all.size();
            return page;
        }
    }

    // ---- groups ----

    private static final int OWNER = InternalRole.OWNER.value;
    private static final int ADMIN = InternalRole.ADMIN.value;
    private static final int MEMBER = InternalRole.MEMBER.value;
    private static final int APPROVED = InternalMemberStatus.APPROVED.value;
    private static final int APPROVAL_PENDING = InternalMemberStatus.APPROVAL_PENDING.value;
    private static final int INVITATION_PENDING = InternalMemberStatus.INVITATION_PENDING.value;

    /** Lower is more: owner, admin, member. */
    private static int rank(int role) {
        return role == OWNER ? 0 : role == ADMIN ? 1 : 2;
    }

    private static boolean isAllowed(LocalCommunityServer.GroupRecord group, LocalCommunityServer.MemberRecord member, int action) {
        if (member == null || member.status != APPROVED) {
            return false;
        }
        Integer required = group.permissions == null ? null : group.permissions.get(action);
        return required == null || rank(member.role) <= rank(required);
    }

    private static boolean isAdmin(LocalCommunityServer.GroupRecord group, String userId) {
        LocalCommunityServer.MemberRecord member = group.members.get(userId);
        return member != null && member.status == APPROVED && rank(member.role) <= rank(ADMIN);
    }

    private static InternalMembership toMembership(LocalCommunityServer.MemberRecord member) {
        if (member == null) {
            return null;
        }
        InternalMembership membership = new InternalMembership();
        membership.roleValue = member.role;
        membership.statusValue = member.status;
        membership.muted = member.invitationToken;
        membership.badgeCount = member.createdAt;
        return membership;
    }

    private InternalGroup toGroup(LocalCommunityServer.GroupRecord record, String me) {
        LocalCommunityServer.MemberRecord mine = record.members.get(me);
        InternalGroup group = new InternalGroup();
        group.id = record.id;
        group.titles = record.titles;
        group.descriptions = record.descriptions;
        group.avatarUrl = record.avatarUrl;
        group.createdAt = record.createdAt;
        group.updatedAt = record.updatedAt;
        String key = LocalCommunityServer.entityKey(GROUP, record.id);
        group.followersCount = server.followersOf(key).size();
        group.followedByMe = server.followsOf(me).contains(key);
        int members = 0;
        for (LocalCommunityServer.MemberRecord member : record.members.values()) {
            if (member.status == APPROVED) {
                members++;
            }
        }
        group.membersCount = members;
        group.membership = toMembership(mine);
        InternalSettings settings = new InternalSettings();
        settings.actionFlags = new HashMap<>();
        for (InternalActionType action : InternalActionType.values()) {
            settings.actionFlags.put(action.value, isAllowed(record, mine, action.value));
        }
        settings.entityTypes = record.properties;
        settings.isDiscoverable = record.discoverable;
        settings.isPrivate = record.privateGroup;
        settings.actionRoles = record.permissions;
        group.settings = settings;
        return group;
    }

    private LocalCommunityServer.GroupRecord group(String groupId) throws HadesException {
        LocalCommunityServer.GroupRecord record = groupId == null ? null : server.groups.get(groupId);
        if (record == null) {
            throw error(ErrorCode.ILLEGAL_ARGUMENT, "Group not found: " + groupId);
        }
        return record;
    }

    public GroupResponse createGroup(InternalGroupUpdate request) throws HadesException {
        synchronized (server) {
            String me = me();
            String id = request.id == null || request.id.isEmpty() ? LocalCommunityServer.newId() : request.id;
            if (server.groups.containsKey(id)) {
                throw error(ErrorCode.ILLEGAL_ARGUMENT, "Group already exists: " + id);
            }
            LocalCommunityServer.GroupRecord record = new LocalCommunityServer.GroupRecord();
            record.id = id;
            apply(record, request.titles, request.descriptions, request.avatarUrl, request.discoverable, request.privateGroup,
                    request.properties, request.permissions);
            record.createdAt = LocalCommunityServer.now();
            LocalCommunityServer.MemberRecord owner = new LocalCommunityServer.MemberRecord();
            owner.role = OWNER;
            owner.status = APPROVED;
            owner.createdAt = record.createdAt;
            record.members.put(me, owner);
            server.groups.put(id, record);
            // Members follow their groups (the owner too), so "followed by user" lists the groups they belong to.
            server.followsOf(me).add(LocalCommunityServer.entityKey(GROUP, id));
            GroupResponse response = new GroupResponse();
            response.group = toGroup(record, me);
            return response;
        }
    }

    private static void apply(LocalCommunityServer.GroupRecord record, Map<String, String> titles, Map<String, String> descriptions,
                              String avatarUrl, Boolean discoverable, Boolean privateGroup, Map<String, String> properties,
                              Map<Integer, Integer> permissions) {
        record.titles = titles;
        record.descriptions = descriptions;
        record.avatarUrl = avatarUrl;
        record.discoverable = discoverable != null && discoverable;
        record.privateGroup = privateGroup != null && privateGroup;
        record.properties = properties;
        record.permissions = permissions;
        record.updatedAt = LocalCommunityServer.now();
    }

    public GroupResponse updateGroup(InternalGroupUpdateWithId request) throws HadesException {
        synchronized (server) {
            String me = me();
            LocalCommunityServer.GroupRecord record = group(request.groupId);
            if (!isAdmin(record, me)) {
                throw error(ErrorCode.ACTION_DENIED, "Only group admins can update the group");
            }
            apply(record, request.titles, request.descriptions, request.avatarUrl, request.discoverable, request.privateGroup,
                    request.properties, request.permissions);
            GroupResponse response = new GroupResponse();
            response.group = toGroup(record, me);
            return response;
        }
    }

    public GroupResponse getGroup(GetGroupRequest request) throws HadesException {
        synchronized (server) {
            String me = me();
            GroupResponse response = new GroupResponse();
            response.group = toGroup(group(request.groupId), me);
            return response;
        }
    }

    public InternalGroupsPage getGroups(InternalGroupsQuery query) throws HadesException {
        synchronized (server) {
            String me = me();
            String follower = server.resolve(query.filter);
            String member = server.resolve(query.filters);
            List<InternalGroup> all = new ArrayList<>();
            for (LocalCommunityServer.GroupRecord record : server.groups.values()) {
                if (!matches(first(record.titles), query.searchTerm)
                        || (query.filters != null && (member == null || !record.members.containsKey(member)))
                        || (query.filter != null && (follower == null
                        || !server.followsOf(follower).contains(LocalCommunityServer.entityKey(GROUP, record.id))))
                        || (query.filters == null && !record.discoverable && !record.members.containsKey(me))) {
                    continue;
                }
                all.add(toGroup(record, me));
            }
            InternalGroupsPage page = new InternalGroupsPage();
            page.items = slice(all, query.paging);
            page.cursor = cursor(all.size(), query.paging);
            page.totalCount = all.size();
            return page;
        }
    }

    public void removeGroups(RemoveGroupsRequest request) throws HadesException {
        synchronized (server) {
            String me = me();
            for (String id : request.groupIds) {
                LocalCommunityServer.GroupRecord record = server.groups.get(id);
                LocalCommunityServer.MemberRecord member = record == null ? null : record.members.get(me);
                if (record != null && (member == null || member.role != OWNER)) {
                    throw error(ErrorCode.ACTION_DENIED, "Only the owner can remove group " + id);
                }
            }
            for (String id : request.groupIds) {
                server.groups.remove(id);
                for (LocalCommunityServer.ActivityRecord activity : new ArrayList<>(server.activities.values())) {
                    if (activity.targetType == GROUP && id.equals(activity.targetId)) {
                        removeActivityTree(activity.id);
                    }
                }
            }
        }
    }

    // ---- members ----

    private InternalGroupMemberRef toMember(String userId, LocalCommunityServer.MemberRecord member) {
        InternalGroupMemberRef ref = new InternalGroupMemberRef();
        ref.user = server.toUser(userId);
        ref.membership = toMembership(member);
        return ref;
    }

    private List<InternalGroupMemberRef> membersMatching(InternalMembersQuery query) throws HadesException {
        List<InternalGroupMemberRef> result = new ArrayList<>();
        for (Map.Entry<String, LocalCommunityServer.MemberRecord> entry : group(query.groupId).members.entrySet()) {
            LocalCommunityServer.MemberRecord member = entry.getValue();
            if ((query.roles != null && member.role != query.roles) || (query.statuses != null && member.status != query.statuses)) {
                continue;
            }
            result.add(toMember(entry.getKey(), member));
        }
        return result;
    }

    public InternalGroupMembersPage getMembers(InternalMembersQuery query) throws HadesException {
        synchronized (server) {
            me();
            List<InternalGroupMemberRef> all = membersMatching(query);
            InternalGroupMembersPage page = new InternalGroupMembersPage();
            page.items = slice(all, query.paging);
            page.cursor = cursor(all.size(), query.paging);
            page.totalCount = all.size();
            return page;
        }
    }

    /**
     * Adds or changes memberships. Users may ask to join, or accept an invitation, for themselves (a private group
     * needs an admin's approval); admins may add, invite, approve and change anyone.
     */
    public InternalGroupMembersList updateMembers(InternalUpdateMembersQuery query) throws HadesException {
        synchronized (server) {
            String me = me();
            LocalCommunityServer.GroupRecord record = group(query.groupId);
            boolean admin = isAdmin(record, me);
            InternalGroupMembersList result = new InternalGroupMembersList();
            result.items = new ArrayList<>();
            for (String userId : server.resolve(query.users)) {
                LocalCommunityServer.MemberRecord existing = record.members.get(userId);
                int role = query.role == null ? MEMBER : query.role;
                int status = query.status == null ? APPROVED : query.status;
                if (!admin) {
                    if (!userId.equals(me) || role != MEMBER) {
                        throw error(ErrorCode.ACTION_DENIED, "Only group admins can change other members");
                    }
                    boolean invited = existing != null && existing.status == INVITATION_PENDING;
                    status = record.privateGroup && !invited ? APPROVAL_PENDING : APPROVED;
                }
                LocalCommunityServer.MemberRecord member = new LocalCommunityServer.MemberRecord();
                member.role = role;
                member.status = status;
                member.invitationToken = query.target;
                member.createdAt = existing == null ? LocalCommunityServer.now() : existing.createdAt;
                record.members.put(userId, member);
                if (status == APPROVED) {
                    server.followsOf(userId).add(LocalCommunityServer.entityKey(GROUP, record.id));
                }
                result.items.add(toMember(userId, member));
            }
            return result;
        }
    }

    public void removeMembers(InternalRemoveMembersQuery query) throws HadesException {
        synchronized (server) {
            String me = me();
            LocalCommunityServer.GroupRecord record = group(query.groupId);
            for (String userId : server.resolve(query.users)) {
                if (!userId.equals(me) && !isAdmin(record, me)) {
                    throw error(ErrorCode.ACTION_DENIED, "Only group admins can remove other members");
                }
                record.members.remove(userId);
                server.followsOf(userId).remove(LocalCommunityServer.entityKey(GROUP, record.id));
            }
        }
    }

    public InternalMembershipMap areMembers(AreMembersRequest request) throws HadesException {
        synchronized (server) {
            me();
            LocalCommunityServer.GroupRecord record = group(request.groupId);
            InternalMembershipMap map = new InternalMembershipMap();
            map.memberships = new HashMap<>();
            for (String fullId : request.userIds) {
                String id = server.resolve(fullId);
                LocalCommunityServer.MemberRecord member = id == null ? null : record.members.get(id);
                if (member != null) {
                    map.memberships.put(fullId, toMembership(member));
                }
            }
            return map;
        }
    }

    // ---- activities ----

    private InternalActivityData toActivity(LocalCommunityServer.ActivityRecord record, String me) {
        InternalActivityData activity = new InternalActivityData();
        activity.id = record.id;
        activity.content = record.contents;
        activity.authorInfo = new InternalAuthorInfo();
        activity.authorInfo.author = server.toUser(record.authorId);
        activity.title = GetSocialActivityStatus.APPROVED;
        activity.mentions = new HashMap<>();
        for (String language : record.contents.keySet()) {
            activity.mentions.put(language, record.mentions);
        }
        activity.target = server.reference(record.targetType, record.targetId, me);
        activity.url = record.type;
        activity.pinned = record.pinned;
        activity.reactions = record.properties;
        activity.timestamp = record.createdAt;
        InternalActivityDetails details = new InternalActivityDetails();
        details.reactionCounts = new HashMap<>();
        details.myReactionList = new ArrayList<>();
        for (Map.Entry<String, Set<String>> entry : record.reactions.entrySet()) {
            for (String reaction : entry.getValue()) {
                Integer count = details.reactionCounts.get(reaction);
                details.reactionCounts.put(reaction, count == null ? 1 : count + 1);
            }
            if (entry.getKey().equals(me)) {
                details.myReactionList.addAll(entry.getValue());
            }
        }
        int comments = 0;
        for (LocalCommunityServer.ActivityRecord other : server.activities.values()) {
            if (other.targetType == ACTIVITY && record.id.equals(other.targetId)) {
                comments++;
            }
        }
        details.commentCount = comments;
        details.reactionCount = record.views;
        activity.details = details;
        return activity;
    }

    private static String text(LocalCommunityServer.ActivityRecord record) {
        InternalActivityContent content = record.contents.isEmpty() ? null : record.contents.values().iterator().next();
        return content == null || content.text == null ? "" : content.text;
    }

    /**
     * Whether an activity is in the feed that the query names (its entity, author and tag); the timeline also holds
     * the activities in the groups and topics that user [me] follows.
     */
    private boolean inFeed(LocalCommunityServer.ActivityRecord record, InternalActivitiesQuery query, String me) {
        EntityId entity = query.entity;
        if (entity != null && entity.type != null) {
            if (entity.type == USER) {
                if (record.targetType == ACTIVITY || !record.authorId.equals(server.resolve(entity.id))) {
                    return false;
                }
            } else if (entity.type == APP && "timeline".equals(entity.id) && record.targetType != APP && record.targetType != ACTIVITY) {
                if (!server.followsOf(me).contains(LocalCommunityServer.entityKey(record.targetType, record.targetId))) {
                    return false;
                }
            } else if (record.targetType != entity.type
                    || (entity.type != APP && entity.id != null && !entity.id.isEmpty() && !entity.id.equals(record.targetId))) {
                // An entity with no id (all topics) takes every activity of its type.
                return false;
            }
        } else if (record.targetType == ACTIVITY) {
            return false;
        }
        if (query.filter != null && !record.authorId.equals(server.resolve(query.filter))) {
            return false;
        }
        String tag = query.ids == null || query.ids.isEmpty() ? null : query.ids.get(0);
        return tag == null || tag.isEmpty() || text(record).contains("#" + tag);
    }

    public InternalActivitiesPage getActivitiesV2(InternalActivitiesQuery query) throws HadesException {
        synchronized (server) {
            String me = me();
            List<LocalCommunityServer.ActivityRecord> records = new ArrayList<>(server.activities.values());
            Collections.reverse(records);
            List<LocalCommunityServer.ActivityRecord> matching = new ArrayList<>();
            for (LocalCommunityServer.ActivityRecord record : records) {
                if (inFeed(record, query, me)) {
                    matching.add(record);
                }
            }
            InternalActivitiesPage page = new InternalActivitiesPage();
            page.items = new ArrayList<>();
            page.users = new HashMap<>();
            page.references = new ArrayList<>();
            for (LocalCommunityServer.ActivityRecord record : slice(matching, query.paging)) {
                InternalActivityData activity = toActivity(record, me);
                page.items.add(activity);
                page.users.put(record.authorId, activity.authorInfo.author);
                page.references.add(activity.target);
            }
            page.cursor = cursor(matching.size(), query.paging);
            return page;
        }
    }

    /** The activities pinned to a feed. */
    public InternalActivitiesList getAnnouncements(InternalAnnouncementsQuery query) throws HadesException {
        synchronized (server) {
            String me = me();
            InternalActivitiesList list = new InternalActivitiesList();
            list.items = new ArrayList<>();
            list.users = new HashMap<>();
            list.references = new ArrayList<>();
            for (LocalCommunityServer.ActivityRecord record : server.activities.values()) {
                if (!record.pinned || query.entity == null || record.targetType != query.entity.type
                        || (query.entity.id != null && record.targetType != APP && !query.entity.id.equals(record.targetId))) {
                    continue;
                }
                InternalActivityRecord entry = new InternalActivityRecord();
                entry.activity = toActivity(record, me);
                list.items.add(entry);
                list.users.put(record.authorId, entry.activity.authorInfo.author);
                list.references.add(entry.activity.target);
            }
            return list;
        }
    }

    private LocalCommunityServer.ActivityRecord activity(String activityId) throws HadesException {
        LocalCommunityServer.ActivityRecord record = activityId == null ? null : server.activities.get(activityId);
        if (record == null) {
            throw error(ErrorCode.ACTIVITY_NOT_FOUND, "Activity not found: " + activityId);
        }
        return record;
    }

    /** Each fetch of an activity by id counts as a view. */
    public InternalActivityById getActivityByID(GetActivityRequest request) throws HadesException {
        synchronized (server) {
            String me = me();
            LocalCommunityServer.ActivityRecord record = activity(request.activityId);
            record.views++;
            InternalActivityById result = new InternalActivityById();
            result.activity = toActivity(record, me);
            return result;
        }
    }

    public InternalActivityRecord createActivity(InternalPostActivityRequest request) throws HadesException {
        synchronized (server) {
            String me = me();
            int type = request.targetId == null || request.targetId.type == null ? APP : request.targetId.type;
            String targetId = request.targetId == null ? null : request.targetId.id;
            if (type == GROUP) {
                LocalCommunityServer.GroupRecord group = group(targetId);
                if (!isAllowed(group, group.members.get(me), InternalActionType.FEED_POST.value)) {
                    throw error(ErrorCode.ACTION_DENIED, "Not allowed to post in this group");
                }
            } else if (type == ACTIVITY) {
                LocalCommunityServer.ActivityRecord parent = activity(targetId);
                LocalCommunityServer.GroupRecord group = parent.targetType == GROUP ? server.groups.get(parent.targetId) : null;
                if (group != null && !isAllowed(group, group.members.get(me), InternalActionType.FEED_POST_INTERACT.value)) {
                    throw error(ErrorCode.ACTION_DENIED, "Not allowed to comment in this group");
                }
            } else if (type == TOPIC && !server.topics.containsKey(targetId)) {
                throw error(ErrorCode.ILLEGAL_ARGUMENT, "Topic not found: " + targetId);
            }
            LocalCommunityServer.ActivityRecord record = new LocalCommunityServer.ActivityRecord();
            record.id = LocalCommunityServer.newId();
            record.authorId = me;
            record.contents = request.contents;
            record.properties = request.properties;
            record.type = type == ACTIVITY ? ActivityType.COMMENT : ActivityType.POST;
            record.targetType = type;
            record.targetId = targetId;
            record.createdAt = LocalCommunityServer.now();
            findMentions(record);
            server.activities.put(record.id, record);
            InternalActivityRecord result = new InternalActivityRecord();
            result.activity = toActivity(record, me);
            return result;
        }
    }

    /** Each "@userId" in the text becomes "@displayName", kept as a mention of that user. */
    private void findMentions(LocalCommunityServer.ActivityRecord record) {
        record.mentions.clear();
        Matcher matcher = MENTION.matcher(text(record));
        StringBuilder text = new StringBuilder();
        int from = 0;
        while (matcher.find()) {
            String userId = server.resolve(matcher.group(1));
            if (userId != null) {
                text.append(text(record), from, matcher.start());
                InternalMention mention = new InternalMention();
                mention.start = text.length();
                text.append('@').append(server.users.get(userId).displayName);
                mention.end = text.length();
                mention.id = userId;
                mention.type = InternalMentionType.USER.value;
                record.mentions.add(mention);
                from = matcher.end();
            }
        }
        if (!record.mentions.isEmpty()) {
            record.contents.values().iterator().next().text = text.append(text(record).substring(from)).toString();
        }
    }

    public InternalActivityResult updateActivity(InternalCommentRequest request) throws HadesException {
        synchronized (server) {
            String me = me();
            LocalCommunityServer.ActivityRecord record = activity(request.targetId);
            if (!record.authorId.equals(me)) {
                throw error(ErrorCode.ACTION_DENIED, "Only the author can edit an activity");
            }
            record.contents = request.contents;
            record.properties = request.properties;
            findMentions(record);
            InternalActivityResult result = new InternalActivityResult();
            result.activity = toActivity(record, me);
            return result;
        }
    }

    public void deleteActivities(DeleteActivitiesRequest request) throws HadesException {
        synchronized (server) {
            String me = me();
            for (String id : request.activityIds) {
                LocalCommunityServer.ActivityRecord record = server.activities.get(id);
                if (record == null) {
                    continue;
                }
                LocalCommunityServer.GroupRecord group = record.targetType == GROUP ? server.groups.get(record.targetId) : null;
                if (!record.authorId.equals(me) && (group == null || !isAdmin(group, me))) {
                    throw error(ErrorCode.ACTION_DENIED, "Not allowed to remove activity " + id);
                }
            }
            for (String id : request.activityIds) {
                removeActivityTree(id);
            }
        }
    }

    private void removeActivityTree(String id) {
        server.activities.remove(id);
        for (LocalCommunityServer.ActivityRecord other : new ArrayList<>(server.activities.values())) {
            if (other.targetType == ACTIVITY && id.equals(other.targetId)) {
                removeActivityTree(other.id);
            }
        }
    }

    public void createReaction(CreateReactionRequest request) throws HadesException {
        synchronized (server) {
            String me = me();
            LocalCommunityServer.ActivityRecord record = activity(request.target == null ? null : request.target.id);
            Set<String> mine = record.reactions.get(me);
            if (mine == null) {
                mine = new LinkedHashSet<>();
                record.reactions.put(me, mine);
            }
            mine.add(request.reaction);
        }
    }

    public void deleteReaction(DeleteReactionRequest request) throws HadesException {
        synchronized (server) {
            String me = me();
            LocalCommunityServer.ActivityRecord record = activity(request.target == null ? null : request.target.id);
            Set<String> mine = record.reactions.get(me);
            if (mine != null) {
                mine.remove(request.reaction);
                if (mine.isEmpty()) {
                    record.reactions.remove(me);
                }
            }
        }
    }

    public InternalUserReactionsPage getReactions(InternalReactionsQuery query) throws HadesException {
        synchronized (server) {
            me();
            LocalCommunityServer.ActivityRecord record = activity(query.entity == null ? null : query.entity.id);
            List<InternalUserReactions> all = new ArrayList<>();
            for (Map.Entry<String, Set<String>> entry : record.reactions.entrySet()) {
                if (query.reaction != null && !entry.getValue().contains(query.reaction)) {
                    continue;
                }
                InternalUserReactions reactions = new InternalUserReactions();
                reactions.authorInfo = new InternalAuthorInfo();
                reactions.authorInfo.author = server.toUser(entry.getKey());
                reactions.reactionIds = new ArrayList<>(entry.getValue());
                all.add(reactions);
            }
            InternalUserReactionsPage page = new InternalUserReactionsPage();
            page.items = slice(all, query.paging);
            page.cursor = cursor(all.size(), query.paging);
            return page;
        }
    }

    public void reportEntityV2(ReportEntityRequest request) throws HadesException {
        synchronized (server) {
            String me = me();
            LocalCommunityServer.ActivityRecord record = activity(request.target == null ? null : request.target.id);
            LocalCommunityServer.Report report = new LocalCommunityServer.Report();
            report.reporterId = me;
            report.entityId = record.id;
            report.reason = String.valueOf(request.reason);
            report.comment = request.comment;
            server.reports.add(report);
        }
    }

    public InternalIdList findTagsV2(InternalTagsQuery query) throws HadesException {
        synchronized (server) {
            me();
            Set<String> tags = new LinkedHashSet<>();
            String prefix = query.searchTerm == null ? "" : query.searchTerm.toLowerCase();
            for (LocalCommunityServer.ActivityRecord record : server.activities.values()) {
                Matcher matcher = TAG.matcher(text(record));
                while (matcher.find()) {
                    if (matcher.group(1).toLowerCase().startsWith(prefix)) {
                        tags.add(matcher.group(1));
                    }
                }
            }
            InternalIdList list = new InternalIdList();
            list.ids = new ArrayList<>(tags);
            return list;
        }
    }

    // ---- promo codes ----

    private PromoCodeEntity toPromoCode(LocalCommunityServer.PromoCodeRecord record) {
        long now = LocalCommunityServer.now();
        PromoCodeEntity code = new PromoCodeEntity();
        code.code = record.code;
        code.properties = new HashMap<>(record.properties);
        code.maxClaimCount = record.maxClaimCount;
        code.startDate = record.startDate;
        code.endDate = record.endDate;
        code.creator = server.toUser(record.creatorId);
        code.claimCount = record.claimedBy.size();
        code.enabled = true;
        code.claimable = (record.startDate == 0 || record.startDate <= now) && (record.endDate == 0 || record.endDate > now)
                && (record.maxClaimCount == 0 || record.claimedBy.size() < record.maxClaimCount);
        return code;
    }

    private LocalCommunityServer.PromoCodeRecord promoCode(String code) throws HadesException {
        LocalCommunityServer.PromoCodeRecord record = server.promoCodes.get(code);
        if (record == null) {
            throw error(ErrorCode.ILLEGAL_ARGUMENT, "Promo code not found: " + code);
        }
        return record;
    }

    public PromoCodeResponse createPromoCode(PromoCodeRequest request) throws HadesException {
        synchronized (server) {
            String me = me();
            PromoCodeEntity content = request.promoCode;
            String code = content.code;
            if (code == null || code.isEmpty()) {
                do {
                    code = LocalCommunityServer.newId().substring(0, 8).toUpperCase();
                } while (server.promoCodes.containsKey(code));
            } else if (server.promoCodes.containsKey(code)) {
                throw error(ErrorCode.ILLEGAL_ARGUMENT, "Promo code already exists: " + code);
            }
            LocalCommunityServer.PromoCodeRecord record = new LocalCommunityServer.PromoCodeRecord();
            record.code = code;
            record.creatorId = me;
            record.properties = content.properties == null ? new HashMap<String, String>() : new HashMap<>(content.properties);
            record.maxClaimCount = content.maxClaimCount == null ? 0 : content.maxClaimCount;
            record.startDate = content.startDate == null ? 0 : content.startDate;
            record.endDate = content.endDate == null ? 0 : content.endDate;
            server.promoCodes.put(code, record);
            PromoCodeResponse response = new PromoCodeResponse();
            response.promoCode = toPromoCode(record);
            return response;
        }
    }

    public PromoCodeResponse getPromoCodeV2(GetPromoCodeRequest request) throws HadesException {
        synchronized (server) {
            me();
            PromoCodeResponse response = new PromoCodeResponse();
            response.promoCode = toPromoCode(promoCode(request.code));
            return response;
        }
    }

    public PromoCodeResponse claimPromoCodeV2(ClaimPromoCodeRequest request) throws HadesException {
        synchronized (server) {
            String me = me();
            LocalCommunityServer.PromoCodeRecord record = promoCode(request.code);
            if (!toPromoCode(record).claimable) {
                throw error(ErrorCode.ACTION_DENIED, "Promo code can not be claimed: " + request.code);
            }
            record.claimedBy.add(me);
            PromoCodeResponse response = new PromoCodeResponse();
            response.promoCode = toPromoCode(record);
            return response;
        }
    }

    // ---- notifications and push ----

    private List<LocalCommunityServer.NotificationRecord> notificationsMatching(NotificationsQueryEntity query, String me) {
        List<LocalCommunityServer.NotificationRecord> result = new ArrayList<>();
        List<LocalCommunityServer.NotificationRecord> all = server.notifications;
        for (int i = all.size() - 1; i >= 0; i--) {
            LocalCommunityServer.NotificationRecord record = all.get(i);
            String action = record.request.action == null ? null : record.request.action.type;
            if (!record.recipientId.equals(me)
                    || (query.statuses != null && !query.statuses.isEmpty() && !query.statuses.contains(record.status))
                    || (query.types != null && !query.types.isEmpty() && !query.types.contains(record.type))
                    || (query.actions != null && !query.actions.isEmpty() && !query.actions.contains(action))) {
                continue;
            }
            result.add(record);
        }
        return result;
    }

    /** The notification's text and title with its placeholders ("[name]") filled in. */
    private NotificationEntity toNotification(LocalCommunityServer.NotificationRecord record) {
        NotificationRequest request = record.request;
        String title = request.title;
        String text = request.text;
        if (request.placeholders != null) {
            for (Map.Entry<String, String> entry : request.placeholders.entrySet()) {
                text = text == null ? null : text.replace("[" + entry.getKey() + "]", entry.getValue());
                title = title == null ? null : title.replace("[" + entry.getKey() + "]", entry.getValue());
            }
        }
        NotificationEntity notification = new NotificationEntity();
        notification.id = record.id;
        notification.status = record.status;
        notification.type = record.type;
        notification.timestamp = record.createdAt;
        notification.title = title;
        notification.text = text;
        notification.actionData = request.action;
        notification.buttons = request.buttons;
        notification.customization = request.customization;
        notification.sender = new NotificationSenderEntity();
        notification.sender.user = server.toUser(record.senderId);
        return notification;
    }

    public NotificationPage getNotifications(NotificationsQueryEntity query) throws HadesException {
        synchronized (server) {
            List<LocalCommunityServer.NotificationRecord> all = notificationsMatching(query, me());
            NotificationPage page = new NotificationPage();
            page.items = new ArrayList<>();
            page.users = new ArrayList<>();
            for (LocalCommunityServer.NotificationRecord record : slice(all, query.paging)) {
                NotificationEntity notification = toNotification(record);
                page.items.add(notification);
                page.users.add(notification.sender.user);
            }
            page.cursor = cursor(all.size(), query.paging);
            page.totalCount = all.size();
            return page;
        }
    }

    public void setNotificationsStatus(String appId, NotificationsSetStatusParams request) throws HadesException {
        synchronized (server) {
            String me = me();
            for (LocalCommunityServer.NotificationRecord record : server.notifications) {
                if (request.ids.contains(record.id) && record.recipientId.equals(me)) {
                    record.status = request.status;
                }
            }
        }
    }

    /**
     * Delivers the notification to the target users and to the users that the placeholders among the targets stand
     * for ("friends" and "followers" of the sender).
     */
    public void sendNotification(NotificationRequest request) throws HadesException {
        synchronized (server) {
            String me = me();
            Set<String> recipients = new LinkedHashSet<>();
            for (String target : request.targets) {
                if ("friends".equals(target)) {
                    recipients.addAll(server.friendsOf(me));
                } else if ("followers".equals(target)) {
                    recipients.addAll(server.followersOf(LocalCommunityServer.entityKey(USER, me)));
                } else {
                    String id = server.resolve(target);
                    if (id != null) {
                        recipients.add(id);
                    }
                }
            }
            for (String recipient : recipients) {
                LocalCommunityServer.NotificationRecord record = new LocalCommunityServer.NotificationRecord();
                record.id = LocalCommunityServer.newId();
                record.recipientId = recipient;
                record.senderId = me;
                record.status = "unread";
                record.type = "custom";
                record.createdAt = LocalCommunityServer.now();
                record.request = request;
                server.notifications.add(record);
            }
        }
    }

    public Boolean isPushNotificationsEnabled(String appId) throws HadesException {
        synchronized (server) {
            return !server.pushDisabled.contains(me());
        }
    }

    public void setPushNotificationsEnabled(String appId, boolean enabled) throws HadesException {
        synchronized (server) {
            String me = me();
            if (enabled) {
                server.pushDisabled.remove(me);
            } else {
                server.pushDisabled.add(me);
            }
        }
    }

    public void registerPushTarget(String appId, PushTargetRequest request) throws HadesException {
        synchronized (server) {
            LocalCommunityServer.setOf(server.pushTargets, me()).add(request.token);
        }
    }

    // ---- invites and referrals ----

    public CreateInviteUrlResponse createInviteUrl(String appId, CreateInviteUrlRequest request) throws HadesException {
        synchronized (server) {
            LocalCommunityServer.InviteRecord invite = new LocalCommunityServer.InviteRecord();
            invite.userId = me();
            invite.linkId = request.linkId == null ? LocalCommunityServer.newId().substring(0, 10) : request.linkId;
            invite.params = request.linkParams == null ? new HashMap<String, String>() : request.linkParams;
            invite.url = "getsocial-invite:" + invite.linkId;
            server.invites.put(invite.url, invite);
            CreateInviteUrlResponse response = new CreateInviteUrlResponse();
            response.url = invite.url;
            return response;
        }
    }

    /**
     * Records the app open and answers with the referral data of the invite link that the app opened from, or null
     * for none. The first open from an invite makes the user a referred user of its creator ("app_install").
     */
    private AppOpenResponse matchAppOpen(AppOpenRequest request) throws HadesException {
        String me = me();
        LocalCommunityServer.InviteRecord invite = request.launchLink == null ? null : server.invites.get(request.launchLink);
        boolean openedBefore = false;
        boolean invitedBefore = false;
        for (LocalCommunityServer.AppOpenRecord earlier : server.appOpens) {
            if (earlier.userId.equals(me)) {
                openedBefore = true;
                invitedBefore |= earlier.inviteLinkId != null;
            }
        }
        LocalCommunityServer.AppOpenRecord open = new LocalCommunityServer.AppOpenRecord();
        open.userId = me;
        open.launchLink = request.launchLink;
        open.firstLaunch = request.firstLaunch;
        open.inviteLinkId = invite == null ? null : invite.linkId;
        open.date = LocalCommunityServer.now();
        server.appOpens.add(open);
        if (invite == null) {
            return null;
        }
        if (!invitedBefore && !invite.userId.equals(me)) {
            addReferral(invite.userId, me, "app_install", invite.params, open.date);
        }
        AppOpenResponse response = new AppOpenResponse();
        response.userId = me;
        response.referredByUserId = invite.userId;
        response.inviteIdentifier = invite.linkId;
        response.newUser = open.firstLaunch;
        response.reinstall = open.firstLaunch && openedBefore;
        response.invited = true;
        response.alreadyReceivedInvite = invitedBefore;
        response.referredByUserIdentities = new HashMap<>(server.users.get(invite.userId).identities);
        response.linkParams = invite.params;
        return response;
    }

    public AppOpenResponse processAppOpen(String appId, AppOpenRequest request) throws HadesException {
        synchronized (server) {
            AppOpenResponse response = matchAppOpen(request);
            if (response == null) {
                throw error(ErrorCode.NO_REFERRER_MATCH, "No invite matches the app open");
            }
            return response;
        }
    }

    public void setReferrer(String appId, String referrerId, String event, Map<String, String> customData) throws HadesException {
        synchronized (server) {
            String me = me();
            String referrer = server.resolve(referrerId);
            if (referrer == null) {
                throw error(ErrorCode.ILLEGAL_ARGUMENT, "Unknown referrer: " + referrerId);
            }
            addReferral(referrer, me, event, customData, LocalCommunityServer.now());
        }
    }

    private void addReferral(String referrerId, String referredId, String event, Map<String, String> data, long date) {
        LocalCommunityServer.ReferralRecord referral = new LocalCommunityServer.ReferralRecord();
        referral.referrerId = referrerId;
        referral.referredId = referredId;
        referral.event = event;
        referral.data = data;
        referral.date = date;
        server.referrals.add(referral);
    }

    private List<ReferralUserEntity> referralUsers(String event, int offset, int limit, boolean referred) throws HadesException {
        String me = me();
        List<ReferralUserEntity> all = new ArrayList<>();
        for (LocalCommunityServer.ReferralRecord referral : server.referrals) {
            String other = referred ? referral.referredId : referral.referrerId;
            String self = referred ? referral.referrerId : referral.referredId;
            if (!self.equals(me) || (event != null && !event.isEmpty() && !event.equals(referral.event))) {
                continue;
            }
            ReferralUserEntity user = new ReferralUserEntity();
            user.user = server.toUser(other);
            user.eventDate = referral.date;
            user.event = referral.event;
            user.eventData = referral.data;
            all.add(user);
        }
        Pagination paging = new Pagination();
        paging.offset = offset;
        paging.limit = limit;
        return slice(all, paging);
    }

    public List<ReferralUserEntity> getReferredUsersV2(String appId, String event, int offset, int limit) throws HadesException {
        synchronized (server) {
            return referralUsers(event, offset, limit, true);
        }
    }

    public List<ReferralUserEntity> getReferrerUsers(String appId, String event, int offset, int limit) throws HadesException {
        synchronized (server) {
            return referralUsers(event, offset, limit, false);
        }
    }

    // ---- purchases ----

    /**
     * Records the purchase. The store that would confirm it is not rebuilt, so it stays unpaid unless a test marks
     * it paid: the answer holds the user's paid purchases recorded since the checkpoint, and the checkpoint that
     * follows them (the count of the user's recorded purchases).
     */
    public PurchaseValidationEntity validateIAP(String appId, byte[] purchaseData, byte[] signature, String checkpoint,
                                                boolean isSubscription, boolean validateOnline) throws HadesException {
        synchronized (server) {
            String me = me();
            LocalCommunityServer.PurchaseRecord purchase = new LocalCommunityServer.PurchaseRecord();
            purchase.userId = me;
            purchase.purchaseData = purchaseData;
            purchase.signature = signature;
            purchase.subscription = isSubscription;
            purchase.date = LocalCommunityServer.now();
            server.purchases.add(purchase);
            int from = checkpoint == null || checkpoint.isEmpty() ? 0 : Integer.parseInt(checkpoint);
            List<PurchaseEntity> paid = new ArrayList<>();
            int index = 0;
            for (LocalCommunityServer.PurchaseRecord record : server.purchases) {
                if (!record.userId.equals(me)) {
                    continue;
                }
                if (index++ >= from && record.paid) {
                    PurchaseEntity entity = new PurchaseEntity();
                    entity.purchaseId = String.valueOf(index);
                    entity.purchaseDate = record.date;
                    paid.add(entity);
                }
            }
            PurchaseValidationEntity validation = new PurchaseValidationEntity();
            validation.status = String.valueOf(index);
            validation.purchases = paid;
            return validation;
        }
    }
}
