package im.getsocial.sdk.invites;

import im.getsocial.sdk.invites.impl.model.ReferralContent;

/**
 * The invite content that a channel's template gives (its subject and text).
 */
public final class ChannelContents {

    private ChannelContents() {
    }

    public static ReferralContent forChannel(InviteChannel channel) {
        ReferralContent content = new ReferralContent();
        if (channel != null && channel.likeActionHandler() != null) {
            content.subjectText = channel.likeActionHandler().subject == null ? null : new LocalizableText(channel.likeActionHandler().subject);
            content.mobileText = channel.likeActionHandler().text == null ? null : new LocalizableText(channel.likeActionHandler().text);
        }
        return content;
    }
}
