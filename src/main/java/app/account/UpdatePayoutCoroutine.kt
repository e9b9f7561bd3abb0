package app.account

import e.o.common.result.Result
import app.profile.UserPayoutDetailsRequestModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Both ERROR and SUCCESS only clear isUpdating on Main; any other status leaves it set.
 */
suspend fun UpdatePayoutCoroutine(viewModel: EditProfileViewModel, payoutDetails: UserPayoutDetailsRequestModel) {
    val request = viewModel.profileRepository.updatePayoutDetails2(viewModel.mPref.getMemberId(), payoutDetails)
    when (request.status) {
        Result.Status.ERROR -> {
            withContext(Dispatchers.Main) {
                viewModel.isUpdating.value = false
            }
        }
        Result.Status.SUCCESS -> {
            withContext(Dispatchers.Main) {
                viewModel.isUpdating.value = false
            }
        }
        else -> {
        }
    }
}
