/*
 * Builds a fresh ReferralContent from an InviteChannel's template by wrapping its subject and text
 * maps in LocalizableText. Media fields stay unset and resolved stays false.
 */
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
        // A null channel, or one without a template, gives content with every field empty; a null
        // subject or text map leaves only that text null.
        if (channel != null && channel.inviteTemplate() != null) {
            content.subjectText = channel.inviteTemplate().subject == null ? null : new LocalizableText(channel.inviteTemplate().subject);
            content.mobileText = channel.inviteTemplate().text == null ? null : new LocalizableText(channel.inviteTemplate().text);
        }
        return content;
    }
}
