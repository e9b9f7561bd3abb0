/*
 * Moves the clicked secondary interest, given by its index as text, back into the shared pool,
 * then refreshes the secondary list and both pool adapters.
 */
package com.telnonex.ui

import app.listener.TextCallback
import api.model.CategoriesItem

class SecondaryCategoryClickListener(private val categoryList: ArrayList<CategoriesItem?>?, private val activity:InterestEditActivity): TextCallback {
    override fun accept(clickItem: String) {
        categoryList?.add(activity.secondaryInterests?.get(clickItem.toInt()))
        activity.secondaryInterests?.removeAt(clickItem.toInt())
        activity.secondryadapter.notifyDataSetChanged()
        activity.allPriAdapter.notifyDataSetChanged()
        activity.allSecAdapter.notifyDataSetChanged()
    }

}
