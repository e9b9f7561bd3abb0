/*
 * Likers presenter for a comment's likes that differs from CommentLikesView only in its source
 * label; header, taps, errors and loading all come from the parent.
 */
package im.getsocial.sdk.ui.communities.activity.views;

import im.getsocial.sdk.communities.GetSocialActivity;

public class CommentLikeListView extends CommentLikesView {

    /**
     * Passes everything straight to CommentLikesView; only the fixed source label below differs.
     */
    public CommentLikeListView(LikersContract.LikersView state, LikersContract.DataSource listener, GetSocialActivity activity) {
        super(state, listener, activity);
    }

    // Identifies this list as the likes of a comment.
    @Override
    public final String getSource() {
        // Replaces the parent's "likers" label, and final, so no subclass can change it again.
        return "comment_likelist";
    }

}
