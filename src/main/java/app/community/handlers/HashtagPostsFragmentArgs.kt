/*
 * Holds the optional hashtag navigation argument of the hashtag posts screen and rebuilds it from
 * a Bundle.
 */
package app.community.handlers

import android.os.Bundle
import androidx.navigation.NavArgs

data class HashtagPostsFragmentArgs(
    val hashtag: String?
) : NavArgs {
    constructor() : this(null)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HashtagPostsFragmentArgs {
            bundle.classLoader = HashtagPostsFragmentArgs::class.java.classLoader
            // An absent "hashtag" key gives null, the same value the no-argument constructor uses.
            return HashtagPostsFragmentArgs(
                if (bundle.containsKey("hashtag")) bundle.getString("hashtag") else null,
            )
        }
    }
}
