/*
 * Drives the influencer browsing screen: two requests fill the shared exploreData LiveData, and a
 * dialog lets the user pick categories to filter by. loadExploreData and loadInfluencers both send
 * the stored user_auth_token, raise the inherited loading flag and lower it when the callback
 * answers, so whichever response arrives last sets exploreData. showCategoryDialog builds its
 * choices from the constants preference and returns the chosen list through the caller's
 * ObjectCallback, in the form loadInfluencers takes as its categories argument.
 */
package app.account

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import api.model.Explore
import api.model.TextFlag
import app.banking.PrefsHolder
import app.campaign.adapter.FilterAdapter
import app.dialog.ConnectDialog
import app.listener.ObjectCallback
import app.listener.ViewCallback
import app.network.api.ApiCallback
import app.network.api.ApiServiceProvider
import app.ui.binding.InterestDialogBinding
import com.telnonex.R
import org.json.JSONObject
import retrofit2.Response

class InfluencerViewModel(application: Application) : BaseViewModel(application) {
    val exploreData = MutableLiveData<Explore>()
    fun loadExploreData() {
        loading.value = true
        // A token missing from preferences is sent as an empty string, and a null body on success
        // keeps the previous exploreData.
        ApiServiceProvider.getService().getExploreData(PrefsHolder.mSharePref.getString("user_auth_token", "")!!)
                .enqueue(object : ApiCallback<Explore>() {
                    override fun onError(code: Int, errorMessage: String) {
                        loading.value = false
                        Toast.makeText(getApplication(), errorMessage, Toast.LENGTH_SHORT).show()
                    }

                    override fun onSuccess(response: Response<Explore>) {
                        response.body()?.let { exploreData.value = it }
                        loading.value = false
                    }

                })
    }

    /**
     * pageIndex is passed through unchanged, and each page replaces exploreData rather than adding
     * to it.
     */
    fun loadInfluencers(pageIndex: Int, categories: ArrayList<String>) {
        loading.value = true
        // "[a, b]" becomes "a,b" for the server
        val serverFilter = if (categories.isNotEmpty())
            categories.toString().replace("[", "").replace("]", "").replace(", ", ",")
        else "all"
        ApiServiceProvider.getService().getInfluencerListData(pageIndex,
                PrefsHolder.mSharePref.getString("user_auth_token", "")!!,
                serverFilter)
                .enqueue(object : ApiCallback<Explore>() {
                    override fun onError(code: Int, errorMessage: String) {
                        loading.value = false
                        Toast.makeText(getApplication(), errorMessage, Toast.LENGTH_SHORT).show()
                    }

                    override fun onSuccess(response: Response<Explore>) {
                        response.body()?.let { exploreData.value = it }
                        loading.value = false
                    }
                })
    }

    fun showCategoryDialog(context: Context, selectedCategories: ArrayList<String>?,
                           itemClickListener: ObjectCallback) {
        // Works on a copy, so taps in the dialog never change the caller's list until it is handed
        // back; a null argument starts with nothing selected.
        val selectedCategories = ArrayList<String>().apply { selectedCategories?.let { addAll(it) } }
        // getJSONArray throws if the parsed constants lack the influencer_categories array.
        val jsonConst = JSONObject(PrefsHolder.mSharePref.getString("constants", "")!!)
        val categoriesArray = jsonConst.getJSONArray("influencer_categories")
        val allCategories = ArrayList<TextFlag>()
        categoriesArray.let {
            for (i in 0 until it.length()) {
                allCategories.add(TextFlag(it.getString(i), false))
            }
        }
        // Pre-ticks each category already in the selection, so reopening the dialog with a
        // previous result shows the same ticks.
        allCategories.forEachIndexed { index, textFlag ->
            textFlag.enabled = selectedCategories.contains(textFlag.string)
        }
        val dialog = ConnectDialog(context)
        val dialogBinding = InterestDialogBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.dialog_interest, null, false)
        )
        dialog.setContentView(dialogBinding.root)
        val influAdapter = FilterAdapter(context, allCategories,
                object : ViewCallback {
                    // Toggles the tapped category in the selection; a second tap
                    // removes it.
                    override fun onView(view: View, category: String, viewId: Int) {
                        if (selectedCategories.contains(category)) {
                            selectedCategories.remove(category)
                        } else {
                            selectedCategories.add(category)
                        }
                    }
                })
        dialogBinding.setInterest(influAdapter)
        // Hands the working selection, including any toggles made since opening, to the caller and
        // closes the dialog.
        dialogBinding.cancelButton.setOnClickListener {
            itemClickListener.accept(selectedCategories)
            dialog.dismiss()
        }
        // Clears the selection, unticks every flag and redraws the list; the dialog stays open and
        // the caller is not told.
        dialogBinding.confirmButton.setOnClickListener {
            selectedCategories.clear()
            allCategories.forEach { it.enabled = false }
            influAdapter.notifyDataSetChanged()
        }
        // Closing by the icon discards the toggles because the callback is not invoked.
        dialogBinding.closeIcon.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

}
