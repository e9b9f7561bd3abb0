/*
 * Handles the profile API response for the parent fragment, hiding its progress bar on both
 * outcomes. On success, the creator status from the body is stored under the "beauty_creator"
 * preference and then used for navigation. A missing body or status stores null and still
 * navigates with null. An error also stores null but does not navigate.
 */
package app.elnonia

import api.model.ProfileModel
import app.banking.PrefsHolder
import app.network.api.ApiCallback
import com.telnonex.ui.telnonex2.XoElnoNiaParentFragment
import retrofit2.Response

class ElnoNiaCallback(
    private val fragment: XoElnoNiaParentFragment
) : ApiCallback<ProfileModel>() {

    override fun onSuccess(response: Response<ProfileModel>) {
        XoElnoNiaParentFragment.hideProgressBar(fragment)
        val status = response.body()?.elnoNiaStatus
        if (status != null) {
            PrefsHolder
                .mSharePref
                .edit()
                .putString(
                    "beauty_creator",
                    status
                ).apply()
            XoElnoNiaParentFragment.navigateByStatus(fragment, status)
        }else{
            PrefsHolder
                .mSharePref
                .edit()
                .putString(
                    "beauty_creator",
                    null
                ).apply()
            XoElnoNiaParentFragment.navigateByStatus(fragment, null)
        }
    }

    override fun onError(code: Int, errorMessage: String) {
        XoElnoNiaParentFragment.hideProgressBar(fragment)
        "errorMessage  in editProfile Api : $errorMessage"
        // Clearing the preference means a failed call leaves no earlier status stored.
        PrefsHolder
            .mSharePref
            .edit()
            .putString(
                "beauty_creator",
                null
            ).apply()
    }
}
