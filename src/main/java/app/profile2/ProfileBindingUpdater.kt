/*
 * Used as a function on profile data: it stores the points and count into IntRefs that the caller
 * shares. It then sets click handlers on the profile fragment's top and bottom containers.
 */
package app.profile2

import api.model.ProfileModel
import com.telnonex.ui.ProfileFragment
import kotlin.jvm.internal.Ref.IntRef

class ProfileBindingUpdater(
        private val pointsRef: IntRef,
        private val countRef: IntRef,
        private val profileFragment: ProfileFragment
) :
        Function2<ProfileModel?, Int?, Unit?> {

    override operator fun invoke(profile: ProfileModel?, count: Int?): Unit? {
        val money: String = profile?.myMoney ?: ""
        if (money.isNotEmpty()) {
            // A value such as "12.75" becomes 12 after truncation; a non-numeric string throws
            // NumberFormatException, and an empty one keeps the earlier points.
            pointsRef.element = money.toDouble().toInt()
        }

        // A null count resets the shared count to 0.
        countRef.element = count ?: 0

        // The stored value is tested, so points kept from an earlier call still enable the click
        // handler when this profile's money is empty.
        if (pointsRef.element > 0) {
            profileFragment.dataBinding.topContainer.setOnClickListener {
                profileFragment.openMyMoney(it)
            }
        }

        val list = profile?.myRewards

        // An empty rewards list gets no click handler, yet the method still returns Unit for it.
        if ((list != null) &&
            list.isNotEmpty()
        ) run {
            profileFragment.dataBinding.bottomContainer.setOnClickListener {
                profileFragment.showMyRewardsDialog(list, it)
            }
        }

        // Unit only when the profile carries a rewards list
        return if (list != null) Unit else null
    }
}
