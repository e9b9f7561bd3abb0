/*
 * Moves the clicked primary interest, given by its index as text, back into the shared pool, then
 * refreshes the primary list and both pool adapters.
 */
package com.telnonex.ui

import app.listener.TextCallback
import api.model.CategoriesItem

class PrimaryCategoryClickListener(private val categoryList: ArrayList<CategoriesItem?>?, private val activity:InterestEditActivity): TextCallback {
    override fun accept(clickItem: String) {
        categoryList?.add(activity.primaryInterests?.get(clickItem.toInt()))
        activity.primaryInterests?.removeAt(clickItem.toInt())
        activity.primaryadapter.notifyDataSetChanged()
        activity.allPriAdapter.notifyDataSetChanged()
        activity.allSecAdapter.notifyDataSetChanged()
    }

}
