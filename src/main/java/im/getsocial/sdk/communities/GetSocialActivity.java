package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;
import im.getsocial.sdk.media.MediaAttachment;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * GetSocial activity represents public content
 * that can be shown on user's news feed, announcement, posted in Group
 * or to other targets like topics, etc.
 */
@SuppressWarnings("UnusedDeclaration")
public class GetSocialActivity {
    /**
     * Every field is final and assigned only in the constructor. Collections are stored and
     * returned as given, not copied, so callers share them with this object.
     */
    @Key("id")
    public final String id;
    @Key("text")
    public final String text;
    @Key("author")
    public final User author;
    @Key("attachments")
    public final List<MediaAttachment> attachments;
    @Key("type")
    public final String type;
    @Key("announcement")
    public final boolean announcement;
    @Key("commentsCount")
    public final int commentsCount;
    /**
     * Maps a reaction name to its count. getReactionCount and getTotalReactionsCount both read it
     * and need it to be non-null.
     */
    @Key("reactionsCount")
    public final Map<String, Integer> reactionsCount;
    @Key("myReactions")
    public final Set<String> myReactions;
    @Key("viewCount")
    public final int viewCount;
    @Key("properties")
    public final Map<String, String> properties;
    @Key("createdAt")
    public final long createdAt;
    @Key("mentions")
    public final List<Mention> mentions;
    @Key("button")
    public final ActivityButton button;
    @Key("source")
    public final CommunitiesEntity source;
    @Key("status")
    public final String status;

    /**
     * Parameters follow the field order. Several neighbours share a type (id and text,
     * commentsCount and viewCount), so swapping them still compiles.
     */
    public GetSocialActivity(String id, String text, User author, List<MediaAttachment> attachments,
                             String type, boolean announcement, int commentsCount,
                             Map<String, Integer> reactionsCount, Set<String> myReactions, int viewCount,
                             Map<String, String> properties, long createdAt,
                             List<Mention> mentions, ActivityButton button, CommunitiesEntity source, String status) {
        this.id = id;
        this.text = text;
        this.author = author;
        this.attachments = attachments;
        this.type = type;
        this.announcement = announcement;
        this.commentsCount = commentsCount;
        this.reactionsCount = reactionsCount;
        this.myReactions = myReactions;
        this.viewCount = viewCount;
        this.properties = properties;
        this.createdAt = createdAt;
        this.mentions = mentions;
        this.button = button;
        this.source = source;
        this.status = status;
    }

    /**
     * Get list of media attachments associated with activity
     *
     * @return list of media attachments associated with activity
     */
    public List<MediaAttachment> getAttachments() {
        return attachments;
    }

    /**
     * Get author's user info
     *
     * @return author's user info
     */
    public User getAuthor() {
        return author;
    }

    /**
     * Get activity's button.
     *
     * @return activity's button
     */
    public ActivityButton getButton() {
        return button;
    }

    /**
     * Return total number of comments associated with activity
     *
     * @return total number of comments associated with activity
     */
    public int getCommentsCount() {
        return commentsCount;
    }

    /**
     * Get the creation date of GetSocial Activity
     *
     * @return creation date of GetSocial Activity
     */
    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Get GetSocial activity's unique identifier
     *
     * @return GetSocial activity's unique identifier
     */
    public String getId() {
        return id;
    }

    /**
     * Get mentions information
     *
     * @return mentions information
     */
    public List<Mention> getMentions() {
        return mentions;
    }

    /**
     * Get set of my reactions
     *
     * @return set of my reactions
     */
    public Set<String> getMyReactions() {
        return myReactions;
    }

    /**
     * Get the map of activity's properties
     *
     * @return map of activity's properties
     */
    public Map<String, String> getProperties() {
        return properties;
    }

    /**
     * Return number of reaction with specified id
     *
     * @param reaction reaction key
     * @return number of reaction with specified id, or 0 if there is none
     */
    public int getReactionCount(String reaction) {
        // A reaction absent from the map counts as 0 instead of causing a failed lookup.
        return reactionsCount.containsKey(reaction) ? reactionsCount.get(reaction) : 0;
    }

    /**
     * Return number of reactions per reaction key
     *
     * @return map of reaction keys to their counts
     */
    public Map<String, Integer> getReactionsCount() {
        return reactionsCount;
    }

    /**
     * Get info about source entity
     *
     * @return source entity
     */
    public CommunitiesEntity getSource() {
        return source;
    }

    /**
     * Get activity's status
     *
     * @return Activity status as one of {@link GetSocialActivityStatus}
     */
    public String getStatus() {
        // Status is a plain String rather than an enum. Compare it against the
        // GetSocialActivityStatus constants with equals.
        return status;
    }

    /**
     * Get the text content
     *
     * @return text content
     */
    public String getText() {
        return text;
    }

    /**
     * Returns total number of reactions
     *
     * @return total number of reactions
     */
    public int getTotalReactionsCount() {
        // Sums the counts of every reaction: for example {"like": 3, "love": 2} gives 5. An empty
        // map gives 0.
        int totalReactionsCount = 0;
        for (Integer reactionCount : reactionsCount.values()) {
            totalReactionsCount += reactionCount;
        }
        return totalReactionsCount;
    }

    /**
     * Get the type of info in the activity
     *
     * @return type of info in the activity
     */
    public String getType() {
        return type;
    }


    /**
     * Gets the view count
     *
     * @return the view count
     */
    public int getViewCount() {
        return viewCount;
    }

    /**
     * Indicates whether this activity is announcement or not
     *
     * @return true, if the activity is announcement. Otherwise false
     */
    public boolean isAnnouncement() {
        return announcement;
    }

}
