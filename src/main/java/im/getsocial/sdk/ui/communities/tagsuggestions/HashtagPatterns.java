/*
 * Value object for one tag suggestion, plus a shared regular expression for finding hashtags in
 * text.
 */
package im.getsocial.sdk.ui.communities.tagsuggestions;

import java.util.regex.Pattern;

/**
 * One tag suggestion, and the pattern of a hashtag in a text.
 */
public class HashtagPatterns {
    /**
     * Group 1 is the tag without '#': in "go #team_1!" it matches "#team_1" with the group
     * "team_1", since \w takes letters, digits and underscore.
     */
    public static final Pattern hashtag = Pattern.compile("#(\\w+)");

    public final String name;

    public HashtagPatterns(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
