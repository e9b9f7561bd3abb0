/*
 * Turns a flat JSON parameter object into app URIs, and turns those URIs into navigation.
 * parseDeepLink reads a destination key and builds an https URI whose path is that destination and
 * whose query carries the ids that destination needs. route later dispatches on the URI's last
 * path segment, either to a typed Destination through the activity's navigate extension or
 * straight to the NavController. resolveSection and getActionParam read the action parameter back
 * out. Every URI is built through build, so all of them share one scheme and authority.
 */
package app.navigation.destination

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import app.navigation.navigate
import org.json.JSONObject
import timber.log.Timber

object DeeplinkHandler {

    fun parseDeepLink(jsnSsnParams: JSONObject): Uri? {
        var uri: Uri? = null
        val destination = jsnSsnParams.getVal("destination")
        val action = jsnSsnParams.getVal("action")
        when (destination) {
            "profile",
            "help",
            "login",
            "affiliate_dashboard" -> {
                uri = buildUri(path = listOf(destination))
            }
            "signup" -> {
                // The map is empty, so the signup URI carries no query string.
                val signupMap = mapOf<String, String>()
                uri = buildUri(
                    path = listOf("signup"),
                    queryParams = signupMap
                )
            }
            "master_class_view_all" -> {
                val path = arrayListOf("master_class_view_all")
                val enrolledStatus = jsnSsnParams.getVal("enrolled_status")
                val statusId = jsnSsnParams.getVal("status_id")

                if (!enrolledStatus.isBlank()) {
                    uri = buildUri(
                        path = path,
                        queryParams = mapOf("enrolled_status" to enrolledStatus)
                    )
                }

                // If both filters are set, this assignment replaces the one above, so status_id
                // wins and enrolled_status is dropped; the two are never combined.
                if (!statusId.isBlank()) {
                    uri = buildUri(
                        path = path,
                        queryParams = mapOf("status_id" to statusId)
                    )
                }
            }
            "campaign_dashboard" -> {
                val campaignId = jsnSsnParams.getVal("campaign_id")
                if (!campaignId.isBlank()) {
                    uri = buildUri(
                        path = listOf(destination),
                        queryParams = mapOf("id" to campaignId)
                    )
                }
            }
            "my_money" -> {
                // my_money, edit_profile and beauty_creator all carry the action value in the
                // query, where resolveSection and getActionParam read it back.
                uri = buildDestinationUri(
                    destination = destination,
                    action = action
                )
            }
            "edit_profile" -> {
                uri = buildDestinationUri(
                    destination = destination,
                    action = action
                )
            }
            "beauty_creator" -> {
                uri = buildDestinationUri(
                    destination = destination,
                    action = action
                )
            }
            "affiliate_promotion" -> {
                // The promotion id travels under the query key campaignId.
                val promotionId = jsnSsnParams.getVal("promotion_id")
                uri = buildUri(
                    path = listOf(destination),
                    queryParams = mapOf("campaignId" to promotionId)
                )
            }
            "group_details" -> {
                val groupId = jsnSsnParams.getVal("groupId")
                uri = buildUri(
                    path = listOf(destination),
                    queryParams = mapOf("groupId" to groupId)
                )
            }
            "campaign_deliverables" -> {
                val campaignId = jsnSsnParams.getVal("campaign_id")
                val contentId = jsnSsnParams.getVal("content_id")
                if (!campaignId.isBlank()) {
                    uri = buildUri(
                        path = listOf(destination),
                        queryParams = mapOf("id" to campaignId, "contentId" to contentId)
                    )
                }
            }

            "explore" -> {
                uri = buildUri(path = listOf(destination))
            }

            "master_class_landing" -> {
                uri = buildUri(path = listOf(destination))
            }
            "master_class_details" -> {
                val path = arrayListOf("master_class_details")
                val masterClassId = jsnSsnParams.getVal("master_class_id")
                uri = buildUri(
                    path = path,
                    queryParams = mapOf("master_class_id" to masterClassId)
                )
            }
            else -> {
                // do nothing
            }
        }

        return uri
    }

    fun buildDestinationUri(destination: String, action: String): Uri {
        return buildUri(
            path = listOf(destination),
            queryParams = mapOf("action" to action)
        )
    }

    /**
     * Compares the action parameter with each Section label. Any other value, or a missing
     * parameter, falls back to CAMPAIGNS.
     */
    fun resolveSection(uri: Uri?): Section = when (getActionParam(uri)) {
        Section.CAMPAIGNS.label -> Section.CAMPAIGNS
        Section.COMMUNITY.label -> Section.COMMUNITY
        Section.OFFERS.label -> Section.OFFERS
        else -> Section.CAMPAIGNS
    }

    /**
     * A null URI and an absent parameter both give an empty string rather than null.
     */
    fun getActionParam(uri: Uri?): String = uri?.getQueryParameter("action").orEmpty()

    /**
     * Dispatches only on the last path segment and leaves the query for each Destination to read
     * from the URI. A null URI or an unlisted segment does nothing, and that includes help, login,
     * signup and explore, which parseDeepLink can produce.
     */
    fun route(activity: Activity, navController: NavController, uri: Uri?, intent: Intent?) {
        Timber.d("Router:uri:$uri")
        if (uri != null) {
            when (uri.lastPathSegment) {
                "home" -> {
                    activity.navigate(navController, Destination.Home(uri))
                }
                "profile" -> {
                    activity.navigate(navController, Destination.Profile(uri))
                }
                "my_money" -> {
                    activity.navigate(navController, Destination.MyMoney(uri))
                }
                "affiliate_dashboard" -> {
                    activity.navigate(navController, Destination.AffiliateDashboard(uri))
                }
                "affiliate_promotion" -> {
                    // Here and for group_details, the intent is handed to the NavController's
                    // deep-link handling instead of uri, so the outcome follows that intent's
                    // data.
                    navController.handleDeepLink(intent)
                }
                "campaign_dashboard" -> {
                    activity.navigate(navController, Destination.CampaignDashboard(uri))
                }
                "campaign_deliverables" -> {
                    activity.navigate(navController, Destination.CampaignDeliverables(uri))
                }
                "edit_profile" -> {
                    activity.navigate(navController, Destination.EditProfile(uri))
                }
                "beauty_creator" -> {
                    activity.navigate(navController, Destination.ElnoNiaParent(uri))
                }
                "group_details" -> {
                    navController.handleDeepLink(intent)
                }
                "master_class_view_all" -> {
                    // NavController.navigate(Uri) throws if no deep link in the navigation graph
                    // matches this URI.
                    navController.navigate(uri)
                }
                "master_class_details" -> {
                    navController.navigate(uri)
                }
                "master_class_landing" -> {
                    activity.navigate(navController, Destination.MasterClassLanding(uri))
                }
            }
        }
    }

    /**
     * Returns a fresh builder on each call, since Uri.Builder is mutable and a shared one would
     * pile up paths from earlier URIs.
     */
    fun build(): Uri.Builder = Uri.Builder()
        .scheme("https")
        .authority("s.deeplinks.example")

    /**
     * Uses the same host and edit_profile path as parseDeepLink's edit_profile URI, plus an extra
     * data parameter.
     */
    fun buildEditProfileUri(type: String, data: String): Uri = build()
        .appendPath("edit_profile")
        .appendQueryParameter("action", type)
        .appendQueryParameter("data", data)
        .build()

    /**
     * Appends path segments in list order and query parameters in map iteration order. Uri.Builder
     * encodes each value, so characters such as spaces or & in an id are escaped.
     */
    fun buildUri(
        path: List<String> = emptyList(),
        queryParams: Map<String, String> = emptyMap()
    ): Uri {
        val builder = build()
        path.forEach {
            builder.appendPath(it)
        }
        queryParams.forEach {
            builder.appendQueryParameter(it.key, it.value)
        }
        return builder.build()
    }
}
