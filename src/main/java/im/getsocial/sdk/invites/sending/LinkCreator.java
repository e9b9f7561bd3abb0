/*
 * execute creates the link and hands the callback only its url; createParams also gives the token,
 * paired with the url in a ReferralParam.
 */
package im.getsocial.sdk.invites.sending;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.PendingResult;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.invites.model.ReferralParam;

import java.util.Map;
import java.util.UUID;

/**
 * Creates an invite link on the server (UserStorage.createInviteUrl) under a new token.
 */
public final class LinkCreator extends BaseTask {

    public void execute(Map<String, Object> linkParams, Callback<String> onSuccess, FailureCallback onFailure) {
        execute(() -> createParams(null, linkParams).map(ReferralParam::getValue), onSuccess, onFailure);
    }

    /** The new link, as the token (key) and the link's url (value). */
    public PendingResult<ReferralParam> createParams(String channelId, Map<String, Object> linkParams) {
        // The token is the first 10 hex digits of a random UUID with its dashes removed.
        final String token = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        return getStorage().createInviteUrl(token, linkParams).map(url -> new ReferralParam(token, url.url));
    }
}
