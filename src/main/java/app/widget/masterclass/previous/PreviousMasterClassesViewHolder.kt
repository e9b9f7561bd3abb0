/*
 * Binds one personalized widget into a title, a list of previous master classes and a view-all
 * link. The order of checks is the same as the main master-class holder, but no divider decoration
 * is added and the adapter gets no divider flag. The click listener is wired last, after all
 * visibility has been settled.
 */
package app.widget.masterclass.previous

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.PersonalizedWidget
import app.model.SlugCallback
import app.home.ViewIds as WidgetIds
import app.ui.holders.BaseItemHolder
import app.ui.holders.masterclass.MasterClassAdapter2

class PreviousMasterClassesViewHolder(itemView: View) : BaseItemHolder(itemView) {

    lateinit var rvList: RecyclerView
    lateinit var txtvwTitle: TextView
    lateinit var txtvwViewAll: TextView

    override fun bind(item: PersonalizedWidget, position: Int, widgetInteractor: SlugCallback) {

        rvList = itemView.findViewById(WidgetIds.rv_previous_master_classes)!!
        txtvwTitle = itemView.findViewById(WidgetIds.txtvw_title)!!
        txtvwViewAll = itemView.findViewById(WidgetIds.txtvw_view_all)!!

        // Title
        if(!item.title.isNullOrBlank()) {
            txtvwTitle.text = item.title
            txtvwTitle.visibility = View.VISIBLE
        } else {
            txtvwTitle.visibility = View.GONE
        }

        // Master class list
        if (item.masterClass?.data.isNullOrEmpty()) {
            // Empty or missing data also hides the title, even if the title check above has just
            // shown it.
            txtvwTitle.visibility = View.GONE
            txtvwViewAll.visibility = View.GONE
            rvList.visibility = View.GONE
        } else {

            rvList.visibility = View.VISIBLE

            item.masterClass?.data?.let {
                // A new adapter is built on each bind, so a recycled holder shows only the current
                // data.
                val rvAdapter = MasterClassAdapter2(widgetInteractor)
                rvList.adapter = rvAdapter
                rvAdapter.submitList(it)
            }

            // View-all appears only when the count is above five. A null count reads as 0.
            if (( item.masterClass?.count ?: 0) > 5) {
                txtvwViewAll.visibility = View.VISIBLE
            } else {
                txtvwViewAll.visibility = View.GONE
            }
        }

        // View All click listener
        txtvwViewAll.setOnClickListener {
            // Each bind replaces the earlier listener. A null deep link reaches the callback as an
            // empty string.
            onViewAllClicked(widgetInteractor, item, it)
        }
    }

    private fun onViewAllClicked(widgetInteractor: SlugCallback, item: PersonalizedWidget, view: View) {
        widgetInteractor.onSlug(item.masterClass?.deepLink.orEmpty())
    }
}
