/*
 * Callback pair for a user search: one method receives the matches as ReactionItem rows, the other
 * receives the failure instead.
 */
package im.getsocial.sdk.ui.communities.activity.users;

import im.getsocial.sdk.GetSocialError;

import java.util.List;

/**
 * Receives the users that a UserSuggestionsPresenter found for a query, or its error.
 */
public interface UserSuggestionsView {
    void onUserSuggestions(List<ReactionItem> items);

    void onUserSuggestionsError(GetSocialError error);
}
