package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

import java.util.Set;

/**
 * Defines reactions of a user.
 */
public class UserReactions {

    /**
     * Both references are final, but the set is stored as given and returned uncopied, so its
     * contents can still change.
     */
    @Key("user")
    public final User user;

    @Key("reactions")
    public final Set<String> reactions;

    public UserReactions(User user, Set<String> reactions) {
        this.user = user;
        this.reactions = reactions;
    }

    /**
     * @return the user reactions as a set of reaction names.
     */
    public Set<String> getReactions() {
        return reactions;
    }

    /**
     * @return the user who added the reactions.
     */
    public User getUser() {
        return user;
    }

    /**
     * Embeds User.toString, so the output spans several lines.
     */
    @Override
    public String toString() {
        return "UserReaction{" +
                ", _user=" + user + "\n" +
                ", _reactions=" + reactions + "\n" +
                '}';
    }
}
