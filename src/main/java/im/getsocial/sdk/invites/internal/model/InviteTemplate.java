/*
 * Holds subject and text as maps that ChannelContents wraps in LocalizableText; either may be
 * null, and ChannelContents then leaves that text null.
 */
package im.getsocial.sdk.invites.internal.model;

import java.util.Map;

/**
 * Invite content template of a channel: subject and text with placeholders.
 */
public final class InviteTemplate {
    public final Map<String, String> subject;
    public final Map<String, String> text;

    public InviteTemplate(Map<String, String> subject, Map<String, String> text) {
        this.subject = subject;
        this.text = text;
    }
}
