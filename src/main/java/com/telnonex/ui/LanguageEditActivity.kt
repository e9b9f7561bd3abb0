/*
 * Lets the user choose languages from two lists and save them to the profile. onCreate splits the
 * comma-separated "languageList" and "selected" intent extras into two CategoriesItem lists. Each
 * adapter's click callback moves the tapped item from its own list to the other, so both lists are
 * shared state that the callbacks change and onSaveClicked reads. Saving joins the selected titles
 * and sends them through EditProfileViewModel.updateProfile2. isUpdating drives the loading
 * dialog, and isLoading decides when the screen closes.
 */
package com.telnonex.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import app.account.EditProfileViewModel
import app.campaign.adapter.InterestListAdapter
import app.campaign.adapter.SelectedInterestListAdapter
import app.analytics2.AnalyticsHelper
import app.ui.binding.SelectorBinding
import app.dialog.DialogManager
import app.dialog.LoadingDialog
import app.listener.TextCallback
import api.model.CategoriesItem
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants.ProfileDetails
import com.telnonex.analytics.AnalyticsConstants.Screens
import org.json.JSONObject
import java.util.ArrayList

class LanguageEditActivity : BaseActivity() {
    /**
     * Lazy, so the ViewModel is first requested from viewModelFactory once the activity exists;
     * the first observe call in onCreate creates it.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(EditProfileViewModel::class.java)
    }
    /**
     * Assigned in onCreate. Each click callback notifies both adapters, so both must be assigned
     * before any click arrives.
     */
    private lateinit var allAdapter: InterestListAdapter
    private lateinit var selectedAdapter: SelectedInterestListAdapter

    /**
     * A new LoadingDialog replaces DialogManager.dialog on a show unless one is already showing,
     * so hide dismisses the dialog on screen.
     */
    private fun toggleLoadingDialog(t: LanguageEditActivity, show: Boolean) {
        if (show) {
            if (DialogManager.dialog?.isShowing != true) DialogManager.dialog = LoadingDialog(t)
            if (DialogManager.dialog?.isShowing == false) {
                DialogManager.dialog?.show()
            }
        } else {
            if (DialogManager.dialog?.isShowing == true) {
                DialogManager.dialog?.dismiss()
            }
        }
    }

    private fun onBackClicked(t: LanguageEditActivity, it: View) {
        t.onBackPressed()
    }

    /**
     * Joins the titles in list order with commas and no trailing comma, e.g. English, Hindi, Tamil
     * give "English,Hindi,Tamil". An empty list sends "languages" as an empty string.
     */
    private fun onSaveClicked(
        selected: ArrayList<CategoriesItem>,
        t: LanguageEditActivity,
        it: View
    ) {
        val body = JSONObject()
        var tags = ""
        if (!selected.isNullOrEmpty()) {
            for (i in 0..selected.size - 1) {
                if (i == selected.size - 1) {
                    tags += selected[i].title
                } else {
                    tags += selected[i].title + ","
                }
            }
        }

        body.put("languages", tags)
        viewModel.updateProfile2(body, ProfileDetails.MY_LANGUAGES)
        // The screen closes only after isLoading emits true; false emissions leave it open.
        viewModel.isLoading.observe(t, {
            onSaveResult(t, it)
        })

    }

    /**
     * On true, reports RESULT_OK to the caller and finishes; any other value does nothing.
     */
    private fun onSaveResult(t: LanguageEditActivity, it: Boolean) {
        if (it == true) {
            t.setResult(Activity.RESULT_OK)
            t.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<SelectorBinding>(this, R.layout.activity_edit_language)
        // Shows or hides the shared loading dialog as the ViewModel's update state changes.
        viewModel.isUpdating.observe(this, {
            toggleLoadingDialog(this, it)
        })
        val allLang = intent.getStringExtra("languageList")
        val selectedLang = intent.getStringExtra("selected")

        binding.toolbarBinding.cardTitle.text = "My Languages"

        binding.toolbarBinding.badgeImage.setOnClickListener {
            onBackClicked(this, it)
        }

        // The follow button serves as this screen's save button.
        binding.toolbarBinding.followButton.visibility = View.VISIBLE

        val items = arrayListOf<CategoriesItem>()
        // A missing or empty extra gives an empty list. Otherwise every comma-separated piece
        // becomes an item with an empty first field, including empty pieces, e.g. "English,Hindi,"
        // gives three items, the last titled "".
        if (!allLang.isNullOrEmpty()) {
            val splitAll = allLang.split(",")
            for (i in splitAll.indices) {
                items.add(CategoriesItem("", splitAll[i]))
            }
        }

        val selectedItem = arrayListOf<CategoriesItem>()
        if (!selectedLang.isNullOrEmpty()) {
            val splitSelected = selectedLang.split(",")
            for (i in splitSelected.indices) {
                selectedItem.add(CategoriesItem("", splitSelected[i]))
            }
        }

        // Already selected languages are not offered again in the full list
        for (i in selectedItem.indices) {
            // contains and remove compare through CategoriesItem's equals, so a match depends on
            // how that type defines equality.
            if (items.contains(selectedItem[i])) {
                items.remove(selectedItem[i])
            }
        }
        // clickItem carries the tapped position as text and is parsed to an index into items.
        // Tapping position 2 appends items[2] to selectedItem, then removes it from items. Both
        // adapters are notified because both lists changed.
        allAdapter = InterestListAdapter(items, object : TextCallback {
            override fun accept(clickItem: String) {
                selectedItem.add(items[clickItem.toInt()])
                items.removeAt(clickItem.toInt())
                allAdapter.notifyDataSetChanged()
                selectedAdapter.notifyDataSetChanged()
            }

        })

        selectedAdapter =
            SelectedInterestListAdapter(selectedItem, object : TextCallback {
                override fun accept(clickItem: String) {
                    // The reverse move: the tapped selected language goes back to the end of the
                    // full list.
                    items.add(selectedItem[clickItem.toInt()])
                    selectedItem.removeAt(clickItem.toInt())
                    allAdapter.notifyDataSetChanged()
                    selectedAdapter.notifyDataSetChanged()
                }

            })

        binding.setItemAdapter(allAdapter)
        binding.setSecondAdapter(selectedAdapter)

        binding.toolbarBinding.followButton.setOnClickListener {
            // Passes the live selectedItem list, so the saved value reflects every move made
            // before the tap.
            onSaveClicked(selectedItem, this,it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Logs the screen on every start, including a return from another screen.
        AnalyticsHelper.trackScreen(Screens.EDIT_PROFILE_LANGUAGE)
    }
}
