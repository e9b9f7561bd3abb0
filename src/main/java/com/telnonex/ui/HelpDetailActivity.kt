/*
 * Lists the FAQ items passed in the data extra under the title given in the title extra, and the
 * header badge goes back.
 */
package com.telnonex.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.telnonex.R
import api.model.HelpModel
import app.home.BaseActivity
import app.campaign.adapter.HelpItemListAdapter
import app.ui.binding.ListWithToolbarBinding

class HelpDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<ListWithToolbarBinding>(this, R.layout.activity_help_detail)
        // The cast throws if the data extra is missing or is not an ArrayList; the element type is
        // not checked.
        val items =
            intent.getSerializableExtra("data") as ArrayList<HelpModel.FaqsItem.DataItem>
        binding.setAdapter(
            HelpItemListAdapter(
                items
            )
        )
        binding.headerBinding.cardTitle.text = intent.getStringExtra("title")
        binding.headerBinding.badgeImage.setOnClickListener { navigateBack() }
    }

    private fun navigateBack() {
        onBackPressed()
    }
}
