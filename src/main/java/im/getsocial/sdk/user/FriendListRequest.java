/*
 * Carries a user's display name, avatar and four property maps as JSON-keyed fields. The avatar
 * can arrive as Base64 text, which is decoded into an image only when first asked for.
 */
package im.getsocial.sdk.user;

import android.util.Base64;

import im.getsocial.sdk.internal.media.model.AvatarImage;
import im.getsocial.sdk.json.serializer.Key;

import java.util.HashMap;
import java.util.Map;

public class FriendListRequest {

    @Key("displayName")
    public String displayName;

    @Key("avatarUrl")
    public String avatarUrl;

    // Base64-encoded avatar bytes
    @Key("avatar")
    public String avatarData;

    public AvatarImage avatar;

    /**
     * All four maps start empty rather than null, so callers can put entries straight away.
     */
    @Key("publicProperties")
    public Map<String, String> publicProperties = new HashMap<>();

    @Key("privateProperties")
    public Map<String, String> privateProperties = new HashMap<>();

    @Key("internalPublicProperties")
    public Map<String, String> internalPublicProperties = new HashMap<>();

    @Key("internalPrivateProperties")
    public Map<String, String> internalPrivateProperties = new HashMap<>();

    public final AvatarImage getAvatar() {

        // Decodes once: when avatar already holds a value it is returned as is. With no avatarData
        // the result stays null.
        if (avatar == null && avatarData != null) {
            avatar = AvatarImage.fromBytes(Base64.decode(avatarData, Base64.DEFAULT));
        }

        return avatar;
    }
}
