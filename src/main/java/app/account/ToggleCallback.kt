/*
 * Reports a toggle request to ContentBriefViewModel and a BooleanCallback: loading is cleared on
 * both outcomes. Errors tell the listener false and show a toast.
 */
package app.account

import android.widget.Toast
import api.model.SimpleModel
import app.listener.BooleanCallback
import app.network.api.ApiCallback
import retrofit2.Response

internal class ToggleCallback(
    private val viewModel: ContentBriefViewModel,
    private val listener: BooleanCallback
) : ApiCallback<SimpleModel>() {

    override fun onSuccess(response: Response<SimpleModel>) {
        if (response.body() != null) {
            // completed holds the server's success flag, so it can be false even though the
            // listener below is told true.
            viewModel.completed.value = response.body()!!.success!!
            // true here only means a body arrived. A null body leaves both completed and the
            // listener untouched.
            listener.onToggle(true)
        }
        viewModel.loading.value = false
    }

    override fun onError(code: Int, errorMessage: String) {
        viewModel.loading.value = false
        listener.onToggle(false)
        Toast.makeText(
            viewModel.application, errorMessage,
            Toast.LENGTH_SHORT
        ).show()
    }

}
