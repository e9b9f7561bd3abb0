/*
 * Handles the result of a Branch session start: it reports a success or error Result to the shared
 * callback, then, for sessions opened from a clicked link, stores a referral token and builds
 * UtmParameters from the link data. The UTM fields are filled in three passes, and each later pass
 * overwrites the earlier ones. The first pass reads the query of the $desktop_url value, the
 * second reads the ~ keys, and the third reads the plain utm_ keys. The callback must be set
 * before the session starts, or the result is lost.
 */
package app.banking

import android.content.Context
import android.net.Uri
import app.analytics2.UtmParameters
import com.telnonex.TelnonexApplication
import e.o.common.result.Result
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar
import timber.log.Timber

object BranchHelper {
    /**
     * Shared by every session start and read with a safe call, so a null callback silently drops
     * the result.
     */
    var callback: ResultCallback ? = null

    /**
     * Gets one Result per onInitFinished call, with the referring params as data on success.
     */
    interface ResultCallback{
        fun onResult(result: Result<JSONObject>)
    }

    object BranchSessionListener :
            Branch.BranchReferralInitListener {
        /**
         * The jsonObject argument is not used; the data is always read from
         * Branch.getInstance().latestReferringParams.
         */
        override fun onInitFinished(jsonObject: JSONObject?, error: BranchError?) {
            if (error == null) {
                val sessionParams: JSONObject = Branch.getInstance().latestReferringParams
                Timber.d("BranchHelper:sessionParams:" + sessionParams)
                // Success needs both a clicked link and a non-blank "destination". For example, a
                // clicked link whose destination is "  " still gives an ERROR with "no data
                // available".
                if (!sessionParams.optBoolean("+clicked_branch_link") || sessionParams.optString("destination").isBlank()) {
                    callback?.onResult(Result<JSONObject>(Result.Status2.ERROR, null, "no data available", null))
                } else {
                    callback?.onResult(Result<JSONObject>(Result.Status2.SUCCESS, sessionParams, null, null))
                }
                // This runs whatever the callback got, so a clicked link without a destination
                // still stores its token and UTM data.
                if (sessionParams.optBoolean("+clicked_branch_link")) {
                    // When both keys are present, "rc" wins. Only the "aff_rc" path also calls
                    // TelnonexApplication.onResult(true).
                    if (sessionParams.has("rc")) {
                        TelnonexApplication.token = sessionParams.getString("rc")
                    } else if (sessionParams.has("aff_rc")) {
                        TelnonexApplication.token = sessionParams.getString("aff_rc")
                        TelnonexApplication.onResult(true)
                    }
                    if (!sessionParams.has("canonicalUrl") || !sessionParams.has("alias")) {
                        Timber.d("Inside else not contain visit started")
                    }
                    // Attribution is only collected when the link carries campaign data
                    if (sessionParams.has("~channel") || sessionParams.has("~feature") ||
                            sessionParams.has("~campaign") || sessionParams.has("~tags") ||
                            sessionParams.has("\$desktop_url") || sessionParams.has("utm_source") ||
                            sessionParams.has("utm_medium") || sessionParams.has("utm_campaign") ||
                            sessionParams.has("utm_content") || sessionParams.has("utm_term")) {
                        // Fields the link does not supply stay as UtmParameters sets them by
                        // default.
                        val utmParameters = UtmParameters();

                        if (sessionParams.has("\$desktop_url")) {

                            val urlString = sessionParams.getString("\$desktop_url")

                            // A parse failure is printed and then skipped, so the ~ key and utm_
                            // key passes still run.
                            try {
                                val url = Uri.parse(urlString)
                                if (url != null) {
                                    val source = url.getQueryParameter("utm_source")
                                    // An empty or missing query value leaves the field unchanged,
                                    // so a later pass can still fill it.
                                    if (source.isNullOrEmpty()) {

                                    } else
                                        utmParameters.utmSource = source

                                    val medium = url.getQueryParameter("utm_medium");
                                    if (medium.isNullOrEmpty()) {

                                    } else
                                        utmParameters.utmMedium = medium;

                                    val campaign = url.getQueryParameter("utm_campaign");
                                    if (campaign.isNullOrEmpty()) {

                                    } else
                                        utmParameters.utmCampaign = campaign;

                                    val content = url.getQueryParameter("utm_content");
                                    if (content.isNullOrEmpty()) {

                                    } else
                                        utmParameters.utmContent = content;
                                }
                            } catch (e: Exception) {
                                e.printStackTrace();
                            }
                        }

                        // One exception here, such as malformed ~tags text, stops the rest of this
                        // pass, but values already assigned stay.
                        try {

                            if (sessionParams.has("~channel")) {

                                val channelString = sessionParams.getString("~channel");
                                if (!channelString.isNullOrEmpty()) {
                                    utmParameters.utmSource = channelString;
                                } else {

                                }

                            }
                            if (sessionParams.has("~feature")) {

                                val featureString = sessionParams.getString("~feature");
                                if (!featureString.isNullOrEmpty()) {
                                    utmParameters.utmMedium = featureString;
                                } else {

                                }
                            }
                            if (sessionParams.has("~campaign")) {

                                val campaignString = sessionParams.getString("~campaign");
                                if (!campaignString.isNullOrEmpty()) {
                                    utmParameters.utmCampaign = campaignString;
                                } else {

                                }
                            }
                            // ~tags is parsed as JSON array text and joined with commas, so
                            // ["a","b"] becomes "a,b". An empty array gives "" and still
                            // overwrites utmContent.
                            if (sessionParams.has("~tags")) {

                                val tagsString = sessionParams.getString("~tags");
                                val jsonArray = JSONArray(tagsString);
                                var mergedString = ""
                                val total = jsonArray.length()
                                if (total > 0) {
                                    for (i in 0 until total) {
                                        val string = jsonArray.getString(i)
                                        if (i == 0) {
                                            mergedString = string
                                        } else {
                                            mergedString += "," + string;
                                        }
                                    }
                                }

                                utmParameters.utmContent = mergedString;
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        // This pass runs last, so these keys take priority. For example, ~channel
                        // "x" and utm_source "y" give utmSource "y". toString() also accepts
                        // values that are not strings, so 5 becomes "5".
                        try {
                            if (sessionParams.has("utm_source")) {
                                utmParameters.utmSource = sessionParams.get("utm_source").toString();
                            }

                            if (sessionParams.has("utm_medium")) {
                                utmParameters.utmMedium = sessionParams.get("utm_medium").toString();
                            }

                            if (sessionParams.has("utm_campaign")) {
                                utmParameters.utmCampaign = sessionParams.get("utm_campaign").toString();
                            }

                            if (sessionParams.has("utm_content")) {
                                utmParameters.utmContent = sessionParams.get("utm_content").toString();
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                        // Stamps the collection time. The object then replaces any earlier
                        // TelnonexApplication.helper value.
                        utmParameters.utmDate = Calendar.getInstance().time
                        TelnonexApplication.helper = utmParameters
                        val context = TelnonexApplication.getContext()
                        val pref = context.getSharedPreferences("telnonex_preference", Context.MODE_PRIVATE)
                        val newPref = context.getSharedPreferences("prefrences", Context.MODE_PRIVATE)
                    }
                }
            } else {
                // On a Branch error, only the message is logged and sent to the callback as an
                // ERROR, and no token or UTM data is touched.
                Timber.d("BranchHelper:error:" + error.message)
                callback?.onResult(Result<JSONObject>(
                        Result.Status2.ERROR,
                        null,
                        error.message,
                        null))
            }
        }
    }
}
