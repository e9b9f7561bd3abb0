// Stand-in for the GetSocial server and its "Hades" RPC client (neither is served by any registry, and a social /
// sign-in server is not rebuilt): an in-memory community store with users, identities, friends, follows, groups,
// members, activities (posts and comments), reactions, topics and reports. Each method does the request's work on
// this store and answers like the server would, with GetSocialError codes for the failures the SDK handles.
package im.getsocial.sdk.internal.server;

import im.getsocial.sdk.ErrorCode;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.common.SimplePagingQuery;
import im.getsocial.sdk.communities.ActivitiesQuery;
import im.getsocial.sdk.communities.ActivityContent;
import im.getsocial.sdk.communities.ActivityType;
import im.getsocial.sdk.communities.AnnouncementsQuery;
import im.getsocial.sdk.communities.CommunitiesAction;
import im.getsocial.sdk.communities.CommunitiesEntity;
import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.CommunitiesSettings;
import im.getsocial.sdk.communities.FollowQuery;
import im.getsocial.sdk.communities.FollowersQuery;
import im.getsocial.sdk.communities.FriendsQuery;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.GetSocialActivityStatus;
import im.getsocial.sdk.communities.Group;
import im.getsocial.sdk.communities.GroupContent;
import im.getsocial.sdk.communities.GroupMember;
import im.getsocial.sdk.communities.GroupsQuery;
import im.getsocial.sdk.communities.Identity;
import im.getsocial.sdk.communities.MemberStatus;
import im.getsocial.sdk.communities.MembersQuery;
import im.getsocial.sdk.communities.Membership;
import im.getsocial.sdk.communities.Mention;
import im.getsocial.sdk.communities.PostActivityTarget;
import im.getsocial.sdk.communities.PrivateUser;
import im.getsocial.sdk.communities.ReactionsQuery;
import im.getsocial.sdk.communities.RemoveActivitiesQuery;
import im.getsocial.sdk.communities.RemoveGroupMembersQuery;
import im.getsocial.sdk.communities.RemoveGroupsQuery;
import im.getsocial.sdk.communities.ReportingReason;
import im.getsocial.sdk.communities.Role;
import im.getsocial.sdk.communities.SuggestedFriend;
import im.getsocial.sdk.communities.TagsQuery;
import im.getsocial.sdk.communities.Topic;
import im.getsocial.sdk.communities.TopicsQuery;
import im.getsocial.sdk.communities.UpdateGroupMembersQuery;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.communities.UserId;
import im.getsocial.sdk.communities.UserIdList;
import im.getsocial.sdk.communities.UserReactions;
import im.getsocial.sdk.communities.UsersQuery;
import im.getsocial.sdk.communities.impl.EntityRef;
import im.getsocial.sdk.internal.PendingResult;
import im.getsocial.sdk.internal.VoidResult;
import im.getsocial.sdk.internal.core.AppConfig;
import im.getsocial.sdk.internal.event.AnalyticsEvent;
import im.getsocial.sdk.media.MediaAttachment;
import im.getsocial.sdk.media.MediaAttachmentFactory;
import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.NotificationsQuery;
import im.getsocial.sdk.notifications.SendNotificationTarget;
import im.getsocial.sdk.notifications.internal.model.NotificationModel;
import im.getsocial.sdk.promocodes.PromoCode;
import im.getsocial.sdk.promocodes.PromoCodeContent;
import im.getsocial.sdk.user.FriendListRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalCommunityServer {

    static final class UserRecord {
        String id;
        String password;
        String displayName;
        String avatarUrl;
        final Map<String, String> identities = new HashMap<>();
        final Map<String, String> publicProperties = new HashMap<>();
        final Map<String, String> privateProperties = new HashMap<>();
        final Map<String, String> internalPublicProperties = new HashMap<>();
        final Map<String, String> internalPrivateProperties = new HashMap<>();
    }

    static final class GroupRecord {
        String id;
        GroupContent content;
        long createdAt;
        long updatedAt;
        final Map<String, Membership> members = new LinkedHashMap<>();
    }

    static final class ActivityRecord {
        String id;
        String authorId;
        ActivityContent content;
        String type;
        CommunitiesEntityType targetType;
        String targetId;
        long createdAt;
        final Map<String, Set<String>> reactions = new LinkedHashMap<>();
        final List<Mention> mentions = new ArrayList<>();
    }

    static final class Report {
        final String reporterId;
        final String entityId;
        final ReportingReason reason;
        final String message;

        Report(String reporterId, String entityId, ReportingReason reason, String message) {
            this.reporterId = reporterId;
            this.entityId = entityId;
            this.reason = reason;
            this.message = message;
        }
    }

    public static final String APP_TIMELINE = "timeline";
    private static final Pattern TAG = Pattern.compile("#(\\w+)");
    private static final Pattern MENTION = Pattern.compile("@(\\w+)");

    private final Map<String, UserRecord> users = new LinkedHashMap<>();
    private final Map<String, String> identityOwners = new HashMap<>();
    private final Map<String, Set<String>> friends = new HashMap<>();
    private final Map<String, Set<String>> follows = new HashMap<>();
    private final Map<String, GroupRecord> groups = new LinkedHashMap<>();
    private final Map<String, ActivityRecord> activities = new LinkedHashMap<>();
    private final Map<String, Topic> topics = new LinkedHashMap<>();
    private final List<Report> reports = new ArrayList<>();
    private String sessionUserId;

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static <T> PendingResult<T> fail(int code, String message) {
        return PendingResult.failure(new GetSocialError(code, message));
    }

    private static VoidResult voidFail(int code, String message) {
        return VoidResult.failure(new GetSocialError(code, message));
    }

    private static <T> PagingResult<T> page(List<T> all, PagingQuery<?> query) {
        int start = 0;
        if (query.getNext() != null && !query.getNext().isEmpty()) {
            try {
                start = Integer.parseInt(query.getNext());
            } catch (NumberFormatException e) {
                start = 0;
            }
        }
        int limit = query.getLimit() > 0 ? query.getLimit() : all.size();
        int end = Math.min(all.size(), start + limit);
        List<T> entries = start >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(start, end));
        return new PagingResult<>(entries, end < all.size() ? String.valueOf(end) : "");
    }

    private static boolean matches(String value, String searchTerm) {
        return searchTerm == null || searchTerm.isEmpty()
                || (value != null && value.toLowerCase().contains(searchTerm.toLowerCase()));
    }

    // ---- session and users ----

    private String resolve(String fullUserId) {
        if (fullUserId == null) {
            return null;
        }
        int colon = fullUserId.indexOf(':');
        if (colon > 0) {
            return identityOwners.get(fullUserId);
        }
        return users.containsKey(fullUserId) ? fullUserId : null;
    }

    private String resolve(UserId userId) {
        return userId == null ? null : resolve(userId.getFirstId());
    }

    private List<String> resolve(UserIdList userIdList) {
        List<String> result = new ArrayList<>();
        if (userIdList == null) {
            return result;
        }
        for (String id : userIdList.getFullUserIds()) {
            String resolved = resolve(id);
            if (resolved != null) {
                result.add(resolved);
            }
        }
        return result;
    }

    private UserRecord createUserRecord() {
        UserRecord user = new UserRecord();
        user.id = newId();
        user.password = newId();
        user.displayName = "User " + user.id.substring(0, 6);
        users.put(user.id, user);
        return user;
    }

    private PrivateUser toPrivateUser(UserRecord record) {
        PrivateUser user = new PrivateUser(record.id, record.displayName, record.avatarUrl, new HashMap<>(record.identities),
                new HashMap<>(record.publicProperties), new HashMap<>(record.privateProperties), null);
        user.password = record.password;
        return user;
    }

    private User toUser(String userId) {
        UserRecord record = users.get(userId);
        if (record == null) {
            return new User(userId, null, null, new HashMap<String, String>(), new HashMap<String, String>(), false);
        }
        return new User(record.id, record.displayName, record.avatarUrl, new HashMap<>(record.identities),
                new HashMap<>(record.publicProperties), false);
    }

    private PendingResult<UserRecord> sessionUser() {
        UserRecord user = sessionUserId == null ? null : users.get(sessionUserId);
        if (user == null) {
            return fail(ErrorCode.SDK_NOT_INITIALIZED, "No user session, initialize the SDK first");
        }
        return PendingResult.success(user);
    }

    /**
     * Starts a session for a new anonymous user.
     */
    public synchronized PendingResult<PrivateUser> createUser() {
        UserRecord user = createUserRecord();
        sessionUserId = user.id;
        return PendingResult.success(toPrivateUser(user));
    }

    /**
     * Starts a session for an existing user with the user's id and password.
     */
    public synchronized PendingResult<PrivateUser> login(String userId, String password) {
        UserRecord user = userId == null ? null : users.get(userId);
        if (user == null || !user.password.equals(password)) {
            return fail(ErrorCode.INVALID_PASSWORD, "Wrong user id or password");
        }
        sessionUserId = user.id;
        return PendingResult.success(toPrivateUser(user));
    }

    /**
     * Finds the user that owns the identity, without changing the session.
     */
    public synchronized PendingResult<PrivateUser> authenticate(Identity identity) {
        String owner = identityOwners.get(identity.getProviderId() + ":" + identity.getProviderUserId());
        if (owner == null) {
            UserRecord user = createUserRecord();
            user.identities.put(identity.getProviderId(), identity.getProviderUserId());
            identityOwners.put(identity.getProviderId() + ":" + identity.getProviderUserId(), user.id);
            return PendingResult.success(toPrivateUser(user));
        }
        return PendingResult.success(toPrivateUser(users.get(owner)));
    }

    public synchronized PendingResult<PrivateUser> addIdentity(Identity identity) {
        PendingResult<UserRecord> session = sessionUser();
        if (!session.isSuccess()) {
            return PendingResult.failure(session.getError());
        }
        UserRecord user = session.getValue();
        String key = identity.getProviderId() + ":" + identity.getProviderUserId();
        String owner = identityOwners.get(key);
        if (owner != null && !owner.equals(user.id)) {
            return fail(ErrorCode.USER_CONFLICT, "Identity belongs to another user");
        }
        identityOwners.put(key, user.id);
        user.identities.put(identity.getProviderId(), identity.getProviderUserId());
        return PendingResult.success(toPrivateUser(user));
    }

    public synchronized PendingResult<PrivateUser> removeIdentity(String providerId) {
        PendingResult<UserRecord> session = sessionUser();
        if (!session.isSuccess()) {
            return PendingResult.failure(session.getError());
        }
        UserRecord user = session.getValue();
        String providerUserId = user.identities.remove(providerId);
        if (providerUserId != null) {
            identityOwners.remove(providerId + ":" + providerUserId);
        }
        return PendingResult.success(toPrivateUser(user));
    }

    public synchronized PendingResult<PrivateUser> updateUser(FriendListRequest request) {
        PendingResult<UserRecord> session = sessionUser();
        if (!session.isSuccess()) {
            return PendingResult.failure(session.getError());
        }
        UserRecord user = session.getValue();
        if (request.displayName != null) {
            user.displayName = request.displayName;
        }
        if (request.avatarUrl != null) {
            user.avatarUrl = request.avatarUrl;
        }
        merge(user.publicProperties, request.publicProperties);
        merge(user.privateProperties, request.privateProperties);
        merge(user.internalPublicProperties, request.internalPublicProperties);
        merge(user.internalPrivateProperties, request.internalPrivateProperties);
        return PendingResult.success(toPrivateUser(user));
    }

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

    /**
     * Keeps the app's settings of the session user (app id and language) on the server.
     */
    public synchronized VoidResult syncAppConfig(AppConfig appConfig) {
        PendingResult<UserRecord> session = sessionUser();
        if (!session.isSuccess()) {
            return VoidResult.failure(session.getError());
        }
        session.getValue().internalPrivateProperties.put("app_id", String.valueOf(appConfig.getAppId()));
        session.getValue().internalPrivateProperties.put("language", String.valueOf(appConfig.getLanguage()));
        return VoidResult.success();
    }

    public synchronized void endSession() {
        sessionUserId = null;
    }

    public synchronized PendingResult<PagingResult<User>> findUsers(PagingQuery<UsersQuery> query) {
        return PendingResult.success(page(usersMatching(query.getQuery()), query));
    }

    public synchronized PendingResult<Integer> getUsersCount(UsersQuery query) {
        return PendingResult.success(usersMatching(query).size());
    }

    private List<User> usersMatching(UsersQuery query) {
        List<User> result = new ArrayList<>();
        String followedBy = query == null ? null : resolve(query.getFollowedBy());
        for (UserRecord record : users.values()) {
            if (query != null && !matches(record.displayName, query.getSearchTerm())) {
                continue;
            }
            if (followedBy != null && !followsOf(followedBy).contains(CommunitiesEntityType.USER + ":" + record.id)) {
                continue;
            }
            result.add(toUser(record.id));
        }
        return result;
    }

    public synchronized PendingResult<Map<String, User>> getUsers(UserIdList userIds) {
        Map<String, User> result = new HashMap<>();
        for (String fullId : userIds.getFullUserIds()) {
            String id = resolve(fullId);
            if (id != null) {
                result.put(fullId, toUser(id));
            }
        }
        return PendingResult.success(result);
    }

    // ---- friends ----

    private Set<String> friendsOf(String userId) {
        Set<String> set = friends.get(userId);
        if (set == null) {
            set = new LinkedHashSet<>();
            friends.put(userId, set);
        }
        return set;
    }

    public synchronized PendingResult<Integer> setFriends(UserIdList userIds) {
        PendingResult<UserRecord> session = sessionUser();
        if (!session.isSuccess()) {
            return PendingResult.failure(session.getError());
        }
        String me = session.getValue().id;
        for (String old : new ArrayList<>(friendsOf(me))) {
            friendsOf(old).remove(me);
        }
        friendsOf(me).clear();
        return addFriends(userIds);
    }

    public synchronized PendingResult<Integer> addFriends(UserIdList userIds) {
        PendingResult<UserRecord> session = sessionUser();
        if (!session.isSuccess()) {
            return PendingResult.failure(session.getError());
        }
        String me = session.getValue().id;
        for (String id : resolve(userIds)) {
            if (!id.equals(me)) {
                friendsOf(me).add(id);
                friendsOf(id).add(me);
            }
        }
        return PendingResult.success(friendsOf(me).size());
    }

    public synchronized PendingResult<Integer> removeFriends(UserIdList userIds) {
        PendingResult<UserRecord> session = sessionUser();
        if (!session.isSuccess()) {
            return PendingResult.failure(session.getError());
        }
        String me = session.getValue().id;
        for (String id : resolve(userIds)) {
            friendsOf(me).remove(id);
            friendsOf(id).remove(me);
        }
        return PendingResult.success(friendsOf(me).size());
    }

    public synchronized PendingResult<Map<String, Boolean>> areFriends(UserIdList userIds) {
        PendingResult<UserRecord> session = sessionUser();
        if (!session.isSuccess()) {
            return PendingResult.failure(session.getError());
        }
        Set<String> mine = friendsOf(session.getValue().id);
        Map<String, Boolean> result = new HashMap<>();
        for (String fullId : userIds.getFullUserIds()) {
            String id = resolve(fullId);
            result.put(fullId, id != null && mine.contains(id));
        }
        return PendingResult.success(result);
    }

    private List<User> friendsList(FriendsQuery query) {
        String userId = query == null || query.getUserId() == null ? sessionUserId : resolve(query.getUserId());
        List<User> result = new ArrayList<>();
        if (userId != null) {
            for (String id : friendsOf(userId)) {
                result.add(toUser(id));
            }
        }
        return result;
    }

    public synchronized PendingResult<Integer> getFriendsCount(FriendsQuery query) {
        return PendingResult.success(friendsList(query).size());
    }

    public synchronized PendingResult<PagingResult<User>> findFriends(PagingQuery<FriendsQuery> query) {
        return PendingResult.success(page(friendsList(query.getQuery()), query));
    }

    /**
     * Friends of friends that are not friends yet, by number of mutual friends.
     */
    public synchronized PendingResult<PagingResult<SuggestedFriend>> getSuggestedFriends(SimplePagingQuery query) {
        PendingResult<UserRecord> session = sessionUser();
        if (!session.isSuccess()) {
            return PendingResult.failure(session.getError());
        }
        final String me = session.getValue().id;
        final Map<String, Integer> mutual = new HashMap<>();
        for (String friend : friendsOf(me)) {
            for (String candidate : friendsOf(friend)) {
                if (!candidate.equals(me) && !friendsOf(me).contains(candidate)) {
                    Integer count = mutual.get(candidate);
                    mutual.put(candidate, count == null ? 1 : count + 1);
                }
            }
        }
        List<String> ids = new ArrayList<>(mutual.keySet());
        Collections.sort(ids, (a, b) -> mutual.get(b) - mutual.get(a));
        List<SuggestedFriend> result = new ArrayList<>();
        for (String id : ids) {
            UserRecord record = users.get(id);
            result.add(new SuggestedFriend(record.id, record.displayName, record.avatarUrl, new HashMap<>(record.identities),
                    new HashMap<>(record.publicProperties), mutual.get(id)));
        }
        return PendingResult.success(page(result, query));
    }

    // ---- follows ----

    private Set<String> followsOf(String userId) {
        Set<String> set = follows.get(userId);
        if (set == null) {
            set = new LinkedHashSet<>();
            follows.put(userId, set);
        }
        return set;
    }

    private List<String> entityKeys(EntityRef ref) {
        List<String> keys = new ArrayList<>();
        if (ref == null || ref.getType() == null || ref.getIds() == null) {
            return keys;
        }
        for (String id : ref.getIds()) {
            String resolved = ref.getType() == CommunitiesEntityType.USER ? resolve(id) : id;
            if (resolved != null) {
                keys.add(ref.getType() + ":" + resolved);
            }
        }
        return keys;
    }

    private List<String> followersOf(EntityRef ref) {
        List<String> keys = entityKeys(ref);
        List<String> result = new ArrayList<>();
        for (Map.Entry<String, Set<String>> entry : follows.entrySet()) {
            for (String key : keys) {
                if (entry.getValue().contains(key)) {
                    result.add(entry.getKey());
                    break;
                }
            }
        }
        return result;
    }

    public synchronized PendingResult<Integer> follow(FollowQuery query) {
        PendingResult<UserRecord> session = sessionUser();
        if (!session.isSuccess()) {
            return PendingResult.failure(session.getError());
        }
        Set<String> mine = followsOf(session.getValue().id);
        mine.addAll(entityKeys(query.ids));
        return PendingResult.success(mine.size());
    }

    public synchronized PendingResult<Integer> unfollow(FollowQuery query) {
        PendingResult<UserRecord> session = sessionUser();
        if (!session.isSuccess()) {
            return PendingResult.failure(session.getError());
        }
        Set<String> mine = followsOf(session.getValue().id);
        mine.removeAll(entityKeys(query.ids));
        return PendingResult.success(mine.size());
    }

    public synchronized PendingResult<Map<String, Boolean>> isFollowing(UserId userId, FollowQuery query) {
        String follower = resolve(userId);
        Map<String, Boolean> result = new HashMap<>();
        if (query.ids == null || query.ids.getIds() == null) {
            return PendingResult.success(result);
        }
        Set<String> theirs = follower == null ? Collections.<String>emptySet() : followsOf(follower);
        for (String id : query.ids.getIds()) {
            String resolved = query.ids.getType() == CommunitiesEntityType.USER ? resolve(id) : id;
            result.put(id, resolved != null && theirs.contains(query.ids.getType() + ":" + resolved));
        }
        return PendingResult.success(result);
    }

    public synchronized PendingResult<PagingResult<User>> findFollowers(PagingQuery<FollowersQuery> query) {
        List<User> result = new ArrayList<>();
        for (String id : followersOf(query.getQuery().ids)) {
            result.add(toUser(id));
        }
        return PendingResult.success(page(result, query));
    }

    public synchronized PendingResult<Integer> getFollowersCount(FollowersQuery query) {
        return PendingResult.success(followersOf(query.ids).size());
    }

    // ---- topics ----

    public synchronized void putTopic(Topic topic) {
        topics.put(topic.getId(), topic);
    }

    private List<Topic> topicsMatching(TopicsQuery query) {
        List<Topic> result = new ArrayList<>();
        String follower = query == null ? null : resolve(query.getFollowerId());
        for (Topic topic : topics.values()) {
            if (query != null && !matches(topic.getTitle(), query.getSearchTerm())) {
                continue;
            }
            if (follower != null && !followsOf(follower).contains(CommunitiesEntityType.TOPIC + ":" + topic.getId())) {
                continue;
            }
            result.add(withFollowState(topic));
        }
        return result;
    }

    private Topic withFollowState(Topic topic) {
        EntityRef ref = EntityRef.ofTopic(topic.getId());
        boolean following = sessionUserId != null && followsOf(sessionUserId).contains(CommunitiesEntityType.TOPIC + ":" + topic.getId());
        return new Topic(topic.getId(), topic.getTitle(), topic.getDescription(), topic.getAvatarUrl(), topic.getCreatedAt(),
                topic.getUpdatedAt(), followersOf(ref).size(), following, topic.getSettings());
    }

    public synchronized PendingResult<PagingResult<Topic>> findTopics(PagingQuery<TopicsQuery> query) {
        return PendingResult.success(page(topicsMatching(query.getQuery()), query));
    }

    public synchronized PendingResult<Integer> getTopicsCount(TopicsQuery query) {
        return PendingResult.success(topicsMatching(query).size());
    }

    public synchronized PendingResult<Topic> getTopic(String topicId) {
        Topic topic = topics.get(topicId);
        if (topic == null) {
            return fail(ErrorCode.ILLEGAL_ARGUMENT, "Topic not found: " + topicId);
        }
        return PendingResult.success(withFollowState(topic));
    }

    // ---- groups ----

    private Group toGroup(GroupRecord record) {
        GroupContent content = record.content;
        Membership membership = sessionUserId == null ? null : record.members.get(sessionUserId);
        int membersCount = 0;
        for (Membership m : record.members.values()) {
            if (m.getStatus() == MemberStatus.MEMBER) {
                membersCount++;
            }
        }
        Map<CommunitiesAction, Boolean> allowed = new HashMap<>();
        for (CommunitiesAction action : CommunitiesAction.values()) {
            allowed.put(action, isAllowed(record, membership, action));
        }
        CommunitiesSettings settings = new CommunitiesSettings(allowed, new HashMap<>(content.getProperties()),
                content.isDiscoverable(), content.isPrivate(), new HashMap<>(content.getPermissions()));
        EntityRef ref = EntityRef.ofGroup(record.id);
        boolean following = sessionUserId != null && followsOf(sessionUserId).contains(CommunitiesEntityType.GROUP + ":" + record.id);
        String avatarUrl = content.getAvatar() == null ? null : content.getAvatar().getImageUrl();
        return new Group(record.id, content.getTitle(), content.getDescription(), avatarUrl, record.createdAt, record.updatedAt,
                followersOf(ref).size(), following, membersCount, membership, settings);
    }

    private static int rank(Role role) {
        return role == Role.OWNER ? 0 : role == Role.ADMIN ? 1 : 2;
    }

    private static boolean isAllowed(GroupRecord record, Membership membership, CommunitiesAction action) {
        if (membership == null || membership.getStatus() != MemberStatus.MEMBER) {
            return false;
        }
        Role required = record.content.getPermissions().get(action);
        return required == null || rank(membership.getRole()) <= rank(required);
    }

    private PendingResult<GroupRecord> groupRecord(String groupId) {
        GroupRecord record = groupId == null ? null : groups.get(groupId);
        if (record == null) {
            return fail(ErrorCode.ILLEGAL_ARGUMENT, "Group not found: " + groupId);
        }
        return PendingResult.success(record);
    }

    private boolean isAdmin(GroupRecord record, String userId) {
        Membership membership = record.members.get(userId);
        return membership != null && membership.getStatus() == MemberStatus.MEMBER && rank(membership.getRole()) <= 1;
    }

    public synchronized PendingResult<Group> createGroup(GroupContent content, String context) {
        PendingResult<UserRecord> session = sessionUser();
        if (!session.isSuccess()) {
            return PendingResult.failure(session.getError());
        }
        String id = content.getId() == null || content.getId().isEmpty() ? newId() : content.getId();
        if (groups.containsKey(id)) {
            return fail(ErrorCode.ILLEGAL_ARGUMENT, "Group already exists: " + id);
        }
        GroupRecord record = new GroupRecord();
        record.id = id;
        record.content = content;
        record.createdAt = now();
        record.updatedAt = record.createdAt;
        record.members.put(session.getValue().id, new Membership(Role.OWNER, MemberStatus.MEMBER, null, record.createdAt));
        groups.put(id, record);
        return PendingResult.success(toGroup(record));
    }

    public synchronized PendingResult<Group> updateGroup(String groupId, GroupContent content, String context) {
        PendingResult<GroupRecord> found = groupRecord(groupId);
        if (!found.isSuccess()) {
            return PendingResult.failure(found.getError());
        }
        GroupRecord record = found.getValue();
        if (sessionUserId == null || !isAdmin(record, sessionUserId)) {
            return fail(ErrorCode.ACTION_DENIED, "Only group admins can update the group");
        }
        record.content = content;
        record.updatedAt = now();
        return PendingResult.success(toGroup(record));
    }

    public synchronized PendingResult<Group> getGroup(String groupId) {
        PendingResult<GroupRecord> found = groupRecord(groupId);
        return found.isSuccess() ? PendingResult.success(toGroup(found.getValue())) : PendingResult.<Group>failure(found.getError());
    }

    private List<Group> groupsMatching(GroupsQuery query) {
        String member = query == null ? null : resolve(query.getMemberId());
        String follower = query == null ? null : resolve(query.getFollowerId());
        List<Group> result = new ArrayList<>();
        for (GroupRecord record : groups.values()) {
            if (query != null && !matches(record.content.getTitle(), query.getSearchTerm())) {
                continue;
            }
            if (member != null && !record.members.containsKey(member)) {
                continue;
            }
            if (follower != null && !followsOf(follower).contains(CommunitiesEntityType.GROUP + ":" + record.id)) {
                continue;
            }
            if (member == null && !record.content.isDiscoverable() && (sessionUserId == null || !record.members.containsKey(sessionUserId))) {
                continue;
            }
            result.add(toGroup(record));
        }
        return result;
    }

    public synchronized PendingResult<PagingResult<Group>> findGroups(PagingQuery<GroupsQuery> query) {
        return PendingResult.success(page(groupsMatching(query.getQuery()), query));
    }

    public synchronized PendingResult<Integer> getGroupsCount(GroupsQuery query) {
        return PendingResult.success(groupsMatching(query).size());
    }

    public synchronized VoidResult removeGroups(RemoveGroupsQuery query) {
        for (String id : query.getIds()) {
            GroupRecord record = groups.get(id);
            if (record == null) {
                continue;
            }
            Membership membership = sessionUserId == null ? null : record.members.get(sessionUserId);
            if (membership == null || membership.getRole() != Role.OWNER) {
                return voidFail(ErrorCode.ACTION_DENIED, "Only the owner can remove group " + id);
            }
        }
        for (String id : query.getIds()) {
            groups.remove(id);
            for (ActivityRecord activity : new ArrayList<>(activities.values())) {
                if (activity.targetType == CommunitiesEntityType.GROUP && id.equals(activity.targetId)) {
                    activities.remove(activity.id);
                }
            }
        }
        return VoidResult.success();
    }

    private GroupMember toMember(String userId, Membership membership) {
        User user = toUser(userId);
        return new GroupMember(user.getId(), user.getDisplayName(), user.getAvatarUrl(), user.getIdentities(),
                user.getPublicProperties(), false, membership);
    }

    private List<GroupMember> membersMatching(MembersQuery query) {
        List<GroupMember> result = new ArrayList<>();
        GroupRecord record = groups.get(query.getGroupId());
        if (record == null) {
            return result;
        }
        for (Map.Entry<String, Membership> entry : record.members.entrySet()) {
            Membership membership = entry.getValue();
            if (query.getRole() != null && membership.getRole() != query.getRole()) {
                continue;
            }
            if (query.getStatus() != null && membership.getStatus() != query.getStatus()) {
                continue;
            }
            result.add(toMember(entry.getKey(), membership));
        }
        return result;
    }

    public synchronized PendingResult<PagingResult<GroupMember>> findMembers(PagingQuery<MembersQuery> query) {
        PendingResult<GroupRecord> found = groupRecord(query.getQuery().getGroupId());
        if (!found.isSuccess()) {
            return PendingResult.failure(found.getError());
        }
        return PendingResult.success(page(membersMatching(query.getQuery()), query));
    }

    public synchronized PendingResult<Integer> getMembersCount(MembersQuery query) {
        return PendingResult.success(membersMatching(query).size());
    }

    /**
     * Adds or changes memberships. A user may ask to join (or accept an invitation) for him- or herself;
     * admins may add, approve and change anyone.
     */
    public synchronized PendingResult<List<GroupMember>> updateMembers(UpdateGroupMembersQuery query) {
        PendingResult<GroupRecord> found = groupRecord(query.getGroupId());
        if (!found.isSuccess()) {
            return PendingResult.failure(found.getError());
        }
        PendingResult<UserRecord> session = sessionUser();
        if (!session.isSuccess()) {
            return PendingResult.failure(session.getError());
        }
        GroupRecord record = found.getValue();
        String me = session.getValue().id;
        boolean admin = isAdmin(record, me);
        List<GroupMember> result = new ArrayList<>();
        for (String userId : resolve(query.userIdList)) {
            Membership existing = record.members.get(userId);
            Role role = query.role == null ? Role.MEMBER : query.role;
            MemberStatus status = query.status == null ? MemberStatus.MEMBER : query.status;
            if (!admin) {
                if (!userId.equals(me) || role != Role.MEMBER) {
                    return fail(ErrorCode.ACTION_DENIED, "Only group admins can change other members");
                }
                boolean invited = existing != null && existing.getStatus() == MemberStatus.INVITATION_PENDING;
                status = record.content.isPrivate() && !invited ? MemberStatus.APPROVAL_PENDING : MemberStatus.MEMBER;
            }
            long createdAt = existing == null ? now() : existing.getCreatedAt();
            Membership membership = new Membership(role, status, query.invitationToken, createdAt);
            record.members.put(userId, membership);
            result.add(toMember(userId, membership));
        }
        return PendingResult.success(result);
    }

    public synchronized VoidResult removeMembers(RemoveGroupMembersQuery query) {
        PendingResult<GroupRecord> found = groupRecord(query.getGroupId());
        if (!found.isSuccess()) {
            return VoidResult.failure(found.getError());
        }
        GroupRecord record = found.getValue();
        for (String userId : resolve(query.getUsers())) {
            if (!userId.equals(sessionUserId) && !isAdmin(record, sessionUserId)) {
                return voidFail(ErrorCode.ACTION_DENIED, "Only group admins can remove other members");
            }
            record.members.remove(userId);
        }
        return VoidResult.success();
    }

    public synchronized PendingResult<Map<String, Membership>> areMembers(String groupId, UserIdList userIds) {
        PendingResult<GroupRecord> found = groupRecord(groupId);
        if (!found.isSuccess()) {
            return PendingResult.failure(found.getError());
        }
        Map<String, Membership> result = new HashMap<>();
        for (String fullId : userIds.getFullUserIds()) {
            String id = resolve(fullId);
            Membership membership = id == null ? null : found.getValue().members.get(id);
            if (membership != null) {
                result.put(fullId, membership);
            }
        }
        return PendingResult.success(result);
    }

    // ---- activities ----

    private GetSocialActivity toActivity(ActivityRecord record) {
        Map<String, Integer> counts = new HashMap<>();
        Set<String> mine = new HashSet<>();
        for (Map.Entry<String, Set<String>> entry : record.reactions.entrySet()) {
            for (String reaction : entry.getValue()) {
                Integer count = counts.get(reaction);
                counts.put(reaction, count == null ? 1 : count + 1);
            }
            if (entry.getKey().equals(sessionUserId)) {
                mine.addAll(entry.getValue());
            }
        }
        int comments = 0;
        for (ActivityRecord other : activities.values()) {
            if (other.targetType == CommunitiesEntityType.ACTIVITY && record.id.equals(other.targetId)) {
                comments++;
            }
        }
        CommunitiesEntity source = new CommunitiesEntity(record.targetType, record.targetId, false, 0, null, null,
                new HashMap<CommunitiesAction, Boolean>());
        List<MediaAttachment> attachments = new ArrayList<>(record.content.getAttachments());
        return new GetSocialActivity(record.id, record.content.getText(), toUser(record.authorId), attachments, record.type,
                false, comments, counts, mine, 0, new HashMap<>(record.content.getProperties()), record.createdAt,
                new ArrayList<>(record.mentions), record.content.getButton(), source, GetSocialActivityStatus.APPROVED);
    }

    private boolean inFeed(ActivityRecord record, ActivitiesQuery query) {
        EntityRef ref = query.entities;
        if (ref != null && ref.getType() != null) {
            List<String> ids = ref.getIds() == null ? Collections.<String>emptyList() : ref.getIds();
            switch (ref.getType()) {
                case APP:
                    if (record.targetType != CommunitiesEntityType.APP) {
                        return false;
                    }
                    break;
                case USER: {
                    List<String> resolved = new ArrayList<>();
                    for (String id : ids) {
                        resolved.add(resolve(id));
                    }
                    if (record.targetType == CommunitiesEntityType.ACTIVITY || !resolved.contains(record.authorId)) {
                        return false;
                    }
                    break;
                }
                default:
                    if (record.targetType != ref.getType() || (!ids.isEmpty() && !ids.contains(record.targetId))) {
                        return false;
                    }
            }
        } else if (record.targetType == CommunitiesEntityType.ACTIVITY) {
            return false;
        }
        if (query.author != null && !record.authorId.equals(resolve(query.author))) {
            return false;
        }
        if (query.tag != null && !query.tag.isEmpty()) {
            String text = record.content.getText() == null ? "" : record.content.getText();
            return text.contains("#" + query.tag);
        }
        return true;
    }

    public synchronized PendingResult<PagingResult<GetSocialActivity>> findActivities(PagingQuery<ActivitiesQuery> query) {
        List<ActivityRecord> records = new ArrayList<>(activities.values());
        Collections.reverse(records);
        List<GetSocialActivity> result = new ArrayList<>();
        for (ActivityRecord record : records) {
            if (inFeed(record, query.getQuery())) {
                result.add(toActivity(record));
            }
        }
        return PendingResult.success(page(result, query));
    }

    public synchronized PendingResult<List<GetSocialActivity>> getAnnouncements(AnnouncementsQuery query) {
        return PendingResult.success(new ArrayList<GetSocialActivity>());
    }

    public synchronized PendingResult<GetSocialActivity> getActivity(String activityId) {
        ActivityRecord record = activityId == null ? null : activities.get(activityId);
        if (record == null) {
            return fail(ErrorCode.ACTIVITY_NOT_FOUND, "Activity not found: " + activityId);
        }
        return PendingResult.success(toActivity(record));
    }

    public synchronized PendingResult<GetSocialActivity> postActivityToTarget(ActivityContent content, PostActivityTarget target, String context) {
        PendingResult<UserRecord> session = sessionUser();
        if (!session.isSuccess()) {
            return PendingResult.failure(session.getError());
        }
        CommunitiesEntityType type = target == null ? CommunitiesEntityType.APP : target.type();
        String targetId = target == null || type == CommunitiesEntityType.APP ? APP_TIMELINE : target.id();
        if (type == CommunitiesEntityType.GROUP) {
            GroupRecord group = groups.get(targetId);
            if (group == null) {
                return fail(ErrorCode.ILLEGAL_ARGUMENT, "Group not found: " + targetId);
            }
            if (!isAllowed(group, group.members.get(session.getValue().id), CommunitiesAction.POST)) {
                return fail(ErrorCode.ACTION_DENIED, "Not allowed to post in this group");
            }
        } else if (type == CommunitiesEntityType.ACTIVITY && !activities.containsKey(targetId)) {
            return fail(ErrorCode.ACTIVITY_NOT_FOUND, "Activity not found: " + targetId);
        } else if (type == CommunitiesEntityType.TOPIC && !topics.containsKey(targetId)) {
            return fail(ErrorCode.ILLEGAL_ARGUMENT, "Topic not found: " + targetId);
        }
        ActivityRecord record = new ActivityRecord();
        record.id = newId();
        record.authorId = session.getValue().id;
        record.content = content;
        record.type = type == CommunitiesEntityType.ACTIVITY ? ActivityType.COMMENT : ActivityType.POST;
        record.targetType = type;
        record.targetId = targetId;
        record.createdAt = now();
        findMentions(record);
        activities.put(record.id, record);
        return PendingResult.success(toActivity(record));
    }

    private void findMentions(ActivityRecord record) {
        record.mentions.clear();
        String text = record.content.getText();
        if (text == null) {
            return;
        }
        Matcher matcher = MENTION.matcher(text);
        while (matcher.find()) {
            String userId = resolve(matcher.group(1));
            if (userId != null) {
                record.mentions.add(new Mention(matcher.start(), matcher.end(), userId, Mention.Type.USER));
            }
        }
    }

    public synchronized PendingResult<GetSocialActivity> postActivity(ActivityContent content, String activityId, String context) {
        ActivityRecord record = activityId == null ? null : activities.get(activityId);
        if (record == null) {
            return fail(ErrorCode.ACTIVITY_NOT_FOUND, "Activity not found: " + activityId);
        }
        if (!record.authorId.equals(sessionUserId)) {
            return fail(ErrorCode.ACTION_DENIED, "Only the author can edit an activity");
        }
        record.content = content;
        findMentions(record);
        return PendingResult.success(toActivity(record));
    }

    public synchronized VoidResult removeActivities(RemoveActivitiesQuery query) {
        for (String id : query.getIds()) {
            ActivityRecord record = activities.get(id);
            if (record == null) {
                continue;
            }
            boolean groupAdmin = record.targetType == CommunitiesEntityType.GROUP && groups.containsKey(record.targetId)
                    && isAdmin(groups.get(record.targetId), sessionUserId);
            if (!record.authorId.equals(sessionUserId) && !groupAdmin) {
                return voidFail(ErrorCode.ACTION_DENIED, "Not allowed to remove activity " + id);
            }
        }
        for (String id : query.getIds()) {
            removeActivityTree(id);
        }
        return VoidResult.success();
    }

    private void removeActivityTree(String id) {
        activities.remove(id);
        for (ActivityRecord other : new ArrayList<>(activities.values())) {
            if (other.targetType == CommunitiesEntityType.ACTIVITY && id.equals(other.targetId)) {
                removeActivityTree(other.id);
            }
        }
    }

    public synchronized VoidResult addReaction(String activityId, String reaction) {
        ActivityRecord record = activityId == null ? null : activities.get(activityId);
        if (record == null) {
            return voidFail(ErrorCode.ACTIVITY_NOT_FOUND, "Activity not found: " + activityId);
        }
        if (sessionUserId == null) {
            return voidFail(ErrorCode.SDK_NOT_INITIALIZED, "No user session, initialize the SDK first");
        }
        Set<String> mine = record.reactions.get(sessionUserId);
        if (mine == null) {
            mine = new LinkedHashSet<>();
            record.reactions.put(sessionUserId, mine);
        }
        mine.add(reaction);
        return VoidResult.success();
    }

    public synchronized VoidResult removeReaction(String activityId, String reaction) {
        ActivityRecord record = activityId == null ? null : activities.get(activityId);
        if (record == null) {
            return voidFail(ErrorCode.ACTIVITY_NOT_FOUND, "Activity not found: " + activityId);
        }
        Set<String> mine = sessionUserId == null ? null : record.reactions.get(sessionUserId);
        if (mine != null) {
            mine.remove(reaction);
            if (mine.isEmpty()) {
                record.reactions.remove(sessionUserId);
            }
        }
        return VoidResult.success();
    }

    public synchronized PendingResult<PagingResult<UserReactions>> findActiveUsers(PagingQuery<ReactionsQuery> query) {
        EntityRef ref = query.getQuery().ids;
        String activityId = ref == null ? null : ref.getFirstId();
        ActivityRecord record = activityId == null ? null : activities.get(activityId);
        if (record == null) {
            return fail(ErrorCode.ACTIVITY_NOT_FOUND, "Activity not found: " + activityId);
        }
        List<UserReactions> result = new ArrayList<>();
        for (Map.Entry<String, Set<String>> entry : record.reactions.entrySet()) {
            result.add(new UserReactions(toUser(entry.getKey()), new HashSet<>(entry.getValue())));
        }
        return PendingResult.success(page(result, query));
    }

    public synchronized VoidResult reportActivity(String activityId, ReportingReason reason, String message) {
        if (activityId == null || !activities.containsKey(activityId)) {
            return voidFail(ErrorCode.ACTIVITY_NOT_FOUND, "Activity not found: " + activityId);
        }
        reports.add(new Report(sessionUserId, activityId, reason, message));
        return VoidResult.success();
    }

    public synchronized PendingResult<List<String>> getTags(TagsQuery query) {
        Set<String> tags = new LinkedHashSet<>();
        String prefix = query.getSearchTerm() == null ? "" : query.getSearchTerm().toLowerCase();
        for (ActivityRecord record : activities.values()) {
            String text = record.content.getText();
            if (text == null) {
                continue;
            }
            Matcher matcher = TAG.matcher(text);
            while (matcher.find()) {
                if (matcher.group(1).toLowerCase().startsWith(prefix)) {
                    tags.add(matcher.group(1));
                }
            }
        }
        return PendingResult.success(new ArrayList<>(tags));
    }

    // ---- analytics ----

    private final List<AnalyticsEvent> analyticsEvents = new ArrayList<>();

    /**
     * Records the analytics events sent by the app.
     */
    public synchronized VoidResult sendAnalyticsEvents(AppConfig appConfig, List<AnalyticsEvent> events) {
        analyticsEvents.addAll(events);
        return VoidResult.success();
    }

    public synchronized int getAnalyticsEventsCount() {
        return analyticsEvents.size();
    }

    // ---- promo codes ----

    static final class PromoCodeRecord {
        String code;
        String creatorId;
        Map<String, String> properties;
        int maxClaimCount;
        long startDate;
        long endDate;
        final Set<String> claimedBy = new HashSet<>();
    }

    private final Map<String, PromoCodeRecord> promoCodes = new LinkedHashMap<>();

    private PromoCode toPromoCode(PromoCodeRecord record) {
        long now = now();
        boolean started = record.startDate == 0 || record.startDate <= now;
        boolean notEnded = record.endDate == 0 || record.endDate > now;
        boolean left = record.maxClaimCount == 0 || record.claimedBy.size() < record.maxClaimCount;
        return new PromoCode(record.code, new HashMap<>(record.properties), record.maxClaimCount, record.startDate,
                toUser(record.creatorId), record.endDate, record.claimedBy.size(), true, started && notEnded && left);
    }

    public synchronized PendingResult<PromoCode> createPromoCode(PromoCodeContent content) {
        PendingResult<UserRecord> session = sessionUser();
        if (!session.isSuccess()) {
            return PendingResult.failure(session.getError());
        }
        String code = content.getCode();
        if (code == null || code.isEmpty()) {
            do {
                code = newId().substring(0, 8).toUpperCase();
            } while (promoCodes.containsKey(code));
        } else if (promoCodes.containsKey(code)) {
            return fail(ErrorCode.ILLEGAL_ARGUMENT, "Promo code already exists: " + code);
        }
        PromoCodeRecord record = new PromoCodeRecord();
        record.code = code;
        record.creatorId = session.getValue().id;
        record.properties = content.getProperties() == null ? new HashMap<String, String>() : new HashMap<>(content.getProperties());
        record.maxClaimCount = content.getMaxClaimCount();
        record.startDate = content.getStartDate() == null ? 0 : content.getStartDate().getTime() / 1000L;
        record.endDate = content.getEndDate() == null ? 0 : content.getEndDate().getTime() / 1000L;
        promoCodes.put(code, record);
        return PendingResult.success(toPromoCode(record));
    }

    public synchronized PendingResult<PromoCode> getPromoCode(String code) {
        PromoCodeRecord record = promoCodes.get(code);
        if (record == null) {
            return fail(ErrorCode.ILLEGAL_ARGUMENT, "Promo code not found: " + code);
        }
        return PendingResult.success(toPromoCode(record));
    }

    public synchronized PendingResult<PromoCode> claimPromoCode(String code) {
        PendingResult<UserRecord> session = sessionUser();
        if (!session.isSuccess()) {
            return PendingResult.failure(session.getError());
        }
        PromoCodeRecord record = promoCodes.get(code);
        if (record == null) {
            return fail(ErrorCode.ILLEGAL_ARGUMENT, "Promo code not found: " + code);
        }
        if (!toPromoCode(record).isClaimable()) {
            return fail(ErrorCode.ACTION_DENIED, "Promo code can not be claimed: " + code);
        }
        record.claimedBy.add(session.getValue().id);
        return PendingResult.success(toPromoCode(record));
    }

    // ---- notifications ----

    static final class NotificationRecord {
        String id;
        String recipientId;
        String senderId;
        String status;
        String type;
        long createdAt;
        NotificationModel model;
    }

    private final List<NotificationRecord> notifications = new ArrayList<>();
    private final Set<String> pushDisabled = new HashSet<>();
    private final Map<String, Set<String>> pushTargets = new HashMap<>();

    private Notification toNotification(NotificationRecord record) {
        NotificationModel model = record.model;
        String text = model.text;
        String title = model.title;
        if (text != null) {
            for (Map.Entry<String, String> entry : model.placeholders.entrySet()) {
                text = text.replace("[" + entry.getKey() + "]", entry.getValue());
                if (title != null) {
                    title = title.replace("[" + entry.getKey() + "]", entry.getValue());
                }
            }
        }
        return new Notification(record.id, new ArrayList<>(model.actionButtons), record.status, record.type, record.createdAt,
                title, text, model.action, model.mediaAttachment == null ? null : MediaAttachmentFactory.wrap(model.mediaAttachment),
                toUser(record.senderId), model.customization);
    }

    private List<NotificationRecord> notificationsMatching(NotificationsQuery query) {
        List<NotificationRecord> result = new ArrayList<>();
        for (int i = notifications.size() - 1; i >= 0; i--) {
            NotificationRecord record = notifications.get(i);
            if (!record.recipientId.equals(sessionUserId)) {
                continue;
            }
            if (query != null && query.getStatuses() != null && !query.getStatuses().isEmpty() && !query.getStatuses().contains(record.status)) {
                continue;
            }
            if (query != null && query.getTypes() != null && !query.getTypes().isEmpty() && !query.getTypes().contains(record.type)) {
                continue;
            }
            if (query != null && query.getActions() != null && !query.getActions().isEmpty()
                    && (record.model.action == null || !query.getActions().contains(record.model.action.getType()))) {
                continue;
            }
            result.add(record);
        }
        return result;
    }

    public synchronized PendingResult<PagingResult<Notification>> fetchPage(PagingQuery<NotificationsQuery> query) {
        PendingResult<UserRecord> session = sessionUser();
        if (!session.isSuccess()) {
            return PendingResult.failure(session.getError());
        }
        List<Notification> result = new ArrayList<>();
        for (NotificationRecord record : notificationsMatching(query.getQuery())) {
            result.add(toNotification(record));
        }
        return PendingResult.success(page(result, query));
    }

    public synchronized PendingResult<Integer> getCount(NotificationsQuery query) {
        PendingResult<UserRecord> session = sessionUser();
        if (!session.isSuccess()) {
            return PendingResult.failure(session.getError());
        }
        return PendingResult.success(notificationsMatching(query).size());
    }

    public synchronized VoidResult updateStatus(List<String> notificationIds, String status) {
        for (NotificationRecord record : notifications) {
            if (notificationIds.contains(record.id) && record.recipientId.equals(sessionUserId)) {
                record.status = status;
            }
        }
        return VoidResult.success();
    }

    /**
     * Delivers the notification to the target users and to the users the target's placeholders stand for
     * ("friends" and "followers" of the sender).
     */
    public synchronized VoidResult sendNotification(SendNotificationTarget target, NotificationModel model) {
        PendingResult<UserRecord> session = sessionUser();
        if (!session.isSuccess()) {
            return VoidResult.failure(session.getError());
        }
        String me = session.getValue().id;
        Set<String> recipients = new LinkedHashSet<>(resolve(target.getUserIds()));
        if (target.getPlaceholders() != null) {
            for (String placeholder : target.getPlaceholders()) {
                if ("friends".equals(placeholder)) {
                    recipients.addAll(friendsOf(me));
                } else if ("followers".equals(placeholder)) {
                    recipients.addAll(followersOf(EntityRef.ofUser(UserId.create(me))));
                }
            }
        }
        for (String recipient : recipients) {
            NotificationRecord record = new NotificationRecord();
            record.id = newId();
            record.recipientId = recipient;
            record.senderId = me;
            record.status = "unread";
            record.type = "custom";
            record.createdAt = now();
            record.model = model;
            notifications.add(record);
        }
        return VoidResult.success();
    }

    public synchronized PendingResult<Boolean> isPushNotificationsEnabled() {
        PendingResult<UserRecord> session = sessionUser();
        if (!session.isSuccess()) {
            return PendingResult.failure(session.getError());
        }
        return PendingResult.success(!pushDisabled.contains(session.getValue().id));
    }

    public synchronized VoidResult setPushNotificationsEnabled(boolean enabled) {
        PendingResult<UserRecord> session = sessionUser();
        if (!session.isSuccess()) {
            return VoidResult.failure(session.getError());
        }
        if (enabled) {
            pushDisabled.remove(session.getValue().id);
        } else {
            pushDisabled.add(session.getValue().id);
        }
        return VoidResult.success();
    }

    public synchronized VoidResult registerPushTarget(String deviceToken) {
        PendingResult<UserRecord> session = sessionUser();
        if (!session.isSuccess()) {
            return VoidResult.failure(session.getError());
        }
        Set<String> targets = pushTargets.get(session.getValue().id);
        if (targets == null) {
            targets = new LinkedHashSet<>();
            pushTargets.put(session.getValue().id, targets);
        }
        targets.add(deviceToken);
        return VoidResult.success();
    }
}
