/*
 * Static conversions between the server's hades API types and SDK models. Launch links and custom
 * params go out; app-open responses, invite link responses and pages of referral users come back.
 * Most null inputs map to null or empty results, but toInviteUrl reads the response directly, so a
 * null one throws.
 */
package im.getsocial.sdk.invites.internal.mapper;

import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.internal.api.hades.AppOpenResponse;
import im.getsocial.sdk.internal.api.hades.CreateInviteUrlResponse;
import im.getsocial.sdk.internal.api.hades.ReferralUserEntity;
import im.getsocial.sdk.internal.core.LaunchLink;
import im.getsocial.sdk.internal.paging.PagingHelper;
import im.getsocial.sdk.internal.util.CollectionHelper;
import im.getsocial.sdk.invites.ReferralData;
import im.getsocial.sdk.invites.ReferralUser;
import im.getsocial.sdk.invites.internal.channel.InviteChannelType;
import im.getsocial.sdk.invites.internal.link.InviteUrl;
import im.getsocial.sdk.usermapping.UserMapper;
import im.getsocial.sdk.communities.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps invite and referral data to and from the wire.
 */
public final class ReferralMapper {

    private ReferralMapper() {
    }

    public static String toHadesLaunchLink(LaunchLink launchLink) {
        return launchLink == null ? null : launchLink.url;
    }

    public static Map<String, Map<String, String>> toHadesCustomParams(Map<InviteChannelType, Map<String, String>> params) {
        if (params == null) {
            return null;
        }
        Map<String, Map<String, String>> result = new HashMap<>();
        for (Map.Entry<InviteChannelType, Map<String, String>> entry : params.entrySet()) {
            // Keys become plain channel ids, so two keys with the same channelId collapse into one
            // entry and the one iterated last wins.
            result.put(entry.getKey().channelId, entry.getValue());
        }
        return result;
    }

    public static List<String> toInviteChannels(List<String> channels) {
        // Always a new list, so the caller's list is not shared with the request.
        return channels == null ? new ArrayList<String>() : new ArrayList<>(channels);
    }

    /** Null when the server matched no referral. */
    public static ReferralData toReferralData(AppOpenResponse response) {
        if (response == null) {
            return null;
        }
        return new ReferralData(response.userId, response.referredByUserId, response.inviteIdentifier,
                PagingHelper.toBoolean(response.newUser), PagingHelper.toBoolean(response.reinstall),
                PagingHelper.toBoolean(response.invited), PagingHelper.toBoolean(response.alreadyReceivedInvite),
                CollectionHelper.nullToEmpty(response.referredByUserIdentities), CollectionHelper.nullToEmpty(response.linkParams));
    }

    public static InviteUrl toInviteUrl(CreateInviteUrlResponse response) {
        InviteUrl url = new InviteUrl();
        url.url = response.url;
        return url;
    }

    /** The users of one page; the next page starts after them, unless the page was not full. */
    public static PagingResult<ReferralUser> toReferralUsersPage(List<ReferralUserEntity> entries, int offset, int limit) {
        List<ReferralUser> users = new ArrayList<>();
        for (ReferralUserEntity entry : CollectionHelper.nullToEmpty(entries)) {
            User user = UserMapper.toUser(entry.user);
            // Each entity's user is mapped through UserMapper first, then its fields are copied
            // into a ReferralUser together with the event, its date and its data.
            users.add(new ReferralUser(user.getId(), user.getDisplayName(), user.getAvatarUrl(), user.getIdentities(),
                    user.getPublicProperties(), PagingHelper.toLong(entry.eventDate), entry.event,
                    CollectionHelper.nullToEmpty(entry.eventData)));
        }
        // The cursor is the offset plus the users read, e.g. offset 20 and limit 10 give "30" for
        // 10 users, while 7 users give the empty cursor of a short page.
        return new PagingResult<>(users, users.size() < limit ? "" : String.valueOf(offset + users.size()));
    }
}
