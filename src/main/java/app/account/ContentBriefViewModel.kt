package app.account

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.deliverable.model.SubmissionModel
import app.banking.PrefsHolder
import app.network.api.ApiCallback
import app.network.api.ApiServiceProvider
import retrofit2.Response

class ContentBriefViewModel(application: Application) : BaseViewModel(application) {
    val contentBrief = MutableLiveData<SubmissionModel>()
    /**
     * Fetches the content brief for one campaign and content id using the stored auth token.
     */
    fun loadContentBrief(campaignId: String, contentId: String) {
        loading.value = true
        ApiServiceProvider.getApiService().getContentBrief(
            PrefsHolder.mSharePref
                .getString("user_auth_token", "")!!, campaignId, contentId
        ).enqueue(object : ApiCallback<SubmissionModel>() {
            override fun onSuccess(response: Response<SubmissionModel>) {
                if (response.body() != null) {
                    // A null body leaves the previous brief in place and only clears loading.
                    contentBrief.value = response.body()!!
                }
                loading.value = false
            }

            // On failure the brief is not changed; the error message is shown as a toast.
            override fun onError(code: Int, errorMessage: String) {
                loading.value = false
                Toast.makeText(
                    context, errorMessage,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }
}
