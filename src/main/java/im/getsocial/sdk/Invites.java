/*
 * A static facade over invite channels, invite sending, smart links and referral data. Each method
 * creates a new worker from invites.sending on every call and forwards its arguments, so no state
 * is kept here. Results and errors come back only through the supplied callbacks, except for
 * registerPlugin, which returns its answer directly. Some methods reorder arguments or add a fixed
 * value before delegating, so a maintainer must match the worker's parameter order rather than
 * this class's.
 */
package im.getsocial.sdk;

import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.UserId;
import im.getsocial.sdk.invites.Invite;
import im.getsocial.sdk.invites.InviteChannel;
import im.getsocial.sdk.invites.InviteChannelPlugin;
import im.getsocial.sdk.invites.InviteContent;
import im.getsocial.sdk.invites.ReferralDataListener;
import im.getsocial.sdk.invites.ReferralUser;
import im.getsocial.sdk.invites.ReferralUsersQuery;
import im.getsocial.sdk.invites.sending.AvailableChannelsFetcher;
import im.getsocial.sdk.invites.sending.ChannelValidator;
import im.getsocial.sdk.invites.sending.InviteBuilder;
import im.getsocial.sdk.invites.sending.InviteSender;
import im.getsocial.sdk.invites.sending.LinkCreator;
import im.getsocial.sdk.invites.sending.ReferralDataRegistrar;
import im.getsocial.sdk.invites.sending.ReferrerSetter;
import im.getsocial.sdk.invites.sending.ReferrerUsersFetcher;
import im.getsocial.sdk.invites.sending.ReferredUsersFetcher;

import java.util.List;
import java.util.Map;

public final class Invites {

    /**
     * The list of channels arrives only through onSuccess; failures go to onFailure.
     */
    public static void getAvailableChannels(Callback<List<InviteChannel>> onSuccess, FailureCallback onFailure) {
        new AvailableChannelsFetcher().execute(onSuccess, onFailure);
    }

    /**
     * ChannelValidator takes the channel id first and the plugin second, the reverse of this
     * method's parameter order.
     */
    public static boolean registerPlugin(InviteChannelPlugin plugin, String channelId) {
        // The boolean from ChannelValidator.isValid is returned unchanged.
        return new ChannelValidator().isValid(channelId, plugin);
    }

    /**
     * onBeforeShow is a separate callback from onSuccess; InviteSender receives the channel id
     * before the content, the reverse of this method's order.
     */
    public static void send(InviteContent inviteContent, String channelId,
                            CompletionCallback onSuccess, CompletionCallback onBeforeShow, FailureCallback onFailure) {
        new InviteSender().send(channelId, inviteContent, onSuccess, onBeforeShow, onFailure);
    }

    /**
     * The link parameters map is passed as given, and the resulting link string is delivered to
     * onSuccess.
     */
    public static void createLink(Map<String, Object> linkParam, Callback<String> onSuccess, FailureCallback onFailure) {
        new LinkCreator().execute(linkParam, onSuccess, onFailure);
    }

    /**
     * The referrer user, source and parameter map are forwarded to ReferrerSetter together with
     * both callbacks.
     */
    public static void setReferrer(UserId userId, String source, Map<String, String> parameters, CompletionCallback onSuccess, FailureCallback onFailure) {
        new ReferrerSetter().execute(userId, source, parameters, onSuccess, onFailure);
    }

    public static void getReferrerUsers(PagingQuery<ReferralUsersQuery> query,
                                                  Callback<PagingResult<ReferralUser>> onSuccess, FailureCallback onFailure) {
        new ReferrerUsersFetcher().execute(query, onSuccess, onFailure);
    }

    public static void getReferredUsers(PagingQuery<ReferralUsersQuery> query,
                                                  Callback<PagingResult<ReferralUser>> onSuccess, FailureCallback onFailure) {
        // Referred users are fetched through ReferredUsersFetcher, while getReferrerUsers uses
        // ReferrerUsersFetcher. Both take the same query type.
        new ReferredUsersFetcher().execute(query, onSuccess, onFailure);
    }

    /**
     * The listener is handed to ReferralDataRegistrar for registration.
     */
    public static void setReferralDataListener(ReferralDataListener listener) {
        new ReferralDataRegistrar().register(listener);
    }

    /**
     * Builds an invite without sending it, passing the fixed string "manual" to InviteBuilder
     * alongside the content.
     */
    public static void create(final InviteContent inviteContent, final Callback<Invite> onSuccess, FailureCallback onFailure) {
        new InviteBuilder().build(inviteContent, "manual", onSuccess, onFailure);
    }
}
