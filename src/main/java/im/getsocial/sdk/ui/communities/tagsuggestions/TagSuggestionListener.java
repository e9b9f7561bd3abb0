/*
 * Callback for a tag search: plain tag names on success, or the error otherwise.
 */
package im.getsocial.sdk.ui.communities.tagsuggestions;

import im.getsocial.sdk.GetSocialError;

import java.util.List;

/**
 * Receives the tags that a TagSuggestionSearch found for a query, or its error.
 */
public interface TagSuggestionListener {
    void onTagSuggestions(List<String> suggestions);

    void onTagSuggestionsError(GetSocialError error);
}
