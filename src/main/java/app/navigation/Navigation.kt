/*
 * Every Destination case has one branch in navigate: graph screens go through inGraph, ElnoNia
 * adds its tab argument, and the others start their activity by class name, some for a result,
 * with extras read from the uri's query parameters. With no uri, query reads give null and extras
 * carry null or defaults. The shared steps live in three private helpers: inGraph, editText, and
 * screen, which turns a class name into an explicit intent. For example, an ElnoNia uri whose
 * action matches no Section label opens the profile on CAMPAIGNS. For is_barter,
 * Uri.getBooleanQueryParameter reads "false" or "0" as false and any other present value as true.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import androidx.navigation.NavController
import app.navigation.destination.Destination
import app.navigation.destination.Section
import com.telnonex.R
import com.telnonex.viewmodels.FilterType

/**
 * Opens the screen of a destination. Screens that live in HomeBaseActivity's navigation graph are
 * navigated to with navController; without one, HomeBaseActivity is started with the uri, and
 * its deep-link routing takes it there. Screens are named as the manifest registers them, so this
 * router needs none of their classes.
 */
fun Activity.navigate(navController: NavController? = null, destination: Destination) {
    // Read once here; because it may be null, every query read below uses a safe call.
    val uri = destination.uri
    when (destination) {
        is Destination.Home -> inGraph(navController, R.id.nav_home, destination)
        is Destination.Profile -> inGraph(navController, R.id.nav_profile, destination)
        is Destination.AffiliateDashboard -> inGraph(navController, R.id.affiliateProgramFragment, destination)
        is Destination.ElnoNiaParent -> inGraph(navController, R.id.elnoNiaBaseFragment, destination)
        // The profile opens on the tab that the uri's action names (XoElnoNiaParentFragment).
        is Destination.ElnoNia -> if (navController == null) startActivity(screen("com.telnonex.HomeBaseActivity").setData(uri))
            else navController.navigate(R.id.elnoNiaProfile, androidx.core.os.bundleOf("tab_to_selected" to
            (Section.values().firstOrNull { it.label == destination.uri?.getQueryParameter("action") } ?: Section.CAMPAIGNS)))
        is Destination.MasterClassLanding -> inGraph(navController, R.id.nav_master_class_landing, destination)
        is Destination.MyMoney -> startActivity(screen("com.telnonex.ui.MyPaymentActivity").apply {
            // The action parameter is matched against each FilterType value; no match, or no uri,
            // adds no filter_type extra.
            FilterType.values().firstOrNull { it.value == uri?.getQueryParameter("action") }
                ?.let { putExtra("filter_type", it) }
            // Always sent; false unless the destination was built with true.
            putExtra("scrollToAffiliate", destination.scrollToAffiliate)
        })
        is Destination.CampaignDashboard -> startActivity(screen("com.telnonex.ui.CampaignDetailActivity")
            .putExtra("id", uri?.getQueryParameter("id"))
            .putExtra("brand_name", uri?.getQueryParameter("brand_name"))
            .putExtra("is_barter", uri?.getBooleanQueryParameter("is_barter", false) ?: false))
        is Destination.CampaignDeliverables -> startActivity(screen("com.telnonex.ui.CampaignSubmissionActivity")
            .putExtra("id", uri?.getQueryParameter("id"))
            .putExtra("contentId", uri?.getQueryParameter("contentId"))
            .putExtra("brand_name", uri?.getQueryParameter("brand_name"))
            .putExtra("campaign_title", uri?.getQueryParameter("campaign_title")))
        is Destination.EditProfile ->
            startActivityForResult(screen("com.telnonex.ui.EditProfileActivity").setData(uri), destination.requestCode)
        is Destination.EditProfileBio -> editText(uri, destination.requestCode)
        is Destination.EditProfileBlog -> editText(uri, destination.requestCode)
        is Destination.Login -> {
            // The login screen is started first, so it launches even when the current activity
            // finishes right after.
            startActivityForResult(screen("com.telnonex.onboarding.LoginActivity").setData(uri), destination.requestCode)
            if (destination.finishCurrent) finish()
        }
        is Destination.Signup ->
            startActivityForResult(screen("com.telnonex.onboarding.SignupBaseActivity").setData(uri), destination.requestCode)
        is Destination.OtpVerification -> startActivityForResult(
            screen("com.telnonex.onboarding.OtpVerificationActivity").setData(uri)
                .putExtra("verificationId", destination.verificationId)
                .putExtra("number", destination.number)
                .putExtra("type", destination.type.type), destination.requestCode)
        // No screen of their own: the home shell stays where it is.
        is Destination.ProfileSetup, is Destination.RewardPoints -> Unit
    }
}

/** The bio / blog editor takes the kind from the uri's path and the text from its action. */
private fun Activity.editText(uri: android.net.Uri?, requestCode: Int) =
    startActivityForResult(screen("com.telnonex.ui.BioEditActivity")
        .putExtra("type", uri?.lastPathSegment)
        .putExtra("data", uri?.getQueryParameter("action")), requestCode)

/**
 * Navigates by id alone, so on the graph path the uri's parameters are not passed; the uri is used
 * only when the home activity is started instead.
 */
private fun Activity.inGraph(navController: NavController?, id: Int, destination: Destination) {
    if (navController != null) navController.navigate(id)
    else startActivity(screen("com.telnonex.HomeBaseActivity").setData(destination.uri))
}

/**
 * The explicit intent needs the full name of an activity of this app declared in the manifest; a
 * wrong name throws ActivityNotFoundException when started.
 */
private fun Activity.screen(className: String) = Intent().setClassName(this, className)
