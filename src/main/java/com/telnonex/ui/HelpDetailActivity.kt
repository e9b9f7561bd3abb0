package com.telnonex.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.telnonex.R
import com.telnonex.models.HelpModel
import app.home.BaseActivity
import app.campaign.adapter.HelpItemListAdapter
import app.core.databinding.HelpDetailBinding

class HelpDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<HelpDetailBinding>(this, R.layout.activity_help_detail)
        val items =
            intent.getSerializableExtra("data") as ArrayList<HelpModel.FaqsItem.DataItem>
        binding.setAdapter(
            HelpItemListAdapter(
                items
            )
        )
        binding.toolbar.titleView.text = intent.getStringExtra("title")
        binding.toolbar.backButton.setOnClickListener { navigateBack() }
    }

    private fun navigateBack() {
        onBackPressed()
    }
}
