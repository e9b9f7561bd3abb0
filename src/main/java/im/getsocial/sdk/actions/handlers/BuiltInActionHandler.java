/*
 * Carries out the built-in action types by matching the type string. open_url opens a link through
 * the injected UrlOpener, add_friend and claim_promo_code start FriendsAdder and
 * ClaimPromoCodeAction, and add_group_member builds an UpdateGroupMembersQuery for
 * GroupMembersController. Each branch reads its parameters from the action data with the
 * ActionDataKeys constants, and it logs a warning and returns when a required one is missing. The
 * remote calls report through callbacks that only log, so handleAction gives no result back, and
 * an unknown type does nothing.
 */
package im.getsocial.sdk.actions.handlers;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.actions.ActionDataKeys;
import im.getsocial.sdk.actions.ActionListener;
import im.getsocial.sdk.communities.CommunitiesRequestMapper;
import im.getsocial.sdk.communities.GroupMember;
import im.getsocial.sdk.communities.MemberStatus;
import im.getsocial.sdk.communities.Role;
import im.getsocial.sdk.communities.UpdateGroupMembersQuery;
import im.getsocial.sdk.communities.UserId;
import im.getsocial.sdk.communities.UserIdList;
import im.getsocial.sdk.communities.impl.tasks.FriendsAdder;
import im.getsocial.sdk.communities.impl.tasks.GroupMembersController;
import im.getsocial.sdk.internal.core.UrlOpener;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.c.b.UnresolvableUrlException;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.promocodes.PromoCode;
import im.getsocial.sdk.promocodes.actions.ClaimPromoCodeAction;

import java.util.List;

public final class BuiltInActionHandler implements ActionListener {

    /**
     * Filled by EventBus.inject in the constructor and used only by the open_url branch.
     */
    @Inject
    public UrlOpener urlOpener;

    /**
     * Logs under the ActionListener class, not this class.
     */
    public static final Logger logger = LoggerFactory.getLogger(ActionListener.class);

    public BuiltInActionHandler() {
        EventBus.inject(this);
    }

    @Override
    public void handleAction(final Action action) {

        // Plain string comparison of the type; a null type matches no branch, so the action is
        // ignored.
        if ("open_url".equals(action.getType())) {
            String url = action.getData().get(ActionDataKeys.OpenUrl.URL);
            if (url == null) {
                logger.warn("open_url action should contain $url");
                return;
            }
            // A URL that cannot be resolved is logged, not thrown, so the caller of handleAction
            // does not learn that opening failed.
            try {
                urlOpener.open(url);
            } catch (UnresolvableUrlException e) {
                logger.warn("Failed to open URL");
                logger.info(e);
            }
        } else if ("add_friend".equals(action.getType())) {
            String userIdToAdd = action.getData().get(ActionDataKeys.AddFriend.USER_ID);
            if (userIdToAdd == null) {
                logger.warn("add_friend action should contain $user_id");
                return;
            }
            // Wraps the single id in a UserIdList; the Integer passed to onSuccess is only logged.
            new FriendsAdder().execute(UserIdList.create(userIdToAdd), new Callback<Integer>() {
                @Override
                public void onSuccess(Integer result) {
                    logger.info("Friend added: " + result.toString());
                }
            }, new FailureCallback() {
                @Override
                public void onFailure(GetSocialError error) {
                    logger.info("Failed to add friend: " + error.getMessage());
                }
            });
        } else if ("claim_promo_code".equals(action.getType())) {
            String code = action.getData().get(ActionDataKeys.ClaimPromoCode.PROMO_CODE);
            if (code == null) {
                logger.warn("claim_promo_code action should contain $promo_code");
                return;
            }
            // Passes the raw code string; the claimed PromoCode is only written to the log.
            new ClaimPromoCodeAction().execute(code, new Callback<PromoCode>() {
                @Override
                public void onSuccess(PromoCode result) {
                    logger.info("PromoCode claimed: " + result.toString());
                }
            }, new FailureCallback() {
                @Override
                public void onFailure(GetSocialError error) {
                    logger.info("Failed to claim promo code: " + error.getMessage());
                }
            });
        } else if ("add_group_member".equals(action.getType())) {
            String groupId = action.getData().get(ActionDataKeys.AddGroupMember.GROUP_ID);
            if (groupId == null) {
                logger.warn("add_group_member action should contain $group_id");
                return;
            }
            // There are two member paths. With $user_id, that user is set to MEMBER status.
            // Otherwise, with $invitation_token, the current user joins with the role and status
            // given in the data. When both keys are present, $user_id wins and the token is
            // ignored.
            String userId = action.getData().get(ActionDataKeys.AddGroupMember.USER_ID);
            String inviteToken = action.getData().get(ActionDataKeys.AddGroupMember.INVITATION_TOKEN);
            if (userId != null) {
                // Only the member status is set on this path, with no role.
                UpdateGroupMembersQuery updateQuery = UpdateGroupMembersQuery.create(groupId, UserIdList.create(userId)).withMemberStatus(MemberStatus.MEMBER);
                new GroupMembersController().execute(updateQuery, new Callback<List<GroupMember>>() {
                    @Override
                    public void onSuccess(List<GroupMember> members) {
                        logger.info("GroupMember approved: " + members.toString());
                    }
                }, new FailureCallback() {
                    @Override
                    public void onFailure(GetSocialError error) {
                        logger.error("Failed to update group member, error: " + error.getMessage());
                    }
                });
            } else if (inviteToken != null) {
                String role = action.getData().get(ActionDataKeys.AddGroupMember.ROLE);
                String memberStatus = action.getData().get(ActionDataKeys.AddGroupMember.STATUS);
                if (role == null || memberStatus == null) {
                    logger.warn("add_group_member action should contain $role and $status parameters");
                    return;
                }
                // Role and status arrive as decimal integer strings. Integer.parseInt throws
                // NumberFormatException on anything else, such as "admin", and this method does
                // not catch it.
                Role userRole = Role.from(Integer.parseInt(role));
                MemberStatus userStatus = MemberStatus.from(Integer.parseInt(memberStatus));
                // The target is the current user, turned into a UserIdList by
                // CommunitiesRequestMapper rather than UserIdList.create.
                UpdateGroupMembersQuery updateQuery = UpdateGroupMembersQuery.create(
                    groupId,
                    CommunitiesRequestMapper.toUserIdList(UserId.currentUser())
                ).withMemberStatus(userStatus).withRole(userRole);
                // The token is attached after the query is built, through the mapper rather than a
                // query method.
                CommunitiesRequestMapper.setInvitationToken(updateQuery, inviteToken);
                new GroupMembersController()
                    .execute(updateQuery, new Callback<List<GroupMember>>() {
                        @Override
                        public void onSuccess(List<GroupMember> members) {
                            logger.info("GroupMember joined: " + members.toString());
                        }
                    }, new FailureCallback() {
                        @Override
                        public void onFailure(GetSocialError error) {
                            logger.error("Failed to add group member, error: " + error.getMessage());
                        }
                    });
            } else {
                // Reached when the group id is present but neither $user_id nor $invitation_token
                // is.
                logger.warn("add_group_member action should contain $user_id or $invitation_token parameters");
            }
        }
    }
}
