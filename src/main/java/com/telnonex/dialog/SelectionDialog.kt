/*
 * Shows a plain Dialog, built in onCreate through data binding, that lists the items with
 * FilterAdapter2 in a vertical RecyclerView.
 */
package com.telnonex.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.campaign.adapter.FilterAdapter2
import app.listener.TextCallback
import app.ui.binding.FilterDialogBinding
import com.telnonex.R

/**
 * A titled list of choices (dialog_campaign_filters). A tap hands the chosen text to the callback,
 * which closes the dialog itself; the close button only dismisses it.
 */
class SelectionDialog(
    context: Context,
    private val title: String,
    private val items: ArrayList<String>,
    private val callback: TextCallback
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, since the dialog's content view is set from it afterwards.
        val binding = FilterDialogBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_campaign_filters, null, false)
        )
        setContentView(binding.root)
        binding.titleView.text = title
        binding.imageView.setOnClickListener { dismiss() }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter gets the callback directly, so the chosen text goes to the caller without
        // passing through this class.
        binding.setAdapter(FilterAdapter2(items, callback))
    }
}
