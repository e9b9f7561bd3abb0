/*
 * Checks a caller-supplied channel ID against the fixed list of known IDs and, when it passes,
 * records the given handler for that channel in the injected ReferralState. Checking and recording
 * happen in one call, so a handler is stored only under an ID that passed.
 */
package im.getsocial.sdk.invites.sending;

import app.validation.Checks;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.internal.VoidResult;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.invites.impl.ReferralChannel;
import im.getsocial.sdk.invites.impl.state.ReferralState;
import java.util.Locale;

public final class ChannelValidator extends BaseTask {
    public static final String[] CHANNEL_IDS = {"generic", "email", "facebook", "hangouts", "instagram", "kakao", "kik", "line", "facebookmessenger", "nativeshare", "snapchat", "sms", "twitter", "telegram", "viber", "vk", "whatsapp", "instagramstories", "facebookstories"};

    @Inject
    public ReferralState referralState;

    public ChannelValidator() {
        EventBus.inject(this);
    }

    /**
     * Returns false for a null ID or one missing from CHANNEL_IDS (error 204). The match ignores
     * case, so "WhatsApp" passes and its handler is stored under "whatsapp".
     */
    public boolean isValid(final String channelID, final ReferralChannel referralChannel) {
        return Checks.validateAll(Checks.notNullLater(() -> channelID, "ChannelID"), () -> {
            for (String channelID1 : CHANNEL_IDS) {
                if (channelID1.equalsIgnoreCase(channelID)) {
                    return VoidResult.success();
                }
            }
            return VoidResult.failure(new GetSocialError(204, "Channel ID " + channelID + " is not valid. Check all valid Channel IDs."));
        }).ifSuccess(() -> attributeChannel(channelID, referralChannel)).isSuccess();
    }

    private void attributeChannel(String channelID, ReferralChannel referralChannel) {
        // Locale.ROOT keeps the lower-cased key the same on every device locale, which fits the
        // case-insensitive check above.
        referralState.putChannel(channelID.toLowerCase(Locale.ROOT), referralChannel);
    }
}
