/*
 * Forwards a click to the static PostFeedAdapter.onPostMediaClick, passing the post, adapter, uri,
 * media, view and position captured when the listener was built, so one listener instance carries
 * everything the handler needs.
 */
package app.community.adapter;

import android.net.Uri;
import android.view.View;

import app.creditpoints.request.PostData;
import e.k.a.c.t1;

public final class PostClickListener implements View.OnClickListener {

    public final PostData post;
    public final PostFeedAdapter adapter;
    public final Uri uri;
    public final t1 media;
    public final View view;
    public final int position;

    public PostClickListener(
            PostData post,
            PostFeedAdapter adapter,
            Uri uri,
            t1 media,
            View view,
            int position
    ) {
        this.post  = post;
        this.adapter = adapter;
        this.uri   = uri;
        this.media = media;
        this.view  = view;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view v is passed last, apart from the stored view, so the handler receives
        // both.
        PostFeedAdapter.onPostMediaClick(post, adapter, uri, media, view, position, v);
    }
}
