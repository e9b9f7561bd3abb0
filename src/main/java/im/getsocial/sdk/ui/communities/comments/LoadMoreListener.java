/*
 * Click handler for the load-more button; it looks up the screen's presenter and calls its
 * onLoadMore.
 */
package im.getsocial.sdk.ui.communities.comments;

import android.view.View;

public class LoadMoreListener implements View.OnClickListener {

    private final CommentsScreen screen;

    public LoadMoreListener(CommentsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        ((CommentsContract.CommentsPresenter) CommentsScreen.presenterOf(screen)).onLoadMore();
    }
}
