/*
 * Mutable data holder for the content an invite carries: text, subject, link parameters, image,
 * GIF and video references, referral URL, user name and invite token. Every field is public and
 * also has a plain getter and setter that read or assign it without validation or copying. The
 * @Key annotations give the JSON serializer names for all fields except inviteToken.
 */
package im.getsocial.sdk.invites;

import android.graphics.Bitmap;

import im.getsocial.sdk.json.serializer.Key;

import java.util.Map;

public class Invite {
    @Key("text")
    public String text;

    @Key("subject")
    public String subject;

    /**
     * Values are typed as Object, so the map can hold mixed value types. The map is held by
     * reference, so later changes by the caller show up here.
     */
    @Key("linkParams")
    public Map<String, Object> linkParams;

    @Key("imageUrl")
    public String imageUrl;

    /**
     * The image travels as an in-memory Bitmap under the key "image", next to the separate
     * imageUrl field, so an invite can hold either form or both.
     */
    @Key("image")
    public Bitmap image;

    @Key("gifUrl")
    public String gifUrl;

    @Key("videoUrl")
    public String videoUrl;

    @Key("referralUrl")
    public String referralUrl;

    @Key("userName")
    public String userName;

    public String inviteToken;

    public String getSubject() {
        return subject;
    }

    public Map<String, Object> getLinkParams() {
        return linkParams;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getInviteToken() {
        return inviteToken;
    }

    public String getReferralUrl() {
        return referralUrl;
    }

    public String getText() {
        return text;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Stores the caller's map itself, not a copy.
     */
    public void setLinkParams(Map<String, Object> linkParams) {
        this.linkParams = linkParams;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setInviteToken(String inviteToken) {
        this.inviteToken = inviteToken;
    }

    public void setReferralUrl(String referralUrl) {
        this.referralUrl = referralUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
