/*
 * Holds the current user's own profile: a User extended with ban info, private properties, and
 * password and email fields that the main constructor leaves unset. A user counts as banned
 * exactly when banInfo is non-null, and toString masks the password.
 */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

import java.util.Collections;
import java.util.Map;

@SuppressWarnings("UnusedDeclaration")
public class PrivateUser extends User {
    @Key("banInfo")
    public final BanInfo banInfo;
    @Key("privateProperties")
    public final Map<String, String> privateProperties;
    public String password;
    public String email;

    public PrivateUser(String id, String displayName, String avatarUrl, Map<String, String> identities,
                       Map<String, String> publicProperties,
                       Map<String, String> privateProperties, BanInfo banInfo) {
        // The follow flag is fixed to false for this type.
        super(id, displayName, avatarUrl, identities, publicProperties, false);
        this.banInfo = banInfo;
        this.privateProperties = privateProperties;
    }

    /**
     * Get user's ban info.
     * If user is not banned will be null
     *
     * @return Ban info details.
     */
    public BanInfo getBanInfo() {
        return banInfo;
    }

    /**
     * Gets private properties of user.
     *
     * @return User's private properties.
     */
    public Map<String, String> getPrivateProperties() {
        // Returns a read-only view, so callers cannot change the map through it, though later
        // changes to the field's map still show.
        return Collections.unmodifiableMap(privateProperties);
    }

    /**
     * Checks if user is banned.
     *
     * @return true if user is banned. Otherwise false.
     */
    public boolean isBanned() {
        return banInfo != null;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PrivateUser{");
        sb.append(", _privateProperties=").append(privateProperties).append('\n');
        // Prints *** for a set password and null when unset, so the password text never appears.
        sb.append(", _password='").append(password == null ? null : "***").append('\'').append('\n');
        sb.append(", _banInfo=").append(banInfo).append('\n');
        sb.append(", super=").append(super.toString()).append('\n');
        sb.append('}');
        return sb.toString();
    }

    public PrivateUser(PrivateUser user) {
        this(user.userId, user.displayName, user.avatarUrl, user.identities, user.publicProperties, user.privateProperties, user.banInfo);
        // These two fields are set after this(...) because the main constructor does not take
        // them.
        this.password = user.password;
        this.email = user.email;
    }
}
