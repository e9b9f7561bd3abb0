package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

/**
 * Holds information about mentioned entity
 */
@SuppressWarnings("UnusedDeclaration")
public class Mention {
    /**
     * Both indices are positions in the activity's text.
     */
    @Key("startIndex")
    public final int startIndex;
    @Key("endIndex")
    public final int endIndex;
    /**
     * userId is a plain String here, while the query classes use UserId.
     */
    @Key("userId")
    public final String userId;
    @Key("type")
    public final Type type;

    /**
     * startIndex and endIndex are adjacent ints, so swapping them still compiles.
     */
    public Mention(int startIndex, int endIndex, String userId, Type type) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.userId = userId;
        this.type = type;
    }

    /**
     * Get the end index in text
     *
     * @return index in text
     */
    public int getEndIndex() {
        return endIndex;
    }

    /**
     * Get the start index in text
     *
     * @return the index in text
     */
    public int getStartIndex() {
        return startIndex;
    }

    /**
     * Get the type of mentioned entity
     *
     * @return type of mentioned entity
     */
    public Type getType() {
        return type;
    }

    /**
     * Get the mentioned user ID
     *
     * @return the mentioned user ID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * The trailing comma after USER is legal Java, so a new constant can be added without editing
     * that line.
     */
    public enum Type {
        APP,
        USER,
    }
}
