/*
 * Edits the user's primary and secondary interest categories, allowing at most 3 primary ones. The
 * profile in the "data" extra supplies the current selections and the full category list. The full
 * list minus the selected items becomes a shared pool, `finalArray`, that both pool adapters
 * display. Clicking a pool row moves that item into primary or secondary. Clicking a selected row
 * moves it back through PrimaryCategoryClickListener or SecondaryCategoryClickListener. Each move
 * notifies the adapters whose lists changed. Saving sends the chosen ids, shows the loading dialog
 * while isUpdating is true, and finishes with RESULT_OK once isLoading reports true.
 */
package com.telnonex.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import com.telnonex.R
import app.account.EditProfileViewModel
import app.account.ProfileDetailsCallback
import app.campaign.adapter.InterestListAdapter
import app.campaign.adapter.SelectedInterestListAdapter
import com.telnonex.analytics.AnalyticsConstants.ProfileDetails
import com.telnonex.analytics.AnalyticsConstants.Screens
import app.banking.PrefsHolder
import app.ui.binding.ItemListBinding2
import app.analytics2.AnalyticsHelper
import app.dialog.DialogManager
import app.dialog.LoadingDialog
import app.listener.TextCallback
import api.model.CategoriesItem
import api.model.ProfileModel
import app.network.api.ApiServiceProvider
import org.json.JSONArray
import org.json.JSONObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class InterestEditActivity : BaseActivity() {

    /**
     * These lists are shared with the selected-interest adapters and the click listener classes,
     * which change them by index; that is why they are public.
     */
    var primaryInterests: ArrayList<CategoriesItem?>? = null
    var secondaryInterests: ArrayList<CategoriesItem?>? = null
    /**
     * These adapters are set in onCreate before any click can reach them, and the listener classes
     * notify them after each move.
     */
    lateinit var primaryadapter: SelectedInterestListAdapter
    lateinit var secondryadapter: SelectedInterestListAdapter
    lateinit var allPriAdapter: InterestListAdapter
    lateinit var allSecAdapter: InterestListAdapter
    /**
     * The lazy creation defers the view model until first use in onCreate, after super.onCreate
     * has run.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        ).get(EditProfileViewModel::class.java)
    }

// các hàm thành viên
    private fun showLoading(isShow: Boolean) {
        // A new dialog replaces the shared one unless one is already showing, so a hide dismisses
        // the one on screen.
        if (isShow) {
            if (DialogManager.dialog?.isShowing != true) DialogManager.dialog = LoadingDialog(this)
            if (DialogManager.dialog != null && !DialogManager.dialog!!.isShowing) {
                DialogManager.dialog!!.show()
            }
        } else {
            if (DialogManager.dialog != null && DialogManager.dialog!!.isShowing) {
                DialogManager.dialog!!.dismiss()
            }
        }
    }

    // khi có người click trong InterestEditActivity
    private fun onBackClick(v: View) {
        onBackPressed()
    }

    /**
     * Builds the body {"category_primary":[ids],"category_secondary":[ids],"auth_token":token}.
     * For example, primary items with ids 4 and 7 give [4,7], and an empty or null list gives [].
     */
    private fun onSaveClick(v: View) {
        val inParams = JSONObject()
        val primaryArr = JSONArray()

        if (primaryInterests != null && primaryInterests!!.isNotEmpty()) {
            for (cat: CategoriesItem? in primaryInterests!!) {
                primaryArr.put(cat?.id)
            }
        }

        val secondaryArr = JSONArray()
        if (secondaryInterests != null && secondaryInterests!!.isNotEmpty()) {
            for (cat: CategoriesItem? in secondaryInterests!!) {
                secondaryArr.put(cat?.id)
            }
        }

        inParams.put("category_primary", primaryArr)
        inParams.put("category_secondary", secondaryArr)


        val eventName = ProfileDetails.MY_INTERESTS

        // Setting isUpdating before the request makes its observer show the loading dialog while
        // the call runs.
        viewModel.isUpdating.value = true
        // A missing token falls back to "" because of the default value.
        val auth_key = PrefsHolder.mSharePref.getString(
            "user_auth_token", ""
        )!!
        inParams.put("auth_token", auth_key)

        val body =
            inParams.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val call = ApiServiceProvider.getService().updateCategories(body)
        // The callback receives the view model and event name, and the result comes back through
        // the view model's values rather than here.
        call.enqueue(ProfileDetailsCallback(viewModel, eventName))
        // The result observer is registered only on a save click, so isLoading changes before the
        // first save do not finish the screen.
        viewModel.isLoading.observe(this) { onSaveResult(it) }
    }

    private fun onSaveResult(it: Boolean?) {
        // The screen closes only when the value is true; a null value throws because of `!!`.
        if (it!!) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_interest) as ItemListBinding2
        viewModel.isUpdating.observe(this) { showLoading(it) }
        val intent = intent
        // The "data" extra must hold a ProfileModel, or this cast throws.
        val profileModel = intent.getSerializableExtra("data") as ProfileModel
        binding.toolbarBinding.cardTitle.text = "My Interests"
        binding.toolbarBinding.badgeImage.setOnClickListener(this::onBackClick)
        val saveBtn = binding.toolbarBinding.followButton
        saveBtn.visibility = View.VISIBLE
        primaryInterests = profileModel.categoryPrimary as ArrayList<CategoriesItem?>?
        secondaryInterests = profileModel.categorySecondary as ArrayList<CategoriesItem?>?
        val finalArray = profileModel.categoryList as ArrayList<CategoriesItem?>?
        for (cat: CategoriesItem? in primaryInterests!!) {
            if (finalArray!!.contains(cat)) {
                finalArray.remove(cat)
            }
        }

        for (cat: CategoriesItem? in secondaryInterests!!) {
            if (finalArray!!.contains(cat)) {
                finalArray.remove(cat)
            }
        }

        // clickItem is a pool index as text. Both pool adapters show the same list, so both must
        // be notified after a removal.
        allPriAdapter = InterestListAdapter(finalArray, object : TextCallback {
            override fun accept(clickItem: String) {

                // điều kiện khi nút bị clik

                if (primaryInterests!!.size < 3) {
                    primaryInterests?.add(finalArray?.get(clickItem.toInt()))
                    finalArray?.removeAt(clickItem.toInt())
                    primaryadapter.notifyDataSetChanged()
                    allPriAdapter.notifyDataSetChanged()
                    allSecAdapter.notifyDataSetChanged()
                } else {
                    showToast2("Maximum 3 Main Categories")
                }
            }
        })
        allSecAdapter =
            InterestListAdapter(finalArray, object : TextCallback {
                override fun accept(clickItem: String) {
                    // Secondary interests have no cap, so each click moves the item straight out
                    // of the pool.
                    secondaryInterests?.add(finalArray?.get(clickItem.toInt()))
                    finalArray?.removeAt(clickItem.toInt())
                    secondryadapter.notifyDataSetChanged()
                    allPriAdapter.notifyDataSetChanged()
                    allSecAdapter.notifyDataSetChanged()
                }
            })

        // The listeners receive the pool and this activity so they can put items back and refresh
        // all affected adapters.
        primaryadapter =
            SelectedInterestListAdapter(primaryInterests, PrimaryCategoryClickListener(finalArray, this))
        secondryadapter =
            SelectedInterestListAdapter(secondaryInterests, SecondaryCategoryClickListener(finalArray, this))
        binding.setFirstItemAdapter(allPriAdapter)
        binding.setSecondItemAdapter(allSecAdapter)
        binding.setFirstAdapter(primaryadapter)
        binding.setSecondAdapter(secondryadapter)
        saveBtn.setOnClickListener(this::onSaveClick)
    }


    override fun onStart() {
        super.onStart()
        AnalyticsHelper.trackScreen(Screens.EDIT_PROFILE_INTEREST)
    }
}
