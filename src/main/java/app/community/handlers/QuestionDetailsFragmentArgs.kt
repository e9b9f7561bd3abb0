/*
 * Rebuilds the question details screen's arguments from a Bundle. It reads a question slug and an
 * isAnswer flag, using null and false when a key is missing.
 */
package app.community.handlers

import android.os.Bundle
import androidx.navigation.NavArgs

data class QuestionDetailsFragmentArgs(
    val questionSlug: String? = null,
    val isAnswer: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuestionDetailsFragmentArgs {
            // Sets the class loader the Bundle uses to unpack its values before any reads.
            bundle.setClassLoader(QuestionDetailsFragmentArgs::class.java.classLoader)
            val __questionSlug: String?
            if (bundle.containsKey("questionSlug")) {
                // A key that is present but holds null also yields null.
                __questionSlug = bundle.getString("questionSlug")
            } else {
                __questionSlug = null
            }
            val __isAnswer : Boolean
            __isAnswer = if (bundle.containsKey("isAnswer")) {
                bundle.getBoolean("isAnswer")
            } else {
                false
            }
            return QuestionDetailsFragmentArgs(
                __questionSlug,
                __isAnswer
            )
        }
    }
}
