package im.getsocial.sdk;

import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.common.SimplePagingQuery;
import im.getsocial.sdk.communities.ActivitiesQuery;
import im.getsocial.sdk.communities.ActivityContent;
import im.getsocial.sdk.communities.AddGroupMembersQuery;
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
import im.getsocial.sdk.communities.JoinGroupQuery;
import im.getsocial.sdk.communities.MembersQuery;
import im.getsocial.sdk.communities.Membership;
import im.getsocial.sdk.communities.PostActivityTarget;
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
import im.getsocial.sdk.communities.impl.tasks.ActiveUsersQueryHandler;
import im.getsocial.sdk.communities.impl.tasks.ActivitiesQueryHandler;
import im.getsocial.sdk.communities.impl.tasks.ActivitiesRemover;
import im.getsocial.sdk.communities.impl.tasks.ActivityFetcher;
import im.getsocial.sdk.communities.impl.tasks.ActivityPostController;
import im.getsocial.sdk.communities.impl.tasks.ActivityPostToTargetController;
import im.getsocial.sdk.communities.impl.tasks.ActivityReporter;
import im.getsocial.sdk.communities.impl.tasks.AnnouncementsFetcher;
import im.getsocial.sdk.communities.impl.tasks.FollowController;
import im.getsocial.sdk.communities.impl.tasks.FollowersQueryHandler;
import im.getsocial.sdk.communities.impl.tasks.FollowingChecker;
import im.getsocial.sdk.communities.impl.tasks.FriendsAdder;
import im.getsocial.sdk.communities.impl.tasks.FriendsCounter;
import im.getsocial.sdk.communities.impl.tasks.FriendsQueryHandler;
import im.getsocial.sdk.communities.impl.tasks.FriendsRemover;
import im.getsocial.sdk.communities.impl.tasks.FriendsSetter;
import im.getsocial.sdk.communities.impl.tasks.GroupCreateController;
import im.getsocial.sdk.communities.impl.tasks.GroupFetcher;
import im.getsocial.sdk.communities.impl.tasks.GroupMembersChecker;
import im.getsocial.sdk.communities.impl.tasks.GroupMembersController;
import im.getsocial.sdk.communities.impl.tasks.MembersQueryHandler;
import im.getsocial.sdk.communities.impl.tasks.GroupMembersRemover;
import im.getsocial.sdk.communities.impl.tasks.GroupUpdateController;
import im.getsocial.sdk.communities.impl.tasks.GroupsQueryHandler;
import im.getsocial.sdk.communities.impl.tasks.GroupsRemover;
import im.getsocial.sdk.communities.impl.tasks.FriendsChecker;
import im.getsocial.sdk.communities.impl.tasks.ReactionAdder;
import im.getsocial.sdk.communities.impl.tasks.ReactionRemover;
import im.getsocial.sdk.communities.impl.tasks.SuggestedFriendsFetcher;
import im.getsocial.sdk.communities.impl.tasks.TagsFetcher;
import im.getsocial.sdk.communities.impl.tasks.TopicFetcher;
import im.getsocial.sdk.communities.impl.tasks.TopicsQueryHandler;
import im.getsocial.sdk.communities.impl.tasks.UnfollowController;
import im.getsocial.sdk.communities.impl.tasks.UsersQueryHandler;

import java.util.List;
import java.util.Map;

/**
 * A static interface to users, friends, followers, activities, groups and topics.
 */
public final class Communities {

    //region User Actions

    /**
     * Retrieves a {@link User} by id from the current application.
     *
     * @param userId   The user id of the intended user.
     * @param callback Called upon successful retrieval.
     * @param failureCallback  Called if an error occurs.
     */
    public static void getUser(UserId userId, Callback<User> callback, FailureCallback failureCallback) {
        // Reuses the batch lookup with a one-element id list. The result map is keyed by
        // toKey(userId), so this key must match the scheme the batch call uses for its entries.
        getUsers(CommunitiesRequestMapper.toUserIdList(userId), result -> {
            User user = result.get(CommunitiesRequestMapper.getFirstUserId(userId));
            // A successful batch call can still leave the id out of the map. That case is reported
            // as ILLEGAL_ARGUMENT through failureCallback, and callback is then never invoked.
            // Transport and server errors reach failureCallback straight from getUsers.
            if (user == null) {
                failureCallback.onFailure(new GetSocialError(ErrorCode.ILLEGAL_ARGUMENT, "There is not user with id " + userId));
                return;
            }

            callback.onSuccess(user);
        }, failureCallback);
    }

    /**
     * Retrieves list of {@link User} from the current application based on criteria specified in query.
     *
     * @param query    The specified query
     * @param callback Called upon successful retrieval.
     * @param failureCallback   Called if an error occurs.
     */
    public static void getUsers(PagingQuery<UsersQuery> query, Callback<PagingResult<User>> callback, FailureCallback failureCallback) {
        // Which execute overload runs depends on the argument's static type. A PagingQuery yields
        // a page of users, while the bare UsersQuery in getUsersCount yields an Integer count.
        new UsersQueryHandler().fetchPage(query, callback, failureCallback);
    }

    /**
     * Counts users matching the query without fetching them. It shares UsersQueryHandler with
     * getUsers, and only the argument type selects counting.
     */
    public static void getUsersCount(UsersQuery usersQuery, final Callback<Integer> onSuccess, FailureCallback failureCallback) {
        new UsersQueryHandler().fetchCount(usersQuery, onSuccess, failureCallback);
    }

    /**
     * Retrieves map of {@link User} by {@link UserIdList}.
     *
     * @param userIds  The user ids of the intended users.
     * @param callback Called upon successful retrieval.
     * @param failureCallback  Called if an error occurs.
     */
    public static void getUsers(UserIdList userIds, Callback<Map<String, User>> callback, FailureCallback failureCallback) {
        // Map keys are strings, not UserId objects. getUser and isFriend treat a key missing from
        // such a map as an unknown id.
        new UsersQueryHandler().fetchUsers(userIds, callback, failureCallback);
    }

    /**
     * Sets the friends list for the current user.
     *
     * @param userIds  List of User identities to set as friends.
     * @param onSuccess Called upon success.
     * @param failureCallback Called if an error occurs.
     */
    public static void setFriends(UserIdList userIds, final Callback<Integer> onSuccess, FailureCallback failureCallback) {
        // Unlike addFriends and removeFriends, this sets the list as a whole from userIds. The
        // Integer handed to onSuccess is produced by FriendsSetter.
        new FriendsSetter().setFriends(userIds, onSuccess, failureCallback);
    }

    /**
     * Checks whether the provided user is in the current user's friends list.
     *
     * @param userId   The user id of the intended user.
     * @param callback Called upon successful retrieval.
     * @param failureCallback  Called if an error occurs.
     */
    public static void isFriend(UserId userId, Callback<Boolean> callback, FailureCallback failureCallback) {
        // Single-id form of areFriends. The answer is looked up under toKey(userId), the same key
        // scheme getUser relies on.
        areFriends(CommunitiesRequestMapper.toUserIdList(userId), result -> {
            Boolean areFriends = result.get(CommunitiesRequestMapper.getFirstUserId(userId));
            // A null here means the id is missing from the result map, not that the users aren't
            // friends, because false arrives as a non-null Boolean. Checking first keeps callback
            // from ever receiving null.
            if (areFriends == null) {
                failureCallback.onFailure(new GetSocialError(ErrorCode.ILLEGAL_ARGUMENT, "No user with ID: " + userId));
                return;
            }

            callback.onSuccess(areFriends);
        }, failureCallback);
    }

    /**
     * Checks whether the provided users are in the current user's friends list.
     *
     * @param userIds  User ids of users to check.
     * @param callback Called upon successful retrieval.
     * @param failureCallback  Called if an error occurs.
     */
    public static void areFriends(UserIdList userIds, Callback<Map<String, Boolean>> callback, FailureCallback failureCallback) {
        // The per-id Boolean map is built by FriendsChecker. isFriend depends on its keys
        // following CommunitiesRequestMapper.toKey.
        new FriendsChecker().execute(userIds, callback, failureCallback);
    }

    /**
     * Adds users to the current user's list of friends.
     *
     * @param userIds  User ids to add as friends.
     * @param onSuccess Called upon success.
     * @param failureCallback Called if an error occurs.
     */
    public static void addFriends(UserIdList userIds, final Callback<Integer> onSuccess, FailureCallback failureCallback) {
        // userIds are handed to FriendsAdder as given, with no de-duplication or empty-list check
        // here. The Integer passed to onSuccess comes from that task.
        new FriendsAdder().execute(userIds, onSuccess, failureCallback);
    }

    /**
     * Removes users from the current user's list of friends.
     *
     * @param userIds  User ids to remove from friends.
     * @param onSuccess Called upon success.
     * @param failureCallback Called if an error occurs.
     */
    public static void removeFriends(UserIdList userIds, final Callback<Integer> onSuccess, FailureCallback failureCallback) {
        // As with addFriends, the list is passed on unchecked, and the Integer reported to
        // onSuccess is produced by FriendsRemover.
        new FriendsRemover().execute(userIds, onSuccess, failureCallback);
    }

    /**
     * Retrieves users that are suggested for addition to the current user's friend list.
     *
     * @param simplePagingQuery Paging parameters.
     * @param callback Called upon successful retrieval.
     * @param failureCallback  Called if an error occurs.
     */
    public static void getSuggestedFriends(SimplePagingQuery simplePagingQuery, Callback<PagingResult<SuggestedFriend>> callback, FailureCallback failureCallback) {
        new SuggestedFriendsFetcher().execute(simplePagingQuery, callback, failureCallback);
    }

    /**
     * Retrieves friends count for a user specified in {@link FriendsQuery}.
     *
     * @param friendsQuery    Query parameters
     * @param onSuccess Called upon successful friends count retrieval.
     * @param failureCallback Called if an error occurs.
     */
    public static void getFriendsCount(FriendsQuery friendsQuery, final Callback<Integer> onSuccess, FailureCallback failureCallback) {
        // Count-only counterpart of getFriends. It takes a bare FriendsQuery rather than a
        // PagingQuery, so no paging settings apply to the count.
        new FriendsCounter().execute(friendsQuery, onSuccess, failureCallback);
    }

    /**
     * Retrieves friends of a user specified in {@link FriendsQuery}
     *
     * @param query    Query parameters
     * @param callback Called upon successful friends list retrieval.
     * @param failureCallback Called if an error occurs.
     */
    public static void getFriends(PagingQuery<FriendsQuery> query, final Callback<PagingResult<User>> callback, FailureCallback failureCallback) {
        new FriendsQueryHandler().fetchPage(query, callback, failureCallback);
    }

    /**
     * Retrieves followers specified in {@link FollowersQuery}.
     *
     * @param query Query containing initialized Paging query parameters
     * @param callback Called upon successful followers list retrieval.
     * @param failureCallback Called if an error occurs.
     */
    public static void getFollowers(PagingQuery<FollowersQuery> query, final Callback<PagingResult<User>> callback, FailureCallback failureCallback) {
        // Shares FollowersQueryHandler with getFollowersCount. The PagingQuery overload yields a
        // page of users, and the bare FollowersQuery overload yields a count.
        new FollowersQueryHandler().fetchPage(query, callback, failureCallback);
    }

    /**
     * Retrieves followers count specified in {@link FollowersQuery}.
     *
     * @param query Query to get followers count for
     * @param callback  Called upon successful followers count retrieval.
     * @param failureCallback Called if an error occurs.
     */
    public static void getFollowersCount(FollowersQuery query, final Callback<Integer> callback, FailureCallback failureCallback) {
        // The bare FollowersQuery picks the counting overload of the same handler used by
        // getFollowers.
        new FollowersQueryHandler().fetchCount(query, callback, failureCallback);
    }

    /**
     * Checks following state of the given user for the given {@link FollowQuery}.
     *
     * @param userId    User id of a user to check
     * @param followQuery Query to check
     * @param callback Called upon successful retrieval.
     * @param failureCallback Called if an error occurs.
     */
    public static void isFollowing(UserId userId, FollowQuery followQuery, final Callback<Map<String, Boolean>> callback, FailureCallback failureCallback) {
        // The user to check is passed apart from followQuery. The keys of the returned Boolean map
        // are set by FollowingChecker, not here.
        new FollowingChecker().execute(userId, followQuery, callback, failureCallback);
    }

    /**
     * Follows entities specified in the query.
     *
     * @param followQuery  Query containing what to follow
     * @param onSuccess Called upon successful follow.
     * @param failureCallback Called if an error occurs.
     */
    public static void follow(FollowQuery followQuery, final Callback<Integer> onSuccess, FailureCallback failureCallback) {
        new FollowController().execute(followQuery, onSuccess, failureCallback);
    }

    /**
     * Unfollows entities specified in the query.
     *
     * @param unfollowQuery    Query containing what to unfollow
     * @param onSuccess Called upon successful unfollow.
     * @param failureCallback Called if an error occurs.
     */
    public static void unfollow(FollowQuery unfollowQuery, final Callback<Integer> onSuccess, FailureCallback failureCallback) {
        new UnfollowController().execute(unfollowQuery, onSuccess, failureCallback);
    }

    /**
     * Returns user reactions.
     *
     * @param query   Query for reactions, with paging parameters
     * @param onSuccess Called upon successful retrieval.
     * @param failureCallback Called if an error occurs.
     * */
    public static void getReactions(PagingQuery<ReactionsQuery> query, final Callback<PagingResult<UserReactions>> onSuccess, FailureCallback failureCallback) {
        // Reactions are fetched through ActiveUsersQueryHandler, which builds each UserReactions
        // entry of the page.
        new ActiveUsersQueryHandler().fetchPage(query, onSuccess, failureCallback);
    }

    //endregion

    //region Activities
    /**
     * Gets activity by given activity identifier.
     *
     * @param activityId   the GetSocial activity identifier.
     * @param onSuccess Called upon successful activity retrieval.
     * @param failureCallback Called if an error occurs.
     */
    public static void getActivity(String activityId, Callback<GetSocialActivity> onSuccess, FailureCallback failureCallback) {
        new ActivityFetcher().execute(activityId, onSuccess, failureCallback);
    }

    /**
     * Gets list of activities by given {@link ActivitiesQuery}.
     *
     * @param query    query containing initialized Activities query parameters
     * @param callback Called upon successful activities retrieval.
     * @param failureCallback Called if an error occurs.
     */
    public static void getActivities(PagingQuery<ActivitiesQuery> query, final Callback<PagingResult<GetSocialActivity>> callback, FailureCallback failureCallback) {
        new ActivitiesQueryHandler().fetchPage(query, callback, failureCallback);
    }

    /**
     * Gets list of announcements by given announcements query.
     *
     * @param announcementsQuery    query containing initialized Announcements query parameters
     * @param onSuccess Called upon successful announcements retrieval.
     * @param failureCallback Called if an error occurs.
     */
    public static void getAnnouncements(AnnouncementsQuery announcementsQuery, final Callback<List<GetSocialActivity>> onSuccess,
                                        FailureCallback failureCallback) {
        // Unlike getActivities, announcements come back as a plain List with no paging cursor, so
        // there is no next page to request.
        new AnnouncementsFetcher().execute(announcementsQuery, onSuccess, failureCallback);
    }

    /**
     * Removes activities specified in the query.
     *
     * @param query query request to the server
     * @param callback Called upon successful activity removal.
     * @param failureCallback Called if an error occurs.
     */
    public static void removeActivities(RemoveActivitiesQuery query, final CompletionCallback callback, FailureCallback failureCallback) {
        // CompletionCallback carries no result. Success only signals that ActivitiesRemover
        // finished without reporting an error.
        new ActivitiesRemover().execute(query, callback, failureCallback);
    }

    /**
     * Adds a reaction for activity
     *
     * @param reaction  reaction
     * @param activityId activity Id that should be reacted
     * @param callback Called upon successful reaction creation.
     * @param failureCallback Called if an error occurs.
     * */
    public static void addReaction(String reaction, String activityId, final CompletionCallback callback, FailureCallback failureCallback) {
        // Public order is (reaction, activityId) but ReactionAdder takes (activityId, reaction).
        // Both are Strings, so swapping them still compiles and sends the two values in each
        // other's place.
        new ReactionAdder().execute(activityId, reaction, callback, failureCallback);
    }

    /**
     * Removes reaction from an activity
     *
     * @param reaction  reaction
     * @param activityId activity Id the reaction should be removed from
     * @param callback Called upon successful reaction removal.
     * @param failureCallback Called if an error occurs.
     * */
    public static void removeReaction(String reaction, String activityId, final CompletionCallback callback, FailureCallback failureCallback) {
        // As in addReaction, ReactionRemover takes the activity id first and the reaction second,
        // the reverse of this method's parameters. The compiler cannot catch a swap because both
        // are Strings.
        new ReactionRemover().execute(activityId, reaction, callback, failureCallback);
    }

    /**
     * Posts activity to the given target
     *
     * @param content  content to post
     * @param target target to which the activity should be posted
     * @param callback Called upon successful activity posting.
     * @param failureCallback Called if an error occurs.
     * */
    public static void postActivity(ActivityContent content, PostActivityTarget target, final Callback<GetSocialActivity> callback, FailureCallback failureCallback) {
        // Posting new content uses ActivityPostToTargetController with an explicit target. Editing
        // an existing activity goes through ActivityPostController in updateActivity.
        new ActivityPostToTargetController().postActivity(content, target, callback, failureCallback);
    }

    /**
     * Reports given activity for moderation
     *
     * @param activityId activity Id that should be reported
     * @param reason  reason of the report
     * @param message user provided explanation
     * @param callback Called upon successful report.
     * @param failureCallback Called if an error occurs.
     * */
    public static void reportActivity(String activityId, ReportingReason reason, String message, final CompletionCallback callback, FailureCallback failureCallback) {
        // reason is an enum, while message is free text passed on as given. Nothing here checks
        // message for null or empty.
        new ActivityReporter().execute(activityId, reason, message, callback, failureCallback);
    }

    /**
     * Updates existing activities content
     *
     * @param activityId activity id to be updated
     * @param activityContent  content containing update parameters
     * @param callback Called upon successful activity update.
     * @param failureCallback Called if an error occurs.
     * */
    public static void updateActivity(String activityId, ActivityContent activityContent, final Callback<GetSocialActivity> callback, FailureCallback failureCallback) {
        // ActivityPostController takes the content first and the id second, the reverse of this
        // method's parameters. Here the types differ, so a swap would not compile. New posts go
        // through ActivityPostToTargetController instead.
        new ActivityPostController().postActivity(activityContent, activityId, callback, failureCallback);
    }
    //endregion

    //region Groups

    /**
     * Creates a group based on the specified {@link GroupContent} parameters.
     *
     * @param groupContent The specified group parameters for creation.
     * @param callback     Called upon successful group creation.
     * @param failureCallback Called if an error occurs.
     */
    public static void createGroup(GroupContent groupContent, Callback<Group> callback, FailureCallback failureCallback) {
        new GroupCreateController().createGroup(groupContent, callback, failureCallback);
    }

    /**
     * Retrieves list of {@link Group} from the current application, based on criteria specified in query.
     *
     * @param query    {@link GroupsQuery} containing initialized Group query parameters
     * @param callback Called upon successful retrieval.
     * @param failureCallback Called if an error occurs.
     */
    public static void getGroups(PagingQuery<GroupsQuery> query, final Callback<PagingResult<Group>> callback, FailureCallback failureCallback) {
        // Shares GroupsQueryHandler with getGroupsCount. The PagingQuery overload returns a page
        // of groups.
        new GroupsQueryHandler().fetchPage(query, callback, failureCallback);
    }

    /**
     * Retrieves group count from the current application, based on criteria specified in query.
     *
     * @param query    {@link GroupsQuery} containing initialized Group query parameters
     * @param callback Called upon successful group count retrieval.
     * @param failureCallback Called if an error occurs.
     */
    public static void getGroupsCount(GroupsQuery query, final Callback<Integer> callback, FailureCallback failureCallback) {
        // The bare GroupsQuery selects the counting overload, so no paging settings apply.
        new GroupsQueryHandler().fetchCount(query, callback, failureCallback);
    }

    /**
     * Retrieves {@link Group} by id from the current application.
     *
     * @param groupId  The id of a group to locate.
     * @param callback Called upon successful retrieval.
     * @param failureCallback Called if an error occurs.
     */
    public static void getGroup(String groupId, Callback<Group> callback, FailureCallback failureCallback) {
        new GroupFetcher().execute(groupId, callback, failureCallback);
    }

    /**
     * Retrieves list of {@link GroupMember} of the group from the current application, based on criteria specified in query.
     *
     * @param membersQuery    The specified query
     * @param callback Called upon successful retrieval.
     * @param failureCallback Called if an error occurs.
     */
    public static void getGroupMembers(PagingQuery<MembersQuery> membersQuery, Callback<PagingResult<GroupMember>> callback, FailureCallback failureCallback) {
        new MembersQueryHandler().fetchPage(membersQuery, callback, failureCallback);
    }

    /**
     * Retrieves membership information about provided users in a group.
     *
     * @param groupId    The id of a group.
     * @param userIds    The user ids of users where membership should be verified.
     * @param callback Called upon successful retrieval.
     * @param failureCallback Called if an error occurs.
     */
    public static void areGroupMembers(String groupId, UserIdList userIds, Callback<Map<String, Membership>> callback, FailureCallback failureCallback) {
        new GroupMembersChecker().execute(groupId, userIds, callback, failureCallback);
    }
    //endregion

    //region Group Actions

    /**
     * Joins the specified {@link Group} for the current {@link User}.
     *
     * @param joinGroupQuery     Query for joining a group.
     * @param callback Called upon successful join.
     * @param failureCallback Called if an error occurs.
     */
    public static void joinGroup(JoinGroupQuery joinGroupQuery, final Callback<GroupMember> callback, FailureCallback failureCallback) {
        // The join query is mapped by CommunitiesRequestMapper into a request for the shared
        // GroupMembersController. Only the first element of the returned list reaches callback, so
        // this relies on the list holding at least one member, since get(0) needs an entry.
        new GroupMembersController().execute(CommunitiesRequestMapper.getJoinGroupUpdate(joinGroupQuery), groups -> callback.onSuccess(groups.get(0)), failureCallback);
    }

    /**
     * Removes the specified {@link Group}s.
     *
     * @param removeGroupsRequest {@link RemoveGroupsQuery} object containing Group ids for removal
     * @param callback  Called upon successful removal.
     * @param failureCallback Called if an error occurs.
     */
    public static void removeGroups(RemoveGroupsQuery removeGroupsRequest, final CompletionCallback callback, FailureCallback failureCallback) {
        new GroupsRemover().execute(removeGroupsRequest, callback, failureCallback);
    }

    /**
     * Updates {@link Group} with specified parameters.
     *
     * @param groupId Id of the group to update.
     * @param groupContent New group parameters.
     * @param callback Called upon successful update.
     * @param failureCallback Called if an error occurs.
     */
    public static void updateGroup(String groupId, GroupContent groupContent, final Callback<Group> callback, FailureCallback failureCallback) {
        new GroupUpdateController().updateGroup(groupId, groupContent, callback, failureCallback);
    }

    /**
     * Updates group members.
     *
     * @param updateGroupMembersQuery   parameter to be used for the update request.
     * @param callback Called upon successful update.
     * @param failureCallback Called if an error occurs.
     */
    public static void updateGroupMembers(UpdateGroupMembersQuery updateGroupMembersQuery, final Callback<List<GroupMember>> callback, FailureCallback failureCallback) {
        // Unlike addGroupMembers and joinGroup, the query goes to GroupMembersController unmapped,
        // which selects a different execute overload on the same controller.
        new GroupMembersController().execute(updateGroupMembersQuery, callback, failureCallback);
    }

    /**
     * Adds specified users to specified group
     *
     * @param addGroupMembersQuery request to be executed on the server
     * @param callback Called upon successful update.
     * @param failureCallback Called if an error occurs.
     */
    public static void addGroupMembers(AddGroupMembersQuery addGroupMembersQuery, final Callback<List<GroupMember>> callback, FailureCallback failureCallback) {
        // Mapping through CommunitiesRequestMapper.toRequest lets adding and joining share
        // GroupMembersController. Here every resulting member is passed on, not just the first as
        // in joinGroup.
        new GroupMembersController().execute(CommunitiesRequestMapper.getAddMembersUpdate(addGroupMembersQuery), callback, failureCallback);
    }

    /**
     * Removes specified users from specified group
     *
     * @param removeGroupMemberQuery request to be executed on the server
     * @param callback Called upon successful update.
     * @param failureCallback Called if an error occurs.
     */
    public static void removeGroupMembers(RemoveGroupMembersQuery removeGroupMemberQuery, final CompletionCallback callback, FailureCallback failureCallback) {
        // Removal uses a separate GroupMembersRemover and reports completion only, with no member
        // list, unlike add, join and update.
        new GroupMembersRemover().execute(removeGroupMemberQuery, callback, failureCallback);
    }
    //endregion

    //region Topics
    /**
     * Retrieves list of {@link Topic}s by given {@link TopicsQuery}.
     *
     * @param query   query for retrieval
     * @param onSuccess Called upon successful topics fetching.
     * @param failureCallback Called if an error occurs.
     */
    public static void getTopics(PagingQuery<TopicsQuery> query, final Callback<PagingResult<Topic>> onSuccess, FailureCallback failureCallback) {
        // Shares TopicsQueryHandler with getTopicsCount. The PagingQuery overload returns a page
        // of topics.
        new TopicsQueryHandler().fetchPage(query, onSuccess, failureCallback);
    }

    /**
     * Retrieves count of {@link Topic}s by given {@link TopicsQuery}.
     *
     * @param query   query for retrieval
     * @param callback Called upon successful topic count fetching.
     * @param failureCallback Called if an error occurs.
     */
    public static void getTopicsCount(TopicsQuery query, final Callback<Integer> callback, FailureCallback failureCallback) {
        // The bare TopicsQuery selects the counting overload of the same handler.
        new TopicsQueryHandler().fetchCount(query, callback, failureCallback);
    }

    /**
     * Retrieves specific {@link Topic} by id from the server
     *
     * @param topicId   id of the topic to be fetched from the server
     * @param onSuccess Called upon successful topic fetching.
     * @param failureCallback Called if an error occurs.
     */
    public static void getTopic(String topicId, final Callback<Topic> onSuccess, FailureCallback failureCallback) {
        new TopicFetcher().fetchTopic(topicId, onSuccess, failureCallback);
    }

    /**
     * Retrieves {@link String} tags from the server for given query.
     *
     * @param tagsQuery    to be sent to server
     * @param callback Called upon successful tags retrieval.
     * @param failureCallback Called if an error occurs.
     */
    public static void getTags(TagsQuery tagsQuery, final Callback<List<String>> callback, FailureCallback failureCallback) {
        // Tags come back as a plain list of strings, without paging.
        new TagsFetcher().execute(tagsQuery, callback, failureCallback);
    }
    //endregion
}
