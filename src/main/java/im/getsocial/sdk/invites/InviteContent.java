/*
 * Mutable holder for invite content in a compact form: text, subject, a single MediaAttachment and
 * link parameters. All four fields carry @Key names for the JSON serializer. Unlike Invite, media
 * comes as one attachment object rather than separate image, GIF and video fields.
 */
package im.getsocial.sdk.invites;

import im.getsocial.sdk.json.serializer.Key;
import im.getsocial.sdk.media.MediaAttachment;

import java.util.Map;

public class InviteContent {
    @Key("text")
    public String text;

    @Key("subject")
    public String subject;

    @Key("mediaAttachment")
    public MediaAttachment mediaAttachment;

    @Key("linkParams")
    public Map<String, Object> linkParams;

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }

    public MediaAttachment getMediaAttachment() {
        return mediaAttachment;
    }

    public Map<String, Object> getLinkParams() {
        return linkParams;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setLinkParams(Map<String, Object> linkParams) {
        this.linkParams = linkParams;
    }

    public void setMediaAttachment(MediaAttachment mediaAttachment) {
        this.mediaAttachment = mediaAttachment;
    }
}
