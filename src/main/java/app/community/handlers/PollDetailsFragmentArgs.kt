/*
 * Holds the optional poll id navigation argument of the poll details screen and rebuilds it from a
 * Bundle.
 */
package app.community.handlers

import android.os.Bundle
import androidx.navigation.NavArgs

data class PollDetailsFragmentArgs(
    val pollId: String?
) : NavArgs {
    constructor() : this(null)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PollDetailsFragmentArgs {
            bundle.classLoader = PollDetailsFragmentArgs::class.java.classLoader
            // An absent "pollId" key gives null, the same value the no-argument constructor uses.
            return PollDetailsFragmentArgs(
                if (bundle.containsKey("pollId")) bundle.getString("pollId") else null,
            )
        }
    }
}
