/*
 * Handles the profile response in two steps: every connected social profile's username is written
 * to the shared preferences under a key chosen by its lowercased platform name, then a user object
 * is built from the profile's user fields, with the locally stored auth token, and handed to
 * UserPrefs. Both success and error clear loading first and set loading2 to true last, so loading2
 * marks that the call has finished either way. Errors also show the message as a toast.
 */
package app.account

import android.widget.Toast
import app.home.UserPrefs
import app.banking.PrefsHolder
import api.model.ProfileModel
import api.model.User as User2
import app.network.api.ApiCallback
import retrofit2.Response
import java.util.Locale

class ConnectedAccountsCallback internal constructor(private val viewModel: CampaignViewModel2) :
    ApiCallback<ProfileModel?>() {
    override fun onSuccess(response: Response<ProfileModel?>) {
        viewModel.loading.value = false
        // A null body skips both steps, but loading2 is still set at the end.
        if (response.body() != null) {
            if (response.body()!!.socialProfiles != null && response.body()!!
                    .socialProfiles?.isNotEmpty() == true
            ) {
                // Remember the user name of every connected platform
                for (socialProfilesItem in response.body()!!.socialProfiles!!) {
                    // Null entries in the list are skipped rather than aborting the loop.
                    if (socialProfilesItem == null) continue
                    socialProfilesItem.platformName?.let {
                        // Matching uses the lowercased name, so "Instagram" and "IG" both reach
                        // the Instagram branch; any name matching no branch writes nothing. If two
                        // profiles share a platform, the later one's username overwrites the
                        // earlier.
                        when (it.lowercase(
                            Locale.getDefault()
                        )) {
                            "instagram", "ig" -> {
                                // apply() writes asynchronously. Passing a null username to
                                // putString is documented to remove the key, so the stored name is
                                // dropped instead of kept.
                                PrefsHolder.mSharePref.edit().putString(
                                    "insta_user",
                                    socialProfilesItem.username
                                ).apply()

                            }
                            "facebook", "fb" -> {
                                PrefsHolder.mSharePref.edit().putString(
                                    "fb_user", socialProfilesItem.username
                                ).apply()

                            }
                            "instagram business", "igb" -> {
                                PrefsHolder.mSharePref.edit().putString(
                                    "insta_user_busness",
                                    socialProfilesItem.username
                                ).apply()

                            }
                            "fb_page" -> {
                                // Only the exact string "fb_page" reaches this key; unlike the
                                // other platforms, it has no short alias.
                                PrefsHolder.mSharePref.edit().putString(
                                    "fb_page_user", socialProfilesItem.username
                                ).apply()

                            }
                            "twitter", "tw" -> {
                                PrefsHolder.mSharePref.edit().putString(
                                    "twitter_user",
                                    socialProfilesItem.username
                                ).apply()

                            }
                            "youtube", "yt" -> PrefsHolder.mSharePref.edit().putString(
                                "yt_user", socialProfilesItem.username
                            ).apply()
                        }
                    }
                }
            }
            if (response.body()!!.user != null) {
                val user = User2()
                // The token comes from preferences, not from the response, so the saved user keeps
                // the current session's token, or "" if none is stored.
                user.authenticationToken =
                    PrefsHolder.mSharePref.getString("user_auth_token", "")!!
                user.username = response.body()!!.user!!.username ?: ""
                // A missing id becomes 0; the other string fields fall back to "".
                user.id = response.body()!!.user!!.id?.toInt() ?: 0
                user.name = response.body()!!.user!!.name ?: ""
                user.dpUrl = response.body()!!.user!!.dpUrl ?: ""
                // A missing mobile number is stored as an empty string.
                user.mobileNumber = response.body()!!.user!!.mobileNumber ?: ""
                user.email = response.body()!!.user!!.email ?: ""
                user.userGroup = response.body()!!.user!!.userGroup ?: ""
                // userLevel is copied as is, with no default.
                user.userLevel = response.body()!!.user!!.userLevel
                UserPrefs().saveUser(user)
            }

        }
        // This is set after all preference writes have been queued, on both the null-body and
        // non-null-body paths.
        viewModel.loading2.value = true
    }

    override fun onError(code: Int, errorMessage: String) {
        viewModel.loading.value = false
        Toast.makeText(viewModel.application, errorMessage, Toast.LENGTH_SHORT).show()
        viewModel.loading2.value = true
    }

}
