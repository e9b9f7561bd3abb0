/*
 * Turns the contact-us send result into ContactUsViewModel state. Loading is always cleared. A
 * body with success true shows a confirmation toast and sets completed to true, while errors set
 * completed to false and toast the message.
 */
package app.account

import android.widget.Toast
import api.model.SimpleModel
import app.network.api.ApiCallback
import retrofit2.Response

class SendMessageCallback internal constructor(private val viewModel: ContactUsViewModel) :
    ApiCallback<SimpleModel?>() {
    override fun onSuccess(response: Response<SimpleModel?>) {
        viewModel.loading.value = false
        // A null body, or one with success false, sets no completed value and shows no toast.
        if (response.body() != null && response.body()!!.success!!) {
            Toast.makeText(
                viewModel.context,
                "Send successfully",
                Toast.LENGTH_SHORT
            )
                .show()
            viewModel.completed.value = true
        }
    }

    override fun onError(code: Int, errorMessage: String) {
        viewModel.loading.value = false
        viewModel.completed.value = false
        Toast.makeText(
            viewModel.context,
            errorMessage,
            Toast.LENGTH_SHORT
        ).show()
    }

}
