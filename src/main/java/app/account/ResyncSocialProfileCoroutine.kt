package app.account

import app.banking.PrefsHolder
import e.o.common.result.Result
import app.data.campaign.CampaignRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only "ig" is acted on; "tt", "tw" and any other type return after loading has been set true,
 * leaving it true.
 */
suspend fun resyncSocialProfile(
    type: String,
    syncService: CampaignRepository,
    viewModel: CreateDraftViewModel
) {
    // Loading is set on Main before any work so the indicator shows even if the read or call below
    // fails.
    withContext(Dispatchers.Main) { viewModel.loading.value = true }
    when (type) {
        "ig" -> {
            try {
                // A missing preference yields "", so null and absent both take the blank branch
                // below.
                val userSocialName = PrefsHolder.mSharePref.getString("insta_user", "") ?: ""
                if (userSocialName.isBlank()) {
                    withContext(Dispatchers.Main) {
                        viewModel.loading.value = false
                        viewModel.draftResult.postValue(
                            Result.error(
                                "$type user name not found", null
                            )
                        )
                    }
                    // Returns early so no network call is made without a user name; loading was
                    // already cleared above.
                    return
                }
                val response = syncService.resyncUserSocialProfile2(type, userSocialName)
                when (response.status) {
                    Result.Status2.SUCCESS -> {
                        withContext(Dispatchers.Main) {
                            viewModel.loading.value = false
                            viewModel.draftResult.postValue(Result.success(true, null))
                        }
                    }

                    Result.Status2.ERROR -> {
                        withContext(Dispatchers.Main) {
                            viewModel.loading.value = false
                            val errorResponse = response.message ?: ""
                            // A blank error message posts nothing, so observers only see loading
                            // go false.
                            if (errorResponse.isNotBlank())
                                viewModel.draftResult.postValue(Result.error(errorResponse, null))
                        }
                    }

                    else -> {}
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    viewModel.loading.value = false
                    val errorResponse = e.message ?: ""
                    if (errorResponse.isNotBlank())
                        viewModel.draftResult.postValue(Result.error(errorResponse, null))
                }
            }
        }

        "tt" -> {

        }

        "tw" -> {

        }
    }
}
