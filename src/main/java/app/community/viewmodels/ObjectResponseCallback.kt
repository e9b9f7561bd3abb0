/*
 * Adapts ApiCallback to CreatePostViewModel's resultLiveData: success posts true and discards the
 * response body, while an error posts the supplied message.
 */
package app.community.viewmodels

import e.o.common.result.Result
import app.network.api.ApiCallback
import retrofit2.Response

class ObjectResponseCallback(private val viewModel: CreatePostViewModel) : ApiCallback<Any?>() {
    override fun onSuccess(response: Response<Any?>) {
        viewModel.resultLiveData.setValue(Result(Result.Status.SUCCESS, true, null, null))
    }

    override fun onError(code: Int, errorMessage: String) {
        viewModel.resultLiveData.setValue(Result(Result.Status.ERROR, null, errorMessage, null))
    }
}
