/*
 * Android side of the likers list: inflates the layout, binds a LikersAdapter to the list view,
 * forwards row taps to the presenter and starts the first load.
 */
package im.getsocial.sdk.ui.communities.activity.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.ui.R;
import im.getsocial.sdk.ui.internal.style.ViewStyler;

import java.util.ArrayList;
import java.util.List;

/**
 * The likers screen: one row per user who liked the activity.
 */
public class LikersScreen extends LikersContract.LikersView {
    public LikersAdapter adapter;

    @Override
    public final View createView(FrameLayout parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.contentview_activity_likers, parent, false);
    }

    /**
     * The first page loads once the list is made.
     */
    @Override
    public final void initViews() {
        final ListView listView = view.findViewById(R.id.list_view_activity_likers);
        // Starts with an empty list; rows only arrive through showLikers.
        adapter = new LikersAdapter(view.getContext(), new ArrayList<User>(), ViewStyler.create(view.getContext()));
        listView.setAdapter(adapter);
        // Each tap hands the presenter the user at the tapped row.
        listView.setOnItemClickListener((list, row, position, id) -> getPresenter().onUserTapped(adapter.getItem(position)));
        // Runs once the list and adapter exist, so the first result always has an adapter to fill.
        getPresenter().onRetry();
    }

    @Override
    public final void showLikers(List<User> users) {
        // Clearing first makes each call replace the rows instead of adding to them: a call with
        // [a, b] after one with [c] shows only a and b.
        adapter.clear();
        adapter.addAll(users);
    }
}
