/*
 * Presenter for a likers list that sits between a LikersContract view and its data source and
 * turns data source events into view updates or short toasts. Its localization is injected through
 * EventBus at construction. Loading starts when the view calls onRetry, which refreshes the data
 * source, and each loaded list of users reaches the view through showLikers.
 */
package im.getsocial.sdk.ui.communities.activity.views;

import android.widget.Toast;

import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.language.LocalizationProvider;

import java.util.List;

/**
 * The likers of one activity in the window: the data source's pages fill the likers view.
 */
public class CommentLikesView extends LikersContract.LikersPresenter {
    @Inject
    public LocalizationProvider strings;
    public final GetSocialActivity activity;

    public CommentLikesView(LikersContract.LikersView view, LikersContract.DataSource dataSource, GetSocialActivity activity) {
        super(view, dataSource);
        // Fills strings before any callback can use it; onActivityNotFound reads it, and nothing
        // else assigns the field.
        EventBus.inject(this);
        this.activity = activity;
    }

    @Override
    public String header() {
        return "Likes";
    }

    @Override
    public String getSource() {
        return "likers";
    }

    @Override
    public final void onRetry() {
        // Restarts loading from the data source instead of asking for a next page;
        // LikersScreen.initViews also runs this for the first load.
        dataSource.refresh();
    }

    /**
     * The module has no profile screen; a tap on a liker does nothing.
     */
    @Override
    public final void onUserTapped(User user) {
    }

    @Override
    public final void onError(GetSocialError error) {
        // Shows only the error's message as a short toast; the rows already shown stay as they
        // are.
        Toast.makeText(view.window.getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onActivityNotFound() {
        // No error object comes with this event, so the toast shows the localized error title.
        Toast.makeText(view.window.getContext(), strings.currentLanguage().errorTitle, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onLoadFinished() {
    }

    @Override
    public final void onLikersLoaded(List<User> users) {
        // Hands the whole list on; the view decides whether it replaces or extends its rows.
        view.showLikers(users);
    }
}
