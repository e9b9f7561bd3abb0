/*
 * Declares the data source, presenter and view types of the likers screen. The LikersPresenter
 * constructor wires both directions. Results flow from the data source through DataCallback to the
 * presenter, and user input flows from the view through ViewListener to the presenter.
 */
package im.getsocial.sdk.ui.communities.activity.views;

import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.ui.internal.window.ScreenState.ViewProvider;
import im.getsocial.sdk.ui.internal.window.ScreenState.PresenterView;
import im.getsocial.sdk.ui.internal.window.ScreenState.PresenterBase;

import java.util.List;

public class LikersContract {


    public static abstract class DataSource extends PresenterBase<LikersPresenter> {

        public abstract void loadMore();

        public abstract void refresh();

        /**
         * ReactionsDataSource passes onLikersLoaded the whole accumulated list, not only the
         * newest page.
         */
        public interface DataCallback {

            void onError(final GetSocialError error);

            void onActivityNotFound();

            void onLoadFinished();

            void onLikersLoaded(List<User> users);
        }
    }

    /**
     * The likers screen's record in the window: its view is the likers view.
     */
    public static abstract class LikersPresenter extends ViewProvider implements LikersView.ViewListener, DataSource.DataCallback {
        public final LikersView view;
        public final DataSource dataSource;

        public LikersPresenter(LikersView view, DataSource dataSource) {
            this.view = view;
            this.dataSource = dataSource;
            // The fields are assigned before registering, so callbacks that arrive during
            // registration already see view and dataSource set.
            view.setPresenter(this);
            dataSource.setCallback(this);
        }

        @Override
        public final LikersView view() {
            return view;
        }
    }

    public static abstract class LikersView extends PresenterView<LikersPresenter> {

        public abstract void showLikers(final List<User> users);

        public interface ViewListener {
            void onRetry();

            void onUserTapped(User user);
        }
    }
}
