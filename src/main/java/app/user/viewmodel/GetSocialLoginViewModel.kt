/*
 * Passes the login request and its completion callback straight to the community auth manager,
 * keeping no state of its own.
 */
package app.user.viewmodel

import androidx.lifecycle.ViewModel
import app.community.postdetails.CommunityAuthManager

class GetSocialLoginViewModel(private val getSocialUserManagerRepo: CommunityAuthManager) :
    ViewModel() {
    fun loginToGetSocial(function: () -> Unit) {
        getSocialUserManagerRepo.loginToGetSocial(function)
    }
}
