/*
 * Mutable holder of invite texts and media whose public fields are filled step by step, e.g.
 * ChannelContents sets the texts and DeepLinkUtils.attachImage the image url; resolved starts
 * false.
 */
package im.getsocial.sdk.invites.impl.model;

import im.getsocial.sdk.invites.LocalizableText;

/**
 * The content of an invite (defaults, a channel's template or the user's own): texts and media. Resolved
 * content has its media fixed, so a merge keeps them.
 */
public final class ReferralContent {
    public LocalizableText mobileText;
    public LocalizableText subjectText;
    public String imageUrl;
    public String gifUrl;
    public String videoUrl;
    public byte[] imageBytes;
    public byte[] videoBytes;
    public boolean resolved;

    public boolean isResolved() {
        return resolved;
    }
}
