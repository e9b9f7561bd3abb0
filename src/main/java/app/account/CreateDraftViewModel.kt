package app.account

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import api.model.SimpleModel
import app.network.api.ApiCallback
import e.o.common.result.Result
import retrofit2.Call
import retrofit2.Response

class CreateDraftViewModel(application: Application) : BaseViewModel(application) {

	var draftResult = MutableLiveData<Result<Boolean>>()

	fun requestCreateDraft(createDraft: Call<SimpleModel>) {
		loading.setValue(true)
		createDraft.enqueue(object: ApiCallback<SimpleModel>() {
			override fun onSuccess(response: Response<SimpleModel>) {
				loading.setValue(false)
				// completed turns true only on success and is never reset to false here.
				completed.setValue(true)
			}

			override fun onError(errorCode: Int, errorMessage: String) {
				loading.setValue(false)
				// draftResult is not updated on either path; callers observe loading and completed
				// instead.
				Toast.makeText(application, errorMessage, Toast.LENGTH_SHORT).show()
			}

		})
	}
}
