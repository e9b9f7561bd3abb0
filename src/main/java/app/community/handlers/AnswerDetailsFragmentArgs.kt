/*
 * Rebuilds the answer-details screen's navigation arguments from a Bundle. Each of the four keys
 * is read on its own, and a missing key falls back to the same default the constructor uses.
 * Object-typed entries are cast only after a reflective check that their class is Parcelable or
 * Serializable. A class that passes neither check makes fromBundle throw instead of returning.
 */
package app.community.handlers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.telnonex.community.fragments.UserLikedAnswer
import com.telnonex.community.model.QuestionsResponse
import java.io.Serializable

data class AnswerDetailsFragmentArgs(
    val answerResponse: QuestionsResponse? = null,
    val isAnswer: Boolean = false,
    val position: Int = -1,
    val interactor: UserLikedAnswer? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AnswerDetailsFragmentArgs {
            // The class loader is set before any read so that unparcelling the custom
            // QuestionsResponse and UserLikedAnswer values can resolve those classes.
            bundle.setClassLoader(AnswerDetailsFragmentArgs::class.java.classLoader)
            val __answerResponse: QuestionsResponse?
            if (bundle.containsKey("answerResponse")) {
                if (Parcelable::class.java.isAssignableFrom(QuestionsResponse::class.java) || Serializable::class.java.isAssignableFrom(
                        QuestionsResponse::class.java
                    )
                ) {
                    // A present key holding null also gives null. A value of some other type makes
                    // this cast throw ClassCastException.
                    __answerResponse = bundle["answerResponse"] as QuestionsResponse?
                } else {
                    throw UnsupportedOperationException(QuestionsResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __answerResponse = null
            }
            val __isAnswer: Boolean
            __isAnswer = if (bundle.containsKey("isAnswer")) {
                bundle.getBoolean("isAnswer")
            } else {
                false
            }
            val __position: Int
            // An absent position becomes -1, matching the constructor default, so an empty Bundle
            // and PostDetailsFragmentArgs-style default construction agree.
            __position = if (bundle.containsKey("position")) {
                bundle.getInt("position")
            } else {
                -1
            }
            val __interactor: UserLikedAnswer?
            if (bundle.containsKey("interactor")) {
                if (Parcelable::class.java.isAssignableFrom(UserLikedAnswer::class.java) || Serializable::class.java.isAssignableFrom(
                        UserLikedAnswer::class.java
                    )
                ) {
                    __interactor = bundle["interactor"] as UserLikedAnswer?
                } else {
                    throw UnsupportedOperationException(UserLikedAnswer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __interactor = null
            }
            return AnswerDetailsFragmentArgs(__answerResponse, __isAnswer, __position, __interactor)
        }

    }
}
