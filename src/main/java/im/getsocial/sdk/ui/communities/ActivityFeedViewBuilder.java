package im.getsocial.sdk.ui.communities;

import android.view.View;
import android.widget.FrameLayout;

import im.getsocial.sdk.communities.ActivitiesQuery;
import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.PostActivityTarget;
import im.getsocial.sdk.ui.communities.activities.ActivitiesPresenter;
import im.getsocial.sdk.ui.communities.activities.ActivityFeedSource;
import im.getsocial.sdk.ui.communities.activities.CommunityActivitiesView;
import im.getsocial.sdk.ui.communities.internal.BaseContract;
import im.getsocial.sdk.ui.internal.window.ContentContract;
import im.getsocial.sdk.ui.internal.window.LikesStoreHolder;

/**
 * The activity feed of a topic, a group or a user.
 */
public final class ActivityFeedViewBuilder extends AbstractActivitiesViewBuilder<ActivityFeedViewBuilder> {
    public final ActivitiesQuery query;

    public static ActivityFeedViewBuilder create(ActivitiesQuery query) {
        return new ActivityFeedViewBuilder(query);
    }

    public ActivityFeedViewBuilder(ActivitiesQuery query) {
        this.query = query;
    }

    /**
     * A post from the feed goes to the topic or group that it lists, else to the user's timeline.
     */
    public final PostActivityTarget target() {
        if (query.entities != null && query.entities.type == CommunitiesEntityType.TOPIC) {
            return PostActivityTarget.topic(query.entities.ids.get(0));
        }
        if (query.entities != null && query.entities.type == CommunitiesEntityType.GROUP) {
            return PostActivityTarget.group(query.entities.ids.get(0));
        }
        return PostActivityTarget.timeline();
    }

    @Override
    public final LikesStoreHolder.ActivitiesViewProvider createViewProvider() {
        final CommunityActivitiesView screen = new CommunityActivitiesView();
        final ActivitiesPresenter presenter = new ActivitiesPresenter(target(), new ActivityFeedSource(query));
        presenter.setView(screen);
        // The rows' taps reach ActivitiesPresenter2's action handler once it is in; until then they do nothing.
        screen.setActionListener(new BaseContract.BaseCommentsScreen.ActionListener2());
        return new FeedProvider(screen, presenter);
    }

    /**
     * The feed in the window: its views are made on the first show, and each show loads the permissions and the
     * first page again.
     */
    public static final class FeedProvider extends LikesStoreHolder.ActivitiesViewProvider {
        public final CommunityActivitiesView screen;
        public final ActivitiesPresenter presenter;
        public final ContentContract.ContentView content = new ContentContract.ContentView() {
            @Override
            public View createView(FrameLayout parent) {
                return screen.createView(parent);
            }

            @Override
            public void initViews() {
                screen.initViews();
            }

            @Override
            public void show() {
                presenter.loadPermissions();
                presenter.loadData();
            }

            @Override
            public void hide() {
            }

            @Override
            public void onStartFeed() {
            }

            @Override
            public void onDismissed() {
                screen.dismissMediaPreview();
            }
        };

        public FeedProvider(CommunityActivitiesView screen, ActivitiesPresenter presenter) {
            this.screen = screen;
            this.presenter = presenter;
        }

        @Override
        public ContentContract.ContentView view() {
            return content;
        }

        @Override
        public String header() {
            return screen.core.currentLanguage().feedTitle;
        }

        @Override
        public String getSource() {
            return "activities";
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onResume() {
        }
    }
}
