/*
 * Describes a navigation action from the question detail screen to the answer details screen. It
 * carries an optional question response, an answer flag, a position and an optional like callback.
 * `arguments` packs these four values into a fresh Bundle each time it is read. `equals` and
 * `hashCode` compare the same four fields, so two actions with equal values count as the same.
 */
package app.community.handlers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.telnonex.R
import com.telnonex.community.fragments.UserLikedAnswer
import com.telnonex.community.model.QuestionsResponse
import java.io.Serializable

class ActionQuestionDetailToAnswerDetails(
    val answerResponse: QuestionsResponse? = null,
    val isAnswer: Boolean = false,
    val position: Int = -1,
    val interactor : UserLikedAnswer? = null
) : NavDirections {
    /**
     * Each field is stored by checking at runtime which interface its declared class implements.
     * If the class implements neither Parcelable nor Serializable, that key is left out of the
     * Bundle.
     */
    override val arguments: Bundle get() {
        val __result: Bundle = Bundle()
        // Parcelable is tested first, so a class implementing both interfaces is always stored as
        // Parcelable. A null answerResponse is still written under its key.
        if (Parcelable::class.java.isAssignableFrom(QuestionsResponse::class.java)) {
            __result.putParcelable("answerResponse", this.answerResponse as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(QuestionsResponse::class.java)) {
            __result.putSerializable("answerResponse", this.answerResponse as Serializable?)
        }
             __result.putBoolean("isAnswer", this.isAnswer)
             __result.putInt("position", this.position)
        // If UserLikedAnswer is neither Parcelable nor Serializable, the Bundle has no
        // "interactor" key.
        if (Parcelable::class.java.isAssignableFrom(UserLikedAnswer::class.java)) {
            __result.putParcelable("interactor", this.interactor as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UserLikedAnswer::class.java)) {
            __result.putSerializable("interactor", this.interactor as Serializable?)
        }
                        return __result
    }

    override val actionId: Int = R.id.action_questionDetailFragment_to_answerDetailsFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes means an instance of a subclass never equals this class.
        if (other?.javaClass != javaClass) return false
        other as ActionQuestionDetailToAnswerDetails
        if (answerResponse != other.answerResponse) return false
        if (isAnswer != other.isAnswer) return false
        if (position != other.position) return false
        if (interactor != other.interactor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = answerResponse?.hashCode() ?: 0
        // Worked example for a null response, isAnswer true, position 2 and a null interactor: 0
        // becomes 1, then 31*1+2=33, then 31*33+0=1023.
        result = 31 * result + (if (isAnswer) 1 else 0)
        result = 31 * result + position
        result = 31 * result + (interactor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionQuestionDetailFragmentToAnswerDetailsFragment(answerResponse=$answerResponse, isAnswer=$isAnswer, position=$position, interactor=$interactor)"
    }
}
