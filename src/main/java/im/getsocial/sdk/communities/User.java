package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

import java.util.Collections;
import java.util.Map;

/**
 * Represents the user.
 */
public class User {

    /**
     * Reserved user id that marks the application itself. isApp() compares against it.
     */
    public static final String APPLICATION_ID = "app";

    @Key("userId")
    public String userId;
    @Key("displayName")
    public String displayName;
    @Key("avatarUrl")
    public String avatarUrl;

    @Key("identities")
    public Map<String, String> identities;

    @Key("publicProperties")
    public Map<String, String> publicProperties;

    @Key("verified")
    public final boolean verified;

    /**
     * Both maps are stored by reference, not copied. The publicProperty argument fills the
     * publicProperties field.
     */
    public User(final String userId, final String displayName, final String avatarUrl, final Map<String, String> identities, final Map<String
            , String> publicProperty, final boolean verified) {
        super();
        this.userId = userId;
        this.displayName = displayName;
        this.avatarUrl = avatarUrl;
        this.identities = identities;
        this.publicProperties = publicProperty;
        this.verified = verified;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Returns the user display name.
     *
     * @return a user display name.
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns the user GetSocial id.
     *
     * @return a user's GetSocial id.
     */
    public String getId() {
        return userId;
    }

    /**
     * Returns user identity providers.
     *
     * @return user identity providers.
     */
    public Map<String, String> getIdentities() {
        // Returns the stored map itself, so changes made through it reach this user.
        // getPublicProperties, by contrast, returns a read-only view.
        return identities;
    }

    /**
     * Returns a dictionary which contains public properties of the user.
     *
     * @return a map of public properties of this user
     */
    public Map<String, String> getPublicProperties() {
        // Collections.unmodifiableMap throws NullPointerException when publicProperties is null.
        // The view still reflects later changes to the underlying map.
        return Collections.unmodifiableMap(publicProperties);
    }

    /**
     * Determines whether this user is anonymous.
     *
     * @return {@code true} if this user has no identities, {@code false} otherwise.
     */
    public boolean isAnonymous() {
        // An empty identities map means anonymous. A null map throws NullPointerException here.
        return getIdentities().isEmpty();
    }

    /**
     * Indicate whenever this user is application.
     *
     * @return true if this user id represent the GetSocial application.
     */
    public boolean isApp() {
        // Calling equals on the constant makes a null id give false instead of throwing.
        return APPLICATION_ID.equals(getId());
    }

    public boolean isVerified() {
        return verified;
    }

    /**
     * Labelled "PublicUser" and leaves out the verified flag.
     */
    @Override
    public String toString() {
        return "PublicUser{" +
                ", _userId='" + userId + "'\n" +
                ", _displayName='" + displayName + "'\n" +
                ", _avatarUrl='" + avatarUrl + "'\n" +
                ", _identities=" + identities + "\n" +
                ", _publicProperties=" + publicProperties + "\n" +
                '}';
    }
}
