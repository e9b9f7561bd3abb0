/*
 * Sealed hierarchy of navigation targets made of data classes, so two destinations with equal
 * fields compare equal and print their values.
 */
package app.navigation.destination

import android.net.Uri
import com.telnonex.router.OtpVerificationType

/**
 * A place in the app that a deep link or a screen asks for. Each case carries the uri it came
 * from (null where a caller has none) and, for screens started for a result, the request code.
 * app.navigation.navigate opens the screen that each case names.
 */
sealed class Destination(open val uri: Uri?) {
    data class Home(override val uri: Uri?) : Destination(uri)
    data class Profile(override val uri: Uri?) : Destination(uri)
    /**
     * Becomes the scrollToAffiliate extra of the payment screen; false unless set.
     */
    data class MyMoney(override val uri: Uri?, val scrollToAffiliate: Boolean = false) : Destination(uri)
    data class AffiliateDashboard(override val uri: Uri?) : Destination(uri)
    data class CampaignDashboard(override val uri: Uri?) : Destination(uri)
    data class CampaignDeliverables(override val uri: Uri?) : Destination(uri)
    /**
     * The only case whose request code defaults to 0; the other result cases must pass one.
     */
    data class EditProfile(override val uri: Uri?, val requestCode: Int = 0) : Destination(uri)
    data class EditProfileBio(override val uri: Uri?, val requestCode: Int) : Destination(uri)
    data class EditProfileBlog(override val uri: Uri?, val requestCode: Int) : Destination(uri)
    data class ElnoNiaParent(override val uri: Uri?) : Destination(uri)
    /**
     * The uri's action parameter picks the tab the profile opens on.
     */
    data class ElnoNia(override val uri: Uri?) : Destination(uri)
    data class MasterClassLanding(override val uri: Uri?) : Destination(uri)
    /** finishCurrent: the screen that asks for login closes behind it. */
    data class Login(override val uri: Uri?, val requestCode: Int, val finishCurrent: Boolean = false) : Destination(uri)
    data class Signup(override val uri: Uri?, val requestCode: Int) : Destination(uri)
    /**
     * Here uri comes fourth, not first, so positional callers pass the verification id, number and
     * type before it.
     */
    data class OtpVerification(
        val verificationId: String?,
        val number: String?,
        val type: OtpVerificationType,
        override val uri: Uri?,
        val requestCode: Int
    ) : Destination(uri)
    data class ProfileSetup(override val uri: Uri?) : Destination(uri)
    data class RewardPoints(override val uri: Uri?) : Destination(uri)
}

/**
 * Lets callers name the campaign dashboard case without the Destination prefix.
 */
typealias CampaignDashboard = Destination.CampaignDashboard
