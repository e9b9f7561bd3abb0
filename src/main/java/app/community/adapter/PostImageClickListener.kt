/*
 * Handles taps on a post's image view, choosing between the image carousel and the video player
 * from the post's video URL. Only the carousel path logs a page view, with a group or creator
 * screen name depending on the adapter's isGroupFeed. The holder's view supplies the context for
 * starting either activity.
 */
package app.community.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsHelper
import app.banking.DebouncedClickListener
import app.creditpoints.request.PostData
import com.telnonex.analytics.AnalyticsConstants.Screens
import com.telnonex.ui.telnonex2.ImageCarouselActivity
import com.telnonex.ui.VideoPlayerActivity

class PostImageClickListener(
    private val postData: PostData,
    private val adapter: PostFeedAdapter,
    private val holder: RecyclerView.ViewHolder
) :
    DebouncedClickListener() {
    override fun onClicked(v: View) {
        // This is true only when videoUrl is non-null and empty: "" opens the carousel, while null
        // or any non-empty URL opens the video player.
        val showImages = postData.videoUrl?.isEmpty() == true
        if (showImages) {
            if (adapter.isGroupFeed) {
                AnalyticsHelper.trackPageView(
                    Screens.GROUPS_VIEW_POST_IMAGE.screenName,
                    null
                )
            } else {
                AnalyticsHelper.trackPageView(
                    Screens.BEAUTY_CREATOR_VIEW_POST_IMAGE.screenName,
                    null
                )
            }

            holder.itemView.context?.startActivity(
                ImageCarouselActivity.createIntent(
                    holder.itemView.context,
                    postData.imageUrlsJoined ?: ""
                )
            )
        } else {
            holder.itemView.context?.startActivity(
                VideoPlayerActivity.createIntent(
                    holder.itemView.context,
                    postData.videoUrlsJoined ?: ""
                )
            )
        }
    }
}
