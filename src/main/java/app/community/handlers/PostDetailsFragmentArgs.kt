/*
 * Rebuilds the post-details navigation arguments from a Bundle, reading postId, isComment and
 * fromGroup independently. A missing key gives the constructor default: null for postId and false
 * for both flags. An empty Bundle therefore equals PostDetailsFragmentArgs().
 */
package app.community.handlers

import android.os.Bundle
import androidx.navigation.NavArgs

data class PostDetailsFragmentArgs(
    val postId: String? = null,
    val isComment: Boolean = false,
    val fromGroup: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostDetailsFragmentArgs {
            bundle.setClassLoader(PostDetailsFragmentArgs::class.java.classLoader)
            val __postId: String?
            __postId = if (bundle.containsKey("postId")) {
                bundle.getString("postId")
            } else {
                null
            }
            val __isComment: Boolean
            __isComment = if (bundle.containsKey("isComment")) {
                bundle.getBoolean("isComment")
            } else {
                false
            }

            val fromGroup: Boolean = if (bundle.containsKey("fromGroup")) {
                bundle.getBoolean("fromGroup")
            } else {
                false
            }
            return PostDetailsFragmentArgs(__postId, __isComment, fromGroup)
        }

    }
}
