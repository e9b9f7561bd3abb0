/*
 * Supplies user suggestions by running a loader task for each query. The first run fetches the
 * current user's friends. Later runs search users matching the text, up to 20 at a time. Every
 * loaded user, except app users and the current user, is passed to bump, and a filtered list is
 * sent to the view. After a task is cancelled, its results are still added but neither results nor
 * errors reach the view.
 */
package im.getsocial.sdk.ui.communities.activity.users;

import im.getsocial.sdk.Communities;
import im.getsocial.sdk.GetSocial;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.FriendsQuery;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.communities.UserId;
import im.getsocial.sdk.communities.UsersQuery;
import im.getsocial.sdk.ui.communities.suggestions.SuggestionSearch;
import im.getsocial.sdk.ui.internal.style.ScheduledAction;

import java.util.List;
import java.util.Locale;

public class UserSuggestionsPresenter extends SuggestionSearch<ReactionItem> {

    private final UserSuggestionsView view;
    /**
     * Set once the friends list has arrived, and while it is false the next task fetches friends
     * instead of searching users. It is reset to false when a user search returns nothing.
     */
    private boolean friendsLoaded;

    public UserSuggestionsPresenter(UserSuggestionsView view) {
        this.view = view;
        friendsLoaded = false;
    }

    @Override
    public final ScheduledAction createTask(String query) {
        return new SuggestionsLoader(query);
    }

    @Override
    public final void publish(List<ReactionItem> suggestions) {
        view.onUserSuggestions(suggestions);
    }

    @Override
    public final boolean matches(ReactionItem suggestible, String filter) {
        // Matching ignores case using the default locale. For example, "Anna Lee" matches the
        // filter "le" through its second word but does not match "nna".
        String suggestion = suggestible.getDisplayName().toLowerCase(Locale.getDefault());
        String query = filter.toLowerCase(Locale.getDefault());

        if (suggestion.startsWith(query)) {
            return true;
        }

        // Splits on single spaces, so each word of the name is tested as a prefix of its own.
        for (String nameSegment : suggestion.split(" ")) {
            if (nameSegment.trim().startsWith(query)) {
                return true;
            }
        }

        return false;
    }

    public final void addSuggestion(ReactionItem item) {
        bump(item);
    }

    public final void addUser(User userDetails) {
        // skip app users and the current user
        if (!userDetails.isApp() && !userDetails.getId().equals(GetSocial.getCurrentUser().getId())) {
            addSuggestion(new ReactionItem(userDetails));
        }
    }

    public class SuggestionsLoader extends ScheduledAction {
        private final String query;

        public SuggestionsLoader(String query) {
            this.query = query;
        }

        @Override
        public void run() {
            if (friendsLoaded) {
                // Searches users by the query text, with a limit of 20 results.
                Communities.getUsers(new PagingQuery<>(UsersQuery.find(query)).withLimit(20),
                        result -> onUsersLoaded(query, result),
                        error -> onUsersError(error));
            } else {
                // Fetches the current user's friends without any text criterion, and the query is
                // applied afterwards only through filter.
                Communities.getFriends(new PagingQuery<>(FriendsQuery.ofUser(UserId.currentUser())),
                        result -> onFriendsLoaded(query, result),
                        error -> onFriendsError(error));
            }
        }

        private void onFriendsError(GetSocialError error) {
            if (!isCancelled()) {
                view.onUserSuggestionsError(error);
            }
        }

        private void onFriendsLoaded(String query, PagingResult<User> result) {
            // Friends are added even after cancellation, so later tasks can use them; only the
            // publishing step is skipped.
            friendsLoaded = true;
            for (User user : result.getEntries()) {
                addUser(user);
            }
            if (!isCancelled()) {
                publish(filter(query));
            }
        }

        private void onUsersError(GetSocialError error) {
            if (!isCancelled()) {
                view.onUserSuggestionsError(error);
            }
        }

        private void onUsersLoaded(String query, PagingResult<User> result) {
            for (User userDetails : result.getEntries()) {
                addUser(userDetails);
            }
            if (!isCancelled()) {
                if (result.getEntries().isEmpty()) {
                    // An empty result clears friendsLoaded before calling search again with the
                    // same query, so any task that runs afterwards loads friends rather than
                    // searching users.
                    friendsLoaded = false;
                    search(query);
                }
                // Calls the view directly instead of publish, but both end at onUserSuggestions.
                view.onUserSuggestions(filter(query));
            }
        }
    }
}
