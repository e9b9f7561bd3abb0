/*
 * Tells ListAdapter how to diff PostData lists: rows are matched by postId and compared by
 * equality.
 */
package app.community.adapter

import androidx.recyclerview.widget.DiffUtil
import app.creditpoints.request.PostData

object PostDiffCallbacks {
    val POST_DIFF_CALLBACK: DiffUtil.ItemCallback<PostData> =
        object : DiffUtil.ItemCallback<PostData>() {
            override fun areItemsTheSame(oldItem: PostData, newItem: PostData): Boolean {
                // The same postId means the same row, so a changed post is updated in place rather
                // than removed and inserted again.
                return oldItem.postId == newItem.postId
            }

            override fun areContentsTheSame(oldItem: PostData, newItem: PostData): Boolean {
                return oldItem == newItem
            }
        }
}
