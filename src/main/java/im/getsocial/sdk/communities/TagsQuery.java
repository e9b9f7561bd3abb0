package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

/**
 * Query to load tags for the given target.
 *
 * @see PostActivityTarget
 */
public class TagsQuery {
    /**
     * target stays null until inTarget is called.
     */
    @Key("target")
    public PostActivityTarget target;

    @Key("query")
    public String query;

    public TagsQuery() {
    }

    /**
     * Sets only the search text. find delegates here.
     */
    public TagsQuery(String query) {
        this.query = query;
    }

    /**
     * Creates a query for finding tags
     *
     * @param startSequence start sequence of tag
     * @return query to find tags
     */
    public static TagsQuery find(String startSequence) {
        return new TagsQuery(startSequence);
    }

    /**
     * Replaces any earlier target and returns this for chaining.
     */
    public TagsQuery inTarget(PostActivityTarget target) {
        this.target = target;
        return this;
    }

    /**
     * Returns the field named query, which find sets from its startSequence argument.
     */
    public String getSearchTerm() {
        return query;
    }

    public PostActivityTarget getTarget() {
        return target;
    }
}
