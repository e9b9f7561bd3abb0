/*
 * Sends payout details for the member id from mPref.getMemberId() through profileRepository and
 * lowers isUpdating when the result is an error or a success. updatePayoutDetails raises the flag
 * and starts this on an IO coroutine in viewModelScope, so the work is cancelled along with the
 * view model.
 */
package app.account

import e.o.common.result.Result
import app.profile.UserPayoutDetailsRequestModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun UpdatePayoutCoroutine(viewModel: EditProfileViewModel, payoutDetails: UserPayoutDetailsRequestModel) {
    val request = viewModel.profileRepository.updatePayoutDetails2(viewModel.mPref.getMemberId(), payoutDetails)
    when (request.status) {
        Result.Status.ERROR -> {
            // LiveData.value may be set only on the main thread, hence the switch away from the IO
            // dispatcher.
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

/** Sends the payout details (bank and KYC) to the member's profile; isUpdating holds until it answers. */
fun EditProfileViewModel.updatePayoutDetails(payoutDetails: UserPayoutDetailsRequestModel) {
    isUpdating.value = true
    viewModelScope.launch(Dispatchers.IO) { UpdatePayoutCoroutine(this@updatePayoutDetails, payoutDetails) }
}
