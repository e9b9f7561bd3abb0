/*
 * Reads and writes the signed-in user's profile strings in the shared preferences held by
 * PrefsHolder. saveUser writes the keys that the getters read. A missing key reads back as an
 * empty string, so checks such as hasAuthToken and hasSocialLink treat an unset value and a blank
 * one the same way.
 */
package app.home

import api.model.User
import app.banking.PrefsHolder
import im.getsocial.sdk.GetSocialError
import timber.log.Timber

open class UserPrefs {
  // True when at least one social account name is stored
  val hasSocialLink: Boolean
    get() = (!getInstaUser().isNullOrBlank()
        || !getInstaBusinessUser().isNullOrBlank()
        || !getYoutubeUser().isNullOrBlank()
        || !getFbPageUser().isNullOrBlank()
        || !getFbUser().isNullOrBlank()
        || !getTwitterUser().isNullOrBlank())

  val userId: String
    get() = PrefsHolder.mSharePref.getString("user_id", "")!!

  fun saveUser(user: User) {
    // The auth token, username, name, picture URL and mobile number must be non-null, or the
    // assertions throw; id, email, level title and group fall back to "". Each key is applied
    // separately, so a throw part-way through leaves the earlier keys already written.
    PrefsHolder.mSharePref.edit().putString("user_auth_token", user.authenticationToken!!).apply()
    PrefsHolder.mSharePref.edit().putString("user_name", user.username!!).apply()
    PrefsHolder.mSharePref.edit().putString("user_id", user.id?.toString() ?: "").apply()
    PrefsHolder.mSharePref.edit().putString("user_original_name", user.name!!).apply()
    PrefsHolder.mSharePref.edit().putString("user_image_url", user.dpUrl!!).apply()
    PrefsHolder.mSharePref.edit().putString("mobile_number", user.mobileNumber!!).apply()
    PrefsHolder.mSharePref.edit().putString("email", user.email ?: "").apply()
    PrefsHolder.mSharePref.edit().putString("user_level", user.userLevel?.title ?: "").apply()

    PrefsHolder.mSharePref.edit().putString("user_group", user.userGroup ?: "").apply()
  }


  fun getUserLevel(): String? {
    return PrefsHolder.mSharePref.getString("user_level", "")
  }

  fun getEmail(): String {
    return PrefsHolder.mSharePref.getString("email", "")!!
  }

  fun getMobileNumber(): String {
    return PrefsHolder.mSharePref.getString("mobile_number", "")!!
  }

  fun getInstaUser(): String? {
    return PrefsHolder.mSharePref.getString("insta_user", "")
  }

  fun getInstaBusinessUser(): String? {
    return PrefsHolder.mSharePref.getString("insta_user_busness", "")
  }

  fun getFbUser(): String? {
    return PrefsHolder.mSharePref.getString("fb_user", "")
  }

  fun getFbPageUser(): String? {
    return PrefsHolder.mSharePref.getString("fb_page_user", "")
  }

  fun getYoutubeUser(): String? {
    return PrefsHolder.mSharePref.getString("yt_user", "")
  }

  fun getTwitterUser(): String? {
    return PrefsHolder.mSharePref.getString("twitter_user", "")
  }

  fun getUserOriginalName(): String {
    return PrefsHolder.mSharePref.getString("user_original_name", "")!!
  }

  /**
   * A missing, empty or whitespace-only token all count as no token.
   */
  fun hasAuthToken(): Boolean {
    val token = PrefsHolder.mSharePref.getString("user_auth_token", "")
    return !token.isNullOrBlank()
  }


  companion object {
    @JvmStatic
    fun logCommunityResetSuccess() {
      Timber.d("Community reset onSuccess")
    }

    /**
     * Only a fixed message is logged; the error's details are not included.
     */
    @JvmStatic
    fun logCommunityResetFailure(error: GetSocialError) {
      Timber.d("Community reset onFailure")
    }
  }
}
