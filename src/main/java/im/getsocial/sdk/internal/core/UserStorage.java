/*
 * Wraps the SDK's calls to the Hades backend. Each public method turns SDK-level queries into
 * request entities and runs one client call through callHades or callHadesVoid. PendingResult.map
 * then converts the raw response back into SDK types. All calls go through callHadesInternal,
 * which checks network and initialization, opens a client per attempt, runs a pre-step that
 * usually stamps the app id from AppIdStore, runs the call, logs and closes the client, and
 * retries once after reauthentication for one error code. The callName string is more than a
 * label: it picks the client and decides which checks, log sanitizing and latency reporting apply.
 */
package im.getsocial.sdk.internal.core;

import im.getsocial.sdk.ErrorCode;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.usermapping.UserMapper;
import im.getsocial.sdk.user.ApiRequest;
import im.getsocial.sdk.user.UserSession;
import im.getsocial.sdk.user.FriendListRequest;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.common.SimplePagingQuery;
import im.getsocial.sdk.communities.ActivitiesQuery;
import im.getsocial.sdk.communities.ActivityContent;
import im.getsocial.sdk.communities.AnnouncementsQuery;
import im.getsocial.sdk.communities.CommunitiesRequestMapper;
import im.getsocial.sdk.communities.FollowQuery;
import im.getsocial.sdk.communities.FollowersQuery;
import im.getsocial.sdk.communities.FriendsQuery;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.Group;
import im.getsocial.sdk.communities.GroupContent;
import im.getsocial.sdk.communities.GroupMember;
import im.getsocial.sdk.communities.GroupsQuery;
import im.getsocial.sdk.communities.Identity;
import im.getsocial.sdk.communities.MembersQuery;
import im.getsocial.sdk.communities.Membership;
import im.getsocial.sdk.communities.PostActivityTarget;
import im.getsocial.sdk.communities.PrivateUser;
import im.getsocial.sdk.communities.ReactionsQuery;
import im.getsocial.sdk.communities.RemoveActivitiesQuery;
import im.getsocial.sdk.communities.RemoveGroupMembersQuery;
import im.getsocial.sdk.communities.RemoveGroupsQuery;
import im.getsocial.sdk.communities.ReportingReason;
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
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.iap.mapping.PurchaseMapper;
import im.getsocial.sdk.iap.internal.model.ValidationResponse;
import im.getsocial.sdk.iap.model.ValidationPayload;
import im.getsocial.sdk.internal.PendingResult;
import im.getsocial.sdk.internal.VoidResult;
import im.getsocial.sdk.internal.convert.AnalyticsEventMapper;
import im.getsocial.sdk.internal.event.AnalyticsEvent;
import im.getsocial.sdk.internal.entity.InternalActivitiesQuery;
import im.getsocial.sdk.internal.api.hades.AddFriendsRequest;
import im.getsocial.sdk.internal.entity.InternalAnnouncementsQuery;
import im.getsocial.sdk.internal.api.hades.AppOpenRequest;
import im.getsocial.sdk.internal.api.hades.AppOpenResponse;
import im.getsocial.sdk.internal.api.hades.AreFriendsRequest;
import im.getsocial.sdk.internal.api.hades.AreMembersRequest;
import im.getsocial.sdk.internal.api.hades.AuthAllInOneRequest;
import im.getsocial.sdk.internal.api.hades.AuthAllInOneResponse;
import im.getsocial.sdk.internal.api.entity.ApiRequestEntity;
import im.getsocial.sdk.internal.api.entity.UserSessionEntity;
import im.getsocial.sdk.internal.api.hades.ClaimPromoCodeRequest;
import im.getsocial.sdk.internal.entity.InternalPostActivityRequest;
import im.getsocial.sdk.internal.entity.InternalGroupUpdate;
import im.getsocial.sdk.internal.api.hades.CreateInviteUrlRequest;
import im.getsocial.sdk.internal.api.hades.CreateInviteUrlResponse;
import im.getsocial.sdk.internal.model.entity.PromoCodeRequest;
import im.getsocial.sdk.internal.api.hades.CreateReactionRequest;
import im.getsocial.sdk.internal.api.hades.DeleteActivitiesRequest;
import im.getsocial.sdk.internal.api.hades.DeleteReactionRequest;
import im.getsocial.sdk.internal.entity.EntityId;
import im.getsocial.sdk.internal.entity.InternalEntityType;
import im.getsocial.sdk.internal.entity.InternalFollowRequest;
import im.getsocial.sdk.internal.entity.InternalFollowersQuery;
import im.getsocial.sdk.internal.entity.InternalFriendsQuery;
import im.getsocial.sdk.internal.api.hades.GetActivityRequest;
import im.getsocial.sdk.internal.api.hades.GetGroupRequest;
import im.getsocial.sdk.internal.api.hades.GetPromoCodeRequest;
import im.getsocial.sdk.internal.api.hades.GetTopicRequest;
import im.getsocial.sdk.internal.entity.InternalGroupsQuery;
import im.getsocial.sdk.internal.network.entity.AnalyticsEventEntity;
import im.getsocial.sdk.internal.api.hades.HadesClient;
import im.getsocial.sdk.internal.api.hades.HadesException;
import im.getsocial.sdk.internal.entity.Identity2;
import im.getsocial.sdk.internal.entity.PrivateUser2;
import im.getsocial.sdk.internal.api.entity.AppConfigEntity;
import im.getsocial.sdk.internal.api.entity.PurchaseValidationEntity;
import im.getsocial.sdk.internal.entity.InternalFollowUserRequest;
import im.getsocial.sdk.internal.api.hades.LatencyRecord;
import im.getsocial.sdk.internal.entity.InternalMembersQuery;
import im.getsocial.sdk.internal.api.entity.NotificationsQueryEntity;
import im.getsocial.sdk.internal.entity.NotificationsSetStatusParams;
import im.getsocial.sdk.internal.api.hades.Pagination;
import im.getsocial.sdk.internal.api.entity.Platform;
import im.getsocial.sdk.internal.api.hades.PushTargetRequest;
import im.getsocial.sdk.internal.entity.InternalReactionsQuery;
import im.getsocial.sdk.internal.api.hades.RemoveFriendsRequest;
import im.getsocial.sdk.internal.api.hades.RemoveGroupsRequest;
import im.getsocial.sdk.internal.entity.InternalRemoveMembersQuery;
import im.getsocial.sdk.internal.api.hades.ReportEntityRequest;
import im.getsocial.sdk.internal.api.hades.ReportReason;
import im.getsocial.sdk.internal.api.entity.NotificationRequest;
import im.getsocial.sdk.internal.api.hades.SuggestedFriendsRequest;
import im.getsocial.sdk.internal.entity.InternalTagsQuery;
import im.getsocial.sdk.internal.entity.InternalTopicsQuery;
import im.getsocial.sdk.internal.entity.InternalFollowQuery;
import im.getsocial.sdk.internal.entity.InternalCommentRequest;
import im.getsocial.sdk.internal.entity.InternalGroupUpdateWithId;
import im.getsocial.sdk.internal.entity.InternalUpdateMembersQuery;
import im.getsocial.sdk.internal.api.hades.UsersByIdRequest;
import im.getsocial.sdk.internal.api.entity.UsersQueryEntity;
import im.getsocial.sdk.internal.core.config.AppIdStore;
import im.getsocial.sdk.internal.c.b.ExceptionMapper;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.internal.core.network.NetworkStateProvider;
import im.getsocial.sdk.internal.util.LogSanitizer;
import im.getsocial.sdk.internal.core.rpc.client.HadesClientFactory;
import im.getsocial.sdk.internal.core.rpc.errors.HadesErrorMapper;
import im.getsocial.sdk.internal.paging.PagingHelper;
import im.getsocial.sdk.internal.session.SessionManager;
import im.getsocial.sdk.internal.session.model.SessionRequest;
import im.getsocial.sdk.internal.session.model.SessionResult;
import im.getsocial.sdk.invites.LinkParams;
import im.getsocial.sdk.invites.ReferralData;
import im.getsocial.sdk.invites.ReferralUser;
import im.getsocial.sdk.invites.ReferralUsersQuery;
import im.getsocial.sdk.invites.internal.channel.InviteChannelType;
import im.getsocial.sdk.invites.internal.link.InviteUrl;
import im.getsocial.sdk.invites.internal.mapper.ReferralMapper;
import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.NotificationsQuery;
import im.getsocial.sdk.notifications.SendNotificationTarget;
import im.getsocial.sdk.notifications.mapping.NotificationMapper;
import im.getsocial.sdk.notifications.internal.model.NotificationModel;
import im.getsocial.sdk.promocodes.PromoCode;
import im.getsocial.sdk.promocodes.PromoCodeContent;
import im.getsocial.sdk.promocodes.mapping.PromoCodeMapper;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no state besides its injected collaborators and caches no responses. Each call that passes
 * the checks opens its own client through the factory, and every result is built from that single
 * response.
 */
public class UserStorage {

    /**
     * Callback that receives the freshly created client. callHadesInternal invokes it once per
     * attempt, so a retried call runs it twice against two different clients. A HadesException
     * thrown here is mapped to a GetSocialError and may trigger the reauth retry. Any other
     * exception goes through ExceptionMapper and is never retried.
     */
    public interface HadesCall<T> {
        T call(HadesClient client) throws HadesException;
    }

    /**
     * Adapter for client calls whose result is not needed. callVoid is its only abstract method,
     * so a lambda that returns nothing binds to it. The default call then returns null, which lets
     * these lambdas use the generic HadesCall<Void> path.
     */
    public interface VoidCallable extends HadesCall<Void> {

        void callVoid(HadesClient client) throws HadesException;

        @Override
        default Void call(HadesClient client) throws HadesException {
            callVoid(client);
            // The null is the Void payload that callHadesVoid discards; only success or failure
            // reaches the caller.
            return null;
        }
    }

    /**
     * Shared by every call in this class: success logs go to debug, failures and the reauth
     * messages go to warn.
     */
    public static final Logger logger = LoggerFactory.getLogger(UserStorage.class);

    /**
     * Pre-step for calls whose client method takes the app id as a parameter. Those calls read the
     * id from appIdStore inside their own call lambda instead of stamping it on a request object.
     */
    public static final Runnable noOp = () -> {
    };
    /**
     * Call names allowed to run before the SDK is initialized. For these names, both call params
     * and results are passed through LogSanitizer before logging. Membership is tested against the
     * callName string, so renaming the string in either auth method would change both behaviours.
     */
    public static final Set<String> authMethods = new HashSet<>(Arrays.asList("authenticateSdk", "authenticateSdkAllInOne"));
    /**
     * Read when a pre-step or call lambda runs, not at construction. A request therefore carries
     * the app id that is current at that moment, and a retry reads it again.
     */
    public final AppIdStore appIdStore;
    /**
     * Factory asked for a new client on every attempt, and once more for latency reporting; the
     * callName is passed to it each time.
     */
    public final HadesClientFactory hades;

    /**
     * Consulted first in callHadesInternal. When it reports no connection, the call fails before
     * any client is created or any pre-step runs.
     */
    public final NetworkStateProvider networkChecker;
    /**
     * Gates calls whose names are not in authMethods. Until it reports initialized, those calls
     * fail with SDK_NOT_INITIALIZED without touching the network.
     */
    public final InitStateHolder sdkInitializer;

    /**
     * Only stores the injected collaborators; no network or store access happens until a public
     * method is called.
     */
    @Inject
    public UserStorage(HadesClientFactory hades,
                       AppIdStore appIdStore,
                       NetworkStateProvider networkChecker,
                       InitStateHolder sdkInitializer) {

        this.hades = hades;
        this.appIdStore = appIdStore;
        this.networkChecker = networkChecker;
        this.sdkInitializer = sdkInitializer;
    }

    /**
     * Converts the paging query to a UsersQueryEntity and stamps the app id through prepareAppId
     * just before the call. UserMapper builds the page from the raw response. The params string is
     * computed here, before the pre-step runs, so it reflects the request's state before the app
     * id is assigned.
     */
    public final PendingResult<PagingResult<User>> getUsersPage(PagingQuery<UsersQuery> query) {
        final UsersQueryEntity request = UserMapper.toPagedUsersQueryEntity(query);
        return callHades(() -> prepareAppId(request), client -> client.getUsers(request), "getUsers", request.toString())
                .map(UserMapper::toUsersPage);
    }

    /**
     * Only totalCount is returned, and the single fetched item is discarded. Any pagination the
     * mapper produced is replaced by the fresh Pagination below.
     */
    public final PendingResult<Integer> countUsers(UsersQuery query) {
        final UsersQueryEntity request = UserMapper.toUsersQueryEntity(query);
        // Only the total count is needed, so a single item is requested
        request.pagination = new Pagination();
        request.pagination.limit = 1;

        return callHades(() -> setAppId(request), client -> client.getUsers(request), "getUsers", request.toString())
                .map(response -> response.totalCount);
    }

    /**
     * Resolves the list to full user ids with CommunitiesRequestMapper, then returns UserMapper's
     * map built from the response users. The map's keys come from that mapper, not from the
     * request ids.
     */
    public final PendingResult<Map<String, User>> getUsersById(UserIdList userIdList) {

        final UsersByIdRequest request = new UsersByIdRequest();
        request.userIds = CommunitiesRequestMapper.getFullUserIds(userIdList);

        return callHades(() -> setAppId(request), client -> client.getUsersById(request), "getUsersById", request.toString()).map(
                result -> UserMapper.toUsers(result.users)
        );
    }

    /**
     * Passes noOp because the endpoint takes the app id as an argument. The identity is converted
     * once, so a retry sends the same Identity2. A PrivateUser2 result is passed through
     * LogSanitizer on success because of its type.
     */
    public final PendingResult<PrivateUser> getPrivateUserByIdentity(Identity identity) {
        final Identity2 request = UserMapper.toIdentityEntity(identity);
        return callHades(noOp, client -> getPrivateUserByIdentityCall(request, client),
                "getPrivateUserByIdentity", "identity: " + request).map(UserMapper::toPrivateUser);
    }

    /**
     * Reads the app id on every attempt, so a retry after reauthentication uses whatever
     * AppIdStore returns at that point.
     */
    private PrivateUser2 getPrivateUserByIdentityCall(Identity2 request, HadesClient client) throws HadesException {
        return client.getPrivateUserByIdentity(appIdStore.getAppId(), request);
    }

    /**
     * The params string for the addIdentity call name is passed through LogSanitizer in
     * callHadesInternal before it is logged. The returned PrivateUser2 is mapped back to a
     * PrivateUser.
     */
    public final PendingResult<PrivateUser> addIdentity(Identity identity) {
        final Identity2 request = UserMapper.toIdentityEntity(identity);
        return callHades(noOp, client -> addIdentityCall(request, client), "addIdentity", "identity: " + request)
                .map(UserMapper::toPrivateUser);
    }

    private PrivateUser2 addIdentityCall(Identity2 request, HadesClient client) throws HadesException {
        return client.addIdentity(appIdStore.getAppId(), request);
    }

    /**
     * Sends an Identity2 with only providerId set; every other field keeps its default value.
     */
    public final PendingResult<PrivateUser> removeIdentity(String providerId) {
        final Identity2 request = new Identity2();
        request.providerId = providerId;
        return callHades(noOp, client -> removeIdentityCall(request, client), "removeIdentity", "identity: " + request)
                .map(UserMapper::toPrivateUser);
    }

    private PrivateUser2 removeIdentityCall(Identity2 request, HadesClient client) throws HadesException {
        return client.removeIdentity(appIdStore.getAppId(), request);
    }

    /**
     * Follows the same count pattern as countUsers. A limit of 1 overwrites any paging from the
     * converter, and only totalCount is kept. The app id is set through prepareAppId here, while
     * getFriendsPage uses setAppId; both assign the same field.
     */
    public final PendingResult<Integer> countFriends(FriendsQuery friendsQuery) {
        final InternalFriendsQuery request = CommunitiesConverter.toFriendsQuery(friendsQuery);
        request.paging = new Pagination();
        request.paging.limit = 1;

        return callHades(() -> prepareAppId(request), client -> client.getFriendsV2(request), "getFriendsV2", request.toString())
                .map(response -> response.totalCount);
    }

    /**
     * The paging cursor and limit travel inside the converted request. toSearchUsersPage turns the
     * response into the result page.
     */
    public final PendingResult<PagingResult<User>> getFriendsPage(PagingQuery<FriendsQuery> friendsQuery) {
        final InternalFriendsQuery request = CommunitiesConverter.toFriendsPagingRequest(friendsQuery);
        return callHades(() -> setAppId(request), client -> client.getFriendsV2(request), "getFriendsV2", request.toString()).map(
                CommunitiesConverter::toSearchUsersPage
        );
    }

    /**
     * PagingHelper turns the simple paging query into the request's Pagination. Besides that and
     * the app id, no other field is set on the request.
     */
    public final PendingResult<PagingResult<SuggestedFriend>> getSuggestedFriendsV2(SimplePagingQuery query) {
        final SuggestedFriendsRequest request = new SuggestedFriendsRequest();
        request.pagination = PagingHelper.toPagination(query);
        return callHades(() -> setAppId(request), client -> client.getSuggestedFriendsV2(request), "getSuggestedFriendsV2", request.toString()).map(
                CommunitiesConverter::toSuggestedFriendsPage
        );
    }

    /**
     * Chooses the endpoint by the list's provider. With a null provider, the ids go to setFriends
     * as given; otherwise setFriendsByIdentity also receives the provider id. Example: provider
     * null with ids [u1, u2] calls setFriends(appId, [u1, u2]). The server's Integer is returned
     * without mapping.
     */
    public final PendingResult<Integer> setFriends(UserIdList userIds) {
        String providerId = userIds.getProvider();
        if (providerId == null) {
            return callHades(noOp, client -> setFriendsCall(userIds, client), "setFriends", "userIds: " + userIds.getUserIds());
        }
        return callHades(noOp, client -> setFriendsByIdentityCall(providerId, userIds, client),
                "setFriendsByIdentity", "providerId:" + providerId + ", userIds: " + userIds.getUserIds());
    }

    private Integer setFriendsCall(UserIdList userIds, HadesClient client) throws HadesException {
        return client.setFriends(appIdStore.getAppId(), userIds.getUserIds());
    }

    private Integer setFriendsByIdentityCall(String providerId, UserIdList userIds, HadesClient client) throws HadesException {
        return client.setFriendsByIdentity(appIdStore.getAppId(), providerId, userIds.getUserIds());
    }

    /**
     * The full ids are copied into a HashSet, so duplicates collapse before sending: [a, a, b] is
     * sent as {a, b}, in unspecified order. Only the response count is returned.
     */
    public final PendingResult<Integer> addFriends(UserIdList userIdList) {
        final AddFriendsRequest request = new AddFriendsRequest();
        request.userIds = new HashSet<>(CommunitiesRequestMapper.getFullUserIds(userIdList));

        return callHades(() -> setAppId(request), client -> client.addFriends(request), "addFriends", request.toString()).map(
                response -> response.count
        );
    }

    /**
     * Uses the same set-based dedupe as addFriends. The returned number is the response count, not
     * the size of the input list.
     */
    public final PendingResult<Integer> removeFriends(UserIdList userIdList) {
        final RemoveFriendsRequest request = new RemoveFriendsRequest();
        request.userIds = new HashSet<>(CommunitiesRequestMapper.getFullUserIds(userIdList));

        return callHades(() -> setAppId(request), client -> client.removeFriends(request), "removeFriends", request.toString()).map(
                response -> response.count
        );
    }

    /**
     * toFlags receives the deduplicated request.userIds together with the response, so the result
     * map is built from that set rather than from the caller's list.
     */
    public final PendingResult<Map<String, Boolean>> areFriends(UserIdList userIdList) {
        final AreFriendsRequest request = new AreFriendsRequest();
        request.userIds = new HashSet<>(CommunitiesRequestMapper.getFullUserIds(userIdList));

        return callHades(() -> setAppId(request), client -> client.areFriends(request), "areFriends", request.toString()).map(
                response -> CommunitiesConverter.toFlags(request.userIds, response)
        );
    }

    /**
     * The converter builds the request from both the query and the user. The flags map is keyed
     * using request.ids, the ids the converter placed on the request.
     */
    public final PendingResult<Map<String, Boolean>> isFollowing(UserId user, FollowQuery query) {
        final InternalFollowUserRequest request = CommunitiesConverter.toFollowUserRequest(query, user);
        return callHades(() -> setAppId(request), client -> client.isFollowing(request), "isFollowing", request.toString()).map(
                response -> CommunitiesConverter.toReactionFlags(request.ids, response)
        );
    }

    /**
     * Returns only the response count. InternalFollowRequest has its own setAppId overload,
     * separate from the one unfollowEntities uses.
     */
    public final PendingResult<Integer> followEntities(FollowQuery query) {
        final InternalFollowRequest request = CommunitiesConverter.toFollowRequest(query);
        return callHades(() -> setAppId(request), client -> client.followEntities(request), "followEntities", request.toString()).map(
                response -> response.count
        );
    }

    /**
     * Uses InternalFollowQuery rather than followEntities' InternalFollowRequest, so a different
     * setAppId overload applies; only the count is returned.
     */
    public final PendingResult<Integer> unfollowEntities(FollowQuery query) {
        final InternalFollowQuery request = CommunitiesConverter.toFollowQuery(query);
        return callHades(() -> setAppId(request), client -> client.unfollowEntities(request), "unfollowEntities", request.toString()).map(
                response -> response.count
        );
    }

    /**
     * Stamps the app id with prepareAppId and builds the page with toUsersPage, the same user-page
     * mapping used for followers.
     */
    public final PendingResult<PagingResult<User>> getFollowersPage(PagingQuery<FollowersQuery> followersQuery) {
        final InternalFollowersQuery request = CommunitiesConverter.toFollowersQuery(followersQuery);
        return callHades(() -> prepareAppId(request), client -> client.getEntityFollowers(request), "getEntityFollowers", request.toString())
                .map(CommunitiesConverter::toUsersPage);
    }

    /**
     * Count-only variant of getFollowersPage: a limit of 1 replaces the converter's paging, and
     * totalCount is read from the response.
     */
    public final PendingResult<Integer> countFollowers(FollowersQuery query) {
        final InternalFollowersQuery request = CommunitiesConverter.toFollowersQuery(query);
        request.paging = new Pagination();
        request.paging.limit = 1;

        return callHades(() -> setAppId(request), client -> client.getEntityFollowers(request), "getEntityFollowers", request.toString())
                .map(response -> response.totalCount);
    }

    /**
     * NotificationMapper both builds the request entity from the paging query and converts the
     * response into a page. The app id is set through prepareAppId.
     */
    public final PendingResult<PagingResult<Notification>> getNotificationsPage(PagingQuery<NotificationsQuery> notificationsQuery) {
        final NotificationsQueryEntity request = NotificationMapper.toPagingQueryEntity(notificationsQuery);
        return callHades(() -> prepareAppId(request), client -> client.getNotifications(request), "getNotifications", "query: " + request)
                .map(NotificationMapper::toPagingResult);
    }

    /**
     * Count-only notification query: a limit of 1 overwrites the paging, and totalCount is the
     * only value kept.
     */
    public final PendingResult<Integer> countNotifications(NotificationsQuery query) {
        final NotificationsQueryEntity request = NotificationMapper.toQueryEntity(query);
        request.paging = new Pagination();
        request.paging.limit = 1;

        return callHades(() -> setAppId(request), client -> client.getNotifications(request), "getNotifications", "query: " + request)
                .map(response -> response.totalCount);
    }

    /**
     * The converter carries the filters and paging into InternalActivitiesQuery. toActivitiesPage
     * converts the response into a page of activities.
     */
    public final PendingResult<PagingResult<GetSocialActivity>> getActivitiesPage(PagingQuery<ActivitiesQuery> activitiesQuery) {
        final InternalActivitiesQuery request = CommunitiesConverter.toActivitiesQuery(activitiesQuery);
        return callHades(() -> setAppId(request), client -> client.getActivitiesV2(request), "getActivitiesV2", request.toString()).map(
                CommunitiesConverter::toActivitiesPage
        );
    }

    /**
     * Returns the converted response.topic. What a missing topic yields depends on
     * CommunitiesConverter and on the server's error.
     */
    public final PendingResult<Topic> getTopic(String topicId) {
        final GetTopicRequest request = new GetTopicRequest();
        request.topicId = topicId;
        return callHades(() -> setAppId(request), client -> client.getTopic(request), "getTopic", request.toString()).map(
                response -> CommunitiesConverter.toTopic(response.topic)
        );
    }

    /**
     * Converts the paging query and maps the response with toTopicsPage. The app id is set through
     * setAppId, while countTopics uses prepareAppId.
     */
    public final PendingResult<PagingResult<Topic>> getTopicsPage(PagingQuery<TopicsQuery> topicQuery) {
        final InternalTopicsQuery request = CommunitiesConverter.toTopicsQuery(topicQuery);
        return callHades(() -> setAppId(request), client -> client.getTopics(request), "getTopics", request.toString()).map(
                CommunitiesConverter::toTopicsPage
        );
    }

    /**
     * Count-only variant of getTopicsPage: a limit of 1 overwrites the paging, and totalCount is
     * returned.
     */
    public final PendingResult<Integer> countTopics(TopicsQuery topicsQuery) {
        final InternalTopicsQuery request = CommunitiesConverter.toTopicsQuery(topicsQuery);
        request.paging = new Pagination();
        request.paging.limit = 1;
        return callHades(() -> prepareAppId(request), client -> client.getTopics(request), "getTopics", request.toString()).map(
                response -> response.totalCount
        );
    }

    /**
     * Reads response.group and converts it with the same toGroup used by createGroup and
     * updateGroup.
     */
    public final PendingResult<Group> getGroup(String groupId) {
        final GetGroupRequest request = new GetGroupRequest();
        request.groupId = groupId;
        return callHades(() -> setAppId(request), client -> client.getGroup(request), "getGroup", request.toString()).map(
                response -> CommunitiesConverter.toGroup(response.group)
        );
    }

    /**
     * Stamps the app id with prepareAppId and maps the response with toGroupsPage.
     */
    public final PendingResult<PagingResult<Group>> getGroupsPage(PagingQuery<GroupsQuery> groupsQuery) {
        final InternalGroupsQuery request = CommunitiesConverter.toGroupsQuery(groupsQuery);
        return callHades(() -> prepareAppId(request), client -> client.getGroups(request), "getGroups", request.toString()).map(
                CommunitiesConverter::toGroupsPage
        );
    }

    /**
     * Count-only variant: a limit of 1 replaces the paging, and only totalCount is kept.
     */
    public final PendingResult<Integer> countGroups(GroupsQuery groupsQuery) {
        final InternalGroupsQuery request = CommunitiesConverter.toGroupsQuery(groupsQuery);
        request.paging = new Pagination();
        request.paging.limit = 1;
        return callHades(() -> setAppId(request), client -> client.getGroups(request), "getGroups", request.toString()).map(
                response -> response.totalCount
        );
    }

    /**
     * source is passed to the converter together with the content. The created group is read from
     * response.group.
     */
    public final PendingResult<Group> createGroup(GroupContent content, String source) {
        final InternalGroupUpdate request = CommunitiesConverter.toGroupUpdate(content, source);
        return callHades(() -> setAppId(request), client -> client.createGroup(request), "createGroup", request.toString()).map(
                response -> CommunitiesConverter.toGroup(response.group)
        );
    }

    /**
     * Combines the group id, content and source into one request; the updated group comes back in
     * response.group.
     */
    public final PendingResult<Group> updateGroup(String groupId, GroupContent content, String source) {
        final InternalGroupUpdateWithId request = CommunitiesConverter.toGroupUpdateWithId(groupId, content, source);
        return callHades(() -> setAppId(request), client -> client.updateGroup(request), "updateGroup", request.toString()).map(
                response -> CommunitiesConverter.toGroup(response.group)
        );
    }

    /**
     * Void call: success carries no data, and failure carries the mapped error. The ids come from
     * CommunitiesRequestMapper.getRemoveGroupsIds.
     */
    public final VoidResult removeGroups(RemoveGroupsQuery query) {
        final RemoveGroupsRequest request = new RemoveGroupsRequest();
        request.groupIds = CommunitiesRequestMapper.getRemoveGroupsIds(query);
        return callHadesVoid(() -> setAppId(request), client -> removeGroupsCall(request, client), "removeGroups", request.toString());
    }

    public static void removeGroupsCall(RemoveGroupsRequest request, HadesClient client) throws HadesException {
        client.removeGroups(request);
    }

    /**
     * toIdList reduces the response to a plain list of tag strings.
     */
    public final PendingResult<List<String>> findTagsV2(TagsQuery tagsQuery) {
        final InternalTagsQuery request = CommunitiesConverter.toTagsQuery(tagsQuery);
        return callHades(() -> setAppId(request), client -> client.findTagsV2(request), "findTagsV2", request.toString()).map(
                CommunitiesConverter::toIdList
        );
    }

    /**
     * Maps the response with toActivity, the same mapping createActivity and updateActivity use.
     */
    public final PendingResult<GetSocialActivity> getActivityById(String activityId) {
        final GetActivityRequest request = new GetActivityRequest();
        request.activityId = activityId;

        return callHades(() -> setAppId(request), client -> client.getActivityByID(request), "getActivityByID", request.toString()).map(
                CommunitiesConverter::toActivity
        );
    }

    /**
     * The converter places content, target and the event string on one request; the response is
     * converted by toActivity.
     */
    public final PendingResult<GetSocialActivity> createActivity(ActivityContent content, PostActivityTarget target, String event) {
        final InternalPostActivityRequest request = CommunitiesConverter.toPostActivityRequest(content, target, event);
        return callHades(() -> setAppId(request), client -> client.createActivity(request), "createActivity", request.toString()).map(
                CommunitiesConverter::toActivity
        );
    }

    /**
     * Builds an InternalCommentRequest from the content, the activity id and the event. The
     * response is mapped the same way as in createActivity.
     */
    public final PendingResult<GetSocialActivity> updateActivity(ActivityContent content, String activityId, String event) {
        final InternalCommentRequest request = CommunitiesConverter.toCommentRequest(content, activityId, event);
        return callHades(() -> setAppId(request), client -> client.updateActivity(request), "updateActivity", request.toString()).map(
                CommunitiesConverter::toActivity
        );
    }

    /**
     * Not paged: the whole response is converted by toActivities into a list.
     */
    public final PendingResult<List<GetSocialActivity>> getAnnouncements(AnnouncementsQuery query) {
        final InternalAnnouncementsQuery request = CommunitiesConverter.toAnnouncementsQuery(query);
        return callHades(() -> setAppId(request), client -> client.getAnnouncements(request), "getAnnouncements", request.toString()).map(
                CommunitiesConverter::toActivities
        );
    }

    /**
     * Converts the paging query and maps the response to a page of UserReactions.
     */
    public final PendingResult<PagingResult<UserReactions>> getReactionsPage(PagingQuery<ReactionsQuery> reactionsQuery) {
        final InternalReactionsQuery request = CommunitiesConverter.toReactionsQuery(reactionsQuery);
        return callHades(() -> setAppId(request), client -> client.getReactions(request), "getReactions", request.toString()).map(
                CommunitiesConverter::toUserReactionsPage
        );
    }

    /**
     * The target is an activity-typed EntityId from buildActivityTarget, and the reaction string
     * is sent as given.
     */
    public final VoidResult deleteReaction(String activityId, String reaction) {
        final DeleteReactionRequest request = new DeleteReactionRequest();
        request.reaction = reaction;
        request.target = buildActivityTarget(activityId);
        return callHadesVoid(() -> setAppId(request), client -> deleteReactionCall(request, client), "deleteReaction", request.toString());
    }

    public static void deleteReactionCall(DeleteReactionRequest request, HadesClient client) throws HadesException {
        client.deleteReaction(request);
    }

    /**
     * Builds the same activity-typed target as deleteReaction but sends it to createReaction;
     * nothing is returned beyond success or failure.
     */
    public final VoidResult createReaction(String activityId, String reaction) {
        final CreateReactionRequest request = new CreateReactionRequest();
        request.target = buildActivityTarget(activityId);
        request.reaction = reaction;
        return callHadesVoid(() -> setAppId(request), client -> createReactionCall(request, client), "createReaction", request.toString());
    }

    public static void createReactionCall(CreateReactionRequest request, HadesClient client) throws HadesException {
        client.createReaction(request);
    }

    /**
     * Maps the public reason to the wire enum with a single comparison. INAPPROPRIATE_CONTENT
     * stays as it is, and any other value, null included, becomes SPAM. The target is always typed
     * as an activity through buildActivityTarget, whatever the id refers to. The call is logged
     * under the name reportEntityV2.
     */
    public final VoidResult reportEntity(String entityId, ReportingReason reason, String comment) {
        final ReportEntityRequest request = new ReportEntityRequest();
        request.comment = comment;
        request.reason = (reason == ReportingReason.INAPPROPRIATE_CONTENT) ? ReportReason.INAPPROPRIATE_CONTENT
                : ReportReason.SPAM;
        request.target = buildActivityTarget(entityId);
        return callHadesVoid(() -> setAppId(request), client -> reportEntityCall(request, client), "reportEntityV2", request.toString());
    }

    public static void reportEntityCall(ReportEntityRequest request, HadesClient client) throws HadesException {
        client.reportEntityV2(request);
    }

    /**
     * Stamps the app id with prepareAppId and converts the response with toGroupMembersPage.
     */
    public final PendingResult<PagingResult<GroupMember>> getMembersPage(PagingQuery<MembersQuery> membersQuery) {
        final InternalMembersQuery request = CommunitiesConverter.toMembersPagingRequest(membersQuery);
        return callHades(() -> prepareAppId(request), client -> client.getMembers(request), "getMembers", request.toString()).map(
                CommunitiesConverter::toGroupMembersPage
        );
    }

    /**
     * Count-only variant of getMembersPage: a limit of 1 overwrites the paging, and totalCount is
     * returned.
     */
    public final PendingResult<Integer> countMembers(MembersQuery membersQuery) {
        final InternalMembersQuery request = CommunitiesConverter.toMembersQuery(membersQuery);
        request.paging = new Pagination();
        request.paging.limit = 1;
        return callHades(() -> setAppId(request), client -> client.getMembers(request), "getMembers", request.toString()).map(
                response -> response.totalCount
        );
    }

    /**
     * Returns the members the server sent back, converted by toGroupMembers.
     */
    public final PendingResult<List<GroupMember>> updateMembers(UpdateGroupMembersQuery query) {
        final InternalUpdateMembersQuery request = CommunitiesConverter.toUpdateMembersQuery(query);
        return callHades(() -> setAppId(request), client -> client.updateMembers(request), "updateMembers", request.toString()).map(
                CommunitiesConverter::toGroupMembers
        );
    }

    /**
     * Void call: the converter builds the removal query, and only success or failure is reported.
     */
    public final VoidResult removeMembers(RemoveGroupMembersQuery query) {
        final InternalRemoveMembersQuery request = CommunitiesConverter.toRemoveMembersQuery(query);
        return callHadesVoid(() -> setAppId(request), client -> removeMembersCall(request, client), "removeMembers", request.toString());
    }

    public static void removeMembersCall(InternalRemoveMembersQuery request, HadesClient client) throws HadesException {
        client.removeMembers(request);
    }

    /**
     * Unlike areFriends, the ids are not put into a set, so duplicates and order pass through.
     * toMembershipMap builds the result from the response alone.
     */
    public final PendingResult<Map<String, Membership>> areMembers(String groupId, UserIdList userIdList) {
        final AreMembersRequest request = new AreMembersRequest();
        request.groupId = groupId;
        request.userIds = CommunitiesRequestMapper.getFullUserIds(userIdList);
        return callHades(() -> setAppId(request), client -> client.areMembers(request), "areMembers", request.toString()).map(
                CommunitiesConverter::toMembershipMap
        );
    }

    /**
     * Converts the update into a PrivateUser2 sent with the app id as an argument. The returned
     * PrivateUser2 is mapped back to a PrivateUser.
     */
    public final PendingResult<PrivateUser> updateUser(FriendListRequest userUpdate) {
        final PrivateUser2 request = UserMapper.toPrivateUserEntity(userUpdate);
        return callHades(noOp, client -> updateUserCall(request, client), "updateUser", "userUpdate: " + request).map(UserMapper::toPrivateUser);
    }

    private PrivateUser2 updateUserCall(PrivateUser2 request, HadesClient client) throws HadesException {
        return client.updateUser(appIdStore.getAppId(), request);
    }

    /**
     * Sends the AppConfig converted to an AppConfigEntity; only success or failure is returned.
     */
    public final VoidResult updateSession(AppConfig properties) {
        final AppConfigEntity request = UserMapper.toAppConfigEntity(properties);
        return callHadesVoid(noOp, client -> updateSessionCall(request, client), "updateSession", "properties: " + request);
    }

    private void updateSessionCall(AppConfigEntity properties, HadesClient client) throws HadesException {
        client.updateSession(appIdStore.getAppId(), properties);
    }

    /**
     * The activity ids are copied into a HashSet, so duplicates collapse before sending.
     */
    public final VoidResult deleteActivities(RemoveActivitiesQuery query) {
        final DeleteActivitiesRequest request = new DeleteActivitiesRequest();
        request.activityIds = new HashSet<>(CommunitiesRequestMapper.getRemoveActivitiesIds(query));

        return callHadesVoid(() -> setAppId(request), client -> deleteActivitiesCall(request, client), "deleteActivities", request.toString());
    }

    public static void deleteActivitiesCall(DeleteActivitiesRequest request, HadesClient client) throws HadesException {
        client.deleteActivities(request);
    }

    /**
     * Builds no request object: the call and the params string use the arguments directly. Only
     * the first id of the UserId is sent, through getFirstUserId.
     */
    public final VoidResult setReferrer(UserId referrerId, String event, Map<String, String> customData) {
        return callHadesVoid(noOp, client -> setReferrerCall(referrerId, event, customData, client),
                "setReferrer", "referrerId: " + referrerId + ", event: " + event + ", customData: " + customData);
    }

    private void setReferrerCall(UserId referrerId, String event, Map<String, String> customData, HadesClient client) throws HadesException {
        client.setReferrer(appIdStore.getAppId(), CommunitiesRequestMapper.getFirstUserId(referrerId), event, customData);
    }

    /**
     * The offset is parsed once from the cursor and used twice. It is sent to the server with the
     * limit, and the same offset and limit go to ReferralMapper, which builds the page from the
     * raw list. getReferrerUsers follows the same pattern.
     */
    public final PendingResult<PagingResult<ReferralUser>> getReferredUsersV2(PagingQuery<ReferralUsersQuery> query) {
        final int offset = PagingHelper.parseOffset(query.getNext());
        return callHades(noOp, client -> fetchReferredUsers(query, offset, client), "getReferredUsersV2",
                "event=" + query.getQuery().getEvent() + ", offset=" + offset + ", limit=" + query.getLimit())
                .map(list -> ReferralMapper.toReferralUsersPage(list, offset, query.getLimit()));
    }

    private List fetchReferredUsers(
            PagingQuery<ReferralUsersQuery> query,
            int offset,
            HadesClient client
    ) throws HadesException {
        return client.getReferredUsersV2(appIdStore.getAppId(), query.getQuery().getEvent(), offset, query.getLimit());
    }

    /**
     * Follows the same pattern as getReferredUsersV2, but calls getReferrerUsers on the client.
     */
    public final PendingResult<PagingResult<ReferralUser>> getReferrerUsers(PagingQuery<ReferralUsersQuery> query) {
        final int offset = PagingHelper.parseOffset(query.getNext());
        return callHades(noOp, client -> getReferrerUsersCall(query, offset, client), "getReferrerUsers",
                "event=" + query.getQuery().getEvent() + ", offset=" + offset + ", limit=" + query.getLimit())
                .map(list -> ReferralMapper.toReferralUsersPage(list, offset, query.getLimit()));
    }

    private List getReferrerUsersCall(PagingQuery<ReferralUsersQuery> query, int offset, HadesClient client) throws HadesException {
        return client.getReferrerUsers(appIdStore.getAppId(), query.getQuery().getEvent(), offset, query.getLimit());
    }

    /**
     * Its call name is in authMethods, so it runs before initialization, and both its params and
     * its result are passed through LogSanitizer when logged.
     */
    public final PendingResult<UserSession> authenticateSdk(ApiRequest request) {
        final ApiRequestEntity request1 = UserMapper.toApiRequestEntity(request);
        return callHades(noOp, client -> client.authenticateSdk(request1), "authenticateSdk", "request: " + request1).map(
                UserMapper::toUserSession
        );
    }

    /**
     * Bundles the auth request and the app-open data into one AuthAllInOneRequest, so a single
     * call yields the session, referral data and invite channels. The app-open part is built field
     * by field, as in processAppOpen.
     */
    public final PendingResult<SessionResult> authenticateSdkAllInOne(SessionRequest request) {
        final AuthAllInOneRequest realRequest = new AuthAllInOneRequest();
        realRequest.authRequest = UserMapper.toApiRequestEntity(request.apiRequest);
        final AppOpenRequest invitesRequest = new AppOpenRequest();
        invitesRequest.launchLink = ReferralMapper.toHadesLaunchLink(request.referralData.launchLink);
        invitesRequest.firstLaunch = request.referralData.firstLaunch;
        invitesRequest.urlCustomParams = ReferralMapper.toHadesCustomParams(request.referralData.urlCustomParams);
        invitesRequest.installedApps = request.referralData.installedApps;
        realRequest.appOpenRequest = invitesRequest;
        return callHades(noOp, client -> client.authenticateSdkAllInOne(realRequest), "authenticateSdkAllInOne", "request: " + realRequest)
                .map(response -> {
                    logger.debug("[HADES] Call `%s` response:", "authenticateSdkAllInOne");
                    logger.debug("[HADES] UserSessionEntity: `%s`", LogSanitizer.sanitize(response.authResponse));
                    logger.debug("[HADES] ReferralData: `%s`", response.referralData);
                    logger.debug("[HADES] InviteChannels: `%s`", response.inviteChannels);
                    final SessionResult result = new SessionResult();
                    result.userSession = UserMapper.toUserSession(response.authResponse);
                    result.inviteChannels = ReferralMapper.toInviteChannels(response.inviteChannels);
                    result.referralData = ReferralMapper.toReferralData(response.referralData);
                    return result;
                });
    }

    /**
     * Builds the same AppOpenRequest as the combined auth call, but from separate arguments. The
     * app id is passed as an argument rather than set on the request.
     */
    public final PendingResult<ReferralData> processAppOpen(
            LaunchLink launchLink,
            boolean firstLaunch,
            Map<InviteChannelType, Map<String, String>> urlCustomParams,
            Map<String, String> installedApps
    ) {
        final AppOpenRequest request = new AppOpenRequest();
        request.launchLink = ReferralMapper.toHadesLaunchLink(launchLink);
        request.firstLaunch = firstLaunch;
        request.urlCustomParams = ReferralMapper.toHadesCustomParams(urlCustomParams);
        request.installedApps = installedApps;
        return callHades(noOp, client -> processAppOpenCall(request, client), "processAppOpen", "request: " + request)
                .map(ReferralMapper::toReferralData);
    }

    private AppOpenResponse processAppOpenCall(AppOpenRequest request, HadesClient client) throws HadesException {
        return client.processAppOpen(appIdStore.getAppId(), request);
    }

    /**
     * A null linkParams map is sent as null. Otherwise LinkParams.getStringValues converts the
     * values before sending.
     */
    public final PendingResult<InviteUrl> createInviteUrl(String linkId, Map<String, Object> linkParams) {
        final CreateInviteUrlRequest request = new CreateInviteUrlRequest();
        request.linkId = linkId;
        request.linkParams = linkParams == null ? null : LinkParams.getStringValues(linkParams);
        return callHades(noOp, client -> createInviteUrlCall(request, client), "createInviteUrl", request.toString())
                .map(ReferralMapper::toInviteUrl);
    }

    private CreateInviteUrlResponse createInviteUrlCall(CreateInviteUrlRequest request, HadesClient client) throws HadesException {
        return client.createInviteUrl(appIdStore.getAppId(), request);
    }

    /**
     * The platform is fixed to ANDROID. isDevelopment is a boxed Boolean and is assigned as given,
     * null included.
     */
    public final VoidResult registerPushTarget(String deviceId, String token, Boolean isDevelopment) {
        final PushTargetRequest request = new PushTargetRequest();
        request.deviceId = deviceId;
        request.token = token;
        request.platform = Platform.ANDROID;
        request.isDevelopment = isDevelopment;
        return callHadesVoid(noOp, client -> registerPushTargetCall(request, client), "registerPushTarget", request.toString());
    }

    private void registerPushTargetCall(PushTargetRequest request, HadesClient client) throws HadesException {
        client.registerPushTarget(appIdStore.getAppId(), request);
    }

    /**
     * Sends the ids and the status string unchanged, with the app id as an argument.
     */
    public final VoidResult setNotificationsStatus(List<String> notificationsIds, String statusType) {
        NotificationsSetStatusParams request = new NotificationsSetStatusParams();
        request.status = statusType;
        request.ids = notificationsIds;
        return callHadesVoid(noOp, client -> setNotificationsStatusCall(request, client), "setNotificationsStatus", request.toString());
    }

    /**
     * Sends only the flag and the app id; the result is success or failure.
     */
    public final VoidResult setPushNotificationsEnabled(boolean enabled) {
        return callHadesVoid(noOp, client -> setPushNotificationsEnabledCall(enabled, client), "setPushNotificationsEnabled", "isEnabled: " + enabled);
    }

    private Boolean isPushNotificationsEnabledCall(HadesClient client) throws HadesException {
        return client.isPushNotificationsEnabled(appIdStore.getAppId());
    }

    private void setPushNotificationsEnabledCall(boolean enabled, HadesClient client) throws HadesException {
        client.setPushNotificationsEnabled(appIdStore.getAppId(), enabled);
    }

    private void setNotificationsStatusCall(NotificationsSetStatusParams request, HadesClient client) throws HadesException {
        client.setNotificationsStatus(appIdStore.getAppId(), request);
    }

    /**
     * Passes an empty params string, since the call takes nothing besides the app id read inside
     * isPushNotificationsEnabledCall.
     */
    public final PendingResult<Boolean> isPushNotificationsEnabled() {
        return callHades(noOp, this::isPushNotificationsEnabledCall, "isPushNotificationsEnabled", "");
    }

    /**
     * NotificationMapper combines the model and the target into one request; the app id is stamped
     * by the pre-step.
     */
    public final VoidResult sendNotification(SendNotificationTarget sendTarget, NotificationModel notificationModel) {
        final NotificationRequest request = NotificationMapper.toRequest(notificationModel, sendTarget);
        return callHadesVoid(() -> setAppId(request), client -> sendNotificationCall(request, client), "sendNotification", "notification: " + request);
    }

    public static void sendNotificationCall(NotificationRequest request, HadesClient client) throws HadesException {
        client.sendNotification(request);
    }

    /**
     * Only the code is logged. The promo code in the response is converted by PromoCodeMapper.
     */
    public final PendingResult<PromoCode> claimPromoCodeV2(String code) {
        final ClaimPromoCodeRequest request = new ClaimPromoCodeRequest();
        request.code = code;
        return callHades(() -> setAppId(request), client -> client.claimPromoCodeV2(request), "claimPromoCodeV2", "promoCode: " + code).map(
                response -> PromoCodeMapper.toPromoCode(response.promoCode)
        );
    }

    /**
     * Logs and maps the same way as claimPromoCodeV2, but calls getPromoCodeV2 on the client.
     */
    public final PendingResult<PromoCode> getPromoCodeV2(String code) {
        final GetPromoCodeRequest request = new GetPromoCodeRequest();
        request.code = code;
        return callHades(() -> setAppId(request), client -> client.getPromoCodeV2(request), "getPromoCodeV2", "promoCode: " + code).map(
                response -> PromoCodeMapper.toPromoCode(response.promoCode)
        );
    }

    /**
     * PromoCodeMapper converts the content to a request entity and also converts the created code
     * from the response.
     */
    public final PendingResult<PromoCode> createPromoCode(PromoCodeContent promoCodeContent) {
        final PromoCodeRequest request = PromoCodeMapper.toEntity(promoCodeContent);
        return callHades(() -> setAppId(request), client -> client.createPromoCode(request), "createPromoCode", "promoCode: " + request).map(
                response -> PromoCodeMapper.toPromoCode(response.promoCode)
        );
    }

    /**
     * mapList converts each event in order; a null event list stays null and is sent on as null.
     * The superProperties go alongside as an AppConfigEntity.
     */
    public final VoidResult trackAnalyticsEvents(AppConfig properties, List<AnalyticsEvent> analyticsEvents) {
        final AppConfigEntity request = UserMapper.toAppConfigEntity(properties);
        final List<AnalyticsEventEntity> internalEvents = mapList(
                AnalyticsEventMapper::toEntity,
                analyticsEvents
        );
        return callHadesVoid(noOp, client -> trackEventsCall(request, internalEvents, client), "trackAnalyticsEvents",
                "superProperties: " + request + ", events: " + internalEvents);
    }

    private void trackEventsCall(AppConfigEntity properties, List<AnalyticsEventEntity> analyticsEvents, HadesClient client) throws HadesException {
        client.trackAnalyticsEvents(appIdStore.getAppId(), properties, analyticsEvents);
    }

    /**
     * The empty lambda used as the pre-step behaves like noOp. Each payload field goes to the
     * client as a separate argument together with the app id.
     */
    public final PendingResult<ValidationResponse> validateIAP(ValidationPayload payload) {
        return callHades(() -> {
                }, client -> validateIAPCall(payload, client), "validateIAP",
                "checkpoint: " + payload.source +
                        ", isSubscription: " + payload.verified +
                        ", validateOnline: " + payload.testMode
        ).map(
                PurchaseMapper::mapValidation
        );
    }

    private PurchaseValidationEntity validateIAPCall(ValidationPayload payload, HadesClient client) throws HadesException {
        return client.validateIAP(
                appIdStore.getAppId(),
                payload.data,
                payload.signature,
                payload.source,
                payload.verified,
                payload.testMode
        );
    }

    /**
     * Starts the shared path with reauthIfNeeded set to true, so a single reauthentication and
     * retry are allowed.
     */
    private <T> PendingResult<T> callHades(Runnable onInterrupted, HadesCall<T> call,
                                           String callName, String callParams) {
        return callHadesInternal(onInterrupted, call, callName, callParams, true);
    }

    /**
     * Runs the call through the same path and collapses PendingResult<Void> into VoidResult.
     * Success drops the null payload, and failure keeps the GetSocialError. The result is read
     * right away because callHadesInternal runs synchronously.
     */
    private VoidResult callHadesVoid(Runnable onInterrupted, VoidCallable call, String callName, String callParams) {
        final PendingResult<Void> result = callHadesInternal(onInterrupted, call, callName, callParams, true);
        return result.isSuccess() ? VoidResult.success() : VoidResult.failure(result.getError());
    }

    /**
     * Runs one attempt synchronously on the calling thread. The order is connectivity, then
     * initialization (skipped for authMethods), then client creation, then the pre-step and the
     * call inside one try, so pre-step failures are mapped too. reauthIfNeeded is true only on the
     * first attempt, which limits retries to one.
     */
    private <T> PendingResult<T> callHadesInternal(Runnable onInterrupted, HadesCall<T> call, String callName,
                                                   String callParams, boolean reauthIfNeeded) {
        // The connectivity failure takes precedence over the initialization check, and it returns
        // a fixed error code with the call name in the message.
        if (!networkChecker.isConnected()) {
            return PendingResult.failure(new GetSocialError(702,
                    "Can not call " + callName + " without Internet"));
        }
        if (!authMethods.contains(callName) && !sdkInitializer.isInitialized()) {
            return PendingResult.failure(new GetSocialError(ErrorCode.SDK_NOT_INITIALIZED,
                    "Can not call " + callName + " before SDK is initialized"));
        }
        final long connectStart = System.currentTimeMillis();
        // Captured early because it later decides whether to log the response or report latency
        // instead.
        final boolean authenticateSdkAllInOne = "authenticateSdkAllInOne".equals(callName);
        final HadesClient client;
        try {
            // An IOException here means no client could be created. It is mapped and returned
            // without running the pre-step or the call, and no retry is attempted.
            client = hades.createClient(callName);
        } catch (IOException e) {
            logger.debug("[HADES] Connect to Hades(%d ms) failed, exception: [ %s ]",
                    System.currentTimeMillis() - connectStart, e);
            return PendingResult.failure(ExceptionMapper.map(e));
        }
        // connectTime covers only client creation. For the combined auth call it is reported later
        // alongside the call time.
        final long connectTime = System.currentTimeMillis() - connectStart;
        logger.debug("[HADES] Connect to Hades(%d ms) succeeded", connectTime);

        // Params are sanitized for the auth calls and addIdentity; all others are logged exactly
        // as the caller built them.
        final String logParams = authMethods.contains(callName) || "addIdentity".equals(callName) ?
                LogSanitizer.sanitize(callParams) : callParams;

        logger.debug("[HADES] Call `%s` with params: [ %s ]", callName, logParams);
        // startTime is taken before the pre-step, so elapsed times include it.
        final long startTime = System.currentTimeMillis();

        T result;
        try {
            // Runs on every attempt, including the retry, so the app id is read from AppIdStore
            // again at that point.
            onInterrupted.run();
            result = call.call(client);
        } catch (HadesException e) {
            // The mapped error, not the raw exception, decides whether reauthentication is tried.
            final GetSocialError exception = HadesErrorMapper.toGetSocialError(e);
            logger.warn("[HADES] Call `%s`(%d ms) failed, response: [ %s ]", callName,
                    System.currentTimeMillis() - startTime, e);
            // An expired session is renewed once, then the call is retried
            if (reauthIfNeeded && exception.getCode() == ErrorCode.SDK_NOT_INITIALIZED) {
                logger.warn("[HADES] Session expired, reauthenticate again");
                // Runs synchronously before the retry. The retry repeats the network and
                // initialization checks and creates a new client. The first client is closed by
                // the finally block only after the retried call returns.
                new SessionManager().authenticateStoredApp();
                logger.warn("[HADES] Reauthentication succeeded, retry call " + callName);
                // Passing false means a second failure with the same code returns the error
                // instead of recursing again.
                return callHadesInternal(onInterrupted, call, callName, callParams, false);
            }
            return PendingResult.failure(exception);
        } catch (Exception e) {
            logger.warn("[HADES] Call `%s`(%d ms) failed, error: [ %s ]", callName,
                    System.currentTimeMillis() - startTime, e.getMessage());
            logger.warn(e);
            return PendingResult.failure(ExceptionMapper.map(e));
        } finally {
            // Runs on the success, failure and retry paths alike. The client is closed only if it
            // implements Closeable, and a close failure is logged without changing the result.
            if (client instanceof Closeable) {
                try {
                    ((Closeable) client).close();
                } catch (IOException e) {
                    logger.warn("Can not close the client:");
                    logger.debug(e);
                }
            }
        }
        // Measured after the finally block, so it also includes the time spent closing the client.
        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (authenticateSdkAllInOne) {
            logger.debug("[HADES] Call `%s`(%d ms) succeeded", callName, elapsedTime);

            // Stays empty when the result is not an AuthAllInOneResponse or has no authResponse;
            // otherwise the session id becomes the token.
            String token = "";
            if (result instanceof AuthAllInOneResponse) {
                final UserSessionEntity authResponse = ((AuthAllInOneResponse) result).authResponse;
                if (authResponse != null) {
                    token = authResponse.sessionId;
                }
            }
            final String accessToken = token;
            // Latency is sent on a new thread, so the auth result returns without waiting for it.
            new Thread(() -> trackLatency(connectTime, elapsedTime, accessToken)).start();
        } else {
            // Results of the auth calls and any PrivateUser2 go through LogSanitizer. All
            // other results are logged as returned.
            final Object logResult = (authMethods.contains(callName) || result instanceof PrivateUser2) ?
                    LogSanitizer.sanitize(result) : result;
            logger.debug("[HADES] Call `%s`(%d ms) succeeded, response: [ %s ]",
                    callName, elapsedTime, logResult);
        }
        return PendingResult.success(result);
    }

    /**
     * Opens a separate client under the name trackLatency and sends one record with both timings.
     * All exceptions are caught and logged, so nothing propagates out of the background thread.
     */
    private void trackLatency(long connectTime, long callTime, String token) {
        final LatencyRecord body = new LatencyRecord();
        body.methodName = "authenticateSdkAllInOne";
        body.connectionTime = connectTime;
        body.callTime = callTime;
        body.token = token;
        logger.warn("[HADES] Track latency: " + body);
        try {
            hades.createClient("trackLatency").trackLatency(body);
        } catch (Exception e) {
            logger.warn("[HADES] Failed to track latency: " + e);
            logger.debug(e);
        }
    }

    /**
     * Wraps an id as an EntityId of activity type. Reactions and reports build their targets here,
     * so those targets are always activities.
     */
    public static EntityId buildActivityTarget(String activityId) {
        final EntityId entityId = new EntityId();
        entityId.id = activityId;
        entityId.type = InternalEntityType.ACTIVITY.value;
        return entityId;
    }

    /**
     * Applies the mapper to each item in order, into a list sized to the input. A null input
     * returns null, and an empty list returns an empty list. A mapper exception propagates to the
     * caller unchanged.
     */
    public static <TOldItem, TNewItem> List<TNewItem> mapList(
            PendingResult.Function<TOldItem, TNewItem> itemMapper,
            List<TOldItem> items
    ) {
        if (items == null) {
            return null;
        }
        final List<TNewItem> result = new ArrayList<>(items.size());
        for (TOldItem item : items) {
            result.add(itemMapper.map(item));
        }
        return result;
    }

    /**
     * Each prepareAppId and setAppId overload copies the current app id onto the request's appId
     * field. The two names do the same thing, and the compiler picks an overload by the request's
     * static type. This one serves getMembersPage.
     */
    private void prepareAppId(InternalMembersQuery request) {
        request.appId = appIdStore.getAppId();
    }

    private void prepareAppId(InternalGroupsQuery request) {
        request.appId = appIdStore.getAppId();
    }

    private void prepareAppId(InternalFollowersQuery request) {
        request.appId = appIdStore.getAppId();
    }

    private void prepareAppId(InternalTopicsQuery request) {
        request.appId = appIdStore.getAppId();
    }

    private void prepareAppId(NotificationsQueryEntity request) {
        request.appId = appIdStore.getAppId();
    }

    private void prepareAppId(InternalFriendsQuery request) {
        request.appId = appIdStore.getAppId();
    }

    private void prepareAppId(UsersQueryEntity request) {
        request.appId = appIdStore.getAppId();
    }

    /**
     * Used by countMembers; getMembersPage goes through the prepareAppId overload for the same
     * type.
     */
    private void setAppId(InternalMembersQuery request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(AreMembersRequest request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(InternalRemoveMembersQuery request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(InternalUpdateMembersQuery request) {
        request.appId = appIdStore.getAppId();
    }

    /**
     * Used by countGroups; getGroupsPage uses prepareAppId for the same query type.
     */
    private void setAppId(InternalGroupsQuery request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(RemoveGroupsRequest request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(GetGroupRequest request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(InternalGroupUpdateWithId request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(InternalGroupUpdate request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(GetTopicRequest request) {
        request.appId = appIdStore.getAppId();
    }

    /**
     * Used by countFollowers; getFollowersPage stamps the same type through prepareAppId.
     */
    private void setAppId(InternalFollowersQuery request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(InternalFollowUserRequest request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(InternalFollowQuery request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(InternalFollowRequest request) {
        request.appId = appIdStore.getAppId();
    }

    /**
     * Used by getTopicsPage; countTopics stamps the same type through prepareAppId.
     */
    private void setAppId(InternalTopicsQuery request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(InternalTagsQuery request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(DeleteActivitiesRequest request) {
        request.appId = appIdStore.getAppId();
    }

    /**
     * Serves reportEntity, whose id, reason and comment are already set when this runs as the
     * pre-step.
     */
    private void setAppId(ReportEntityRequest request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(InternalReactionsQuery request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(DeleteReactionRequest request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(CreateReactionRequest request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(GetActivityRequest request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(InternalAnnouncementsQuery request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(InternalActivitiesQuery request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(InternalCommentRequest request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(InternalPostActivityRequest request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(ClaimPromoCodeRequest request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(GetPromoCodeRequest request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(PromoCodeRequest request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(NotificationRequest request) {
        request.appId = appIdStore.getAppId();
    }

    /**
     * Used by countNotifications; getNotificationsPage goes through prepareAppId for this type.
     */
    private void setAppId(NotificationsQueryEntity request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(SuggestedFriendsRequest request) {
        request.appId = appIdStore.getAppId();
    }

    /**
     * Used by getFriendsPage; countFriends stamps the same query type through prepareAppId.
     */
    private void setAppId(InternalFriendsQuery request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(AreFriendsRequest request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(RemoveFriendsRequest request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(AddFriendsRequest request) {
        request.appId = appIdStore.getAppId();
    }

    private void setAppId(UsersByIdRequest request) {
        request.appId = appIdStore.getAppId();
    }

    /**
     * Used by countUsers; getUsersPage goes through the prepareAppId overload for this type.
     */
    private void setAppId(UsersQueryEntity request) {
        request.appId = appIdStore.getAppId();
    }
}
