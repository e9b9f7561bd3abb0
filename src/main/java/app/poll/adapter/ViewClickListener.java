/*
 * Captures a poll item, an action listener, a poll option, a position and a view when created,
 * then on each click forwards them with the clicked view to PollViewHolder2's companion
 * onPollImageClick.
 */
package app.poll.adapter;

import android.view.View;

import app.creditpoints.request.PollItem;
import app.poll.model.PollOptionX;

public final class ViewClickListener implements View.OnClickListener {
    public final PollItem cropper;
    public final PollActionListener actions;
    public final PollOptionX rotator;
    public final int position;
    public final View view;

    public ViewClickListener(PollItem cropper, PollActionListener actions, PollOptionX rotator, int position, View view) {
        this.cropper = cropper;
        this.actions = actions;
        this.rotator = rotator;
        this.position = position;
        this.view = view;
    }

    @Override
    public final void onClick(View clickedView) {
        // The view stored at creation and the clickedView from the event are passed as separate
        // arguments.
        PollViewHolder2.Companion.onPollImageClick(this.cropper, this.actions, this.rotator, this.position, this.view, clickedView);
    }
}
