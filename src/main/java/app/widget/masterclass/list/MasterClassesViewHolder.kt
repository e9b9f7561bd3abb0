/*
 * Binds one personalized widget into a title, a list of master-class items and a view-all link.
 * Each bind looks up the three views and shows the title only when its text is not blank. It also
 * wires the view-all click to pass the widget's deep link to the callback. If the item data is
 * null or empty, all three views are hidden. Otherwise a new adapter receives the data, and
 * view-all is shown only when the reported count is above five.
 */
package app.widget.masterclass.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.PersonalizedWidget
import app.model.SlugCallback
import com.telnonex.R.drawable as DrawableIds
import app.home.ViewIds as WidgetIds
import app.ui.decoration.DividerItemDecoration
import app.ui.holders.BaseItemHolder
import app.ui.holders.masterclass.MasterClassAdapter2 as MasterClassAdapter
import androidx.core.content.ContextCompat

class MasterClassesViewHolder(itemView: View, val showDivider: Boolean) : BaseItemHolder(itemView) {

    lateinit var rvList: RecyclerView
    lateinit var txtvwTitle: TextView
    lateinit var txtvwViewAll: TextView

    override fun bind(item: PersonalizedWidget, position: Int, widgetInteractor: SlugCallback) {

        // Views are looked up again on every bind, so the lateinit fields are set before any use.
        // A missing id throws here.
        rvList = itemView.findViewById(WidgetIds.rv_master_classes)!!
        txtvwTitle = itemView.findViewById(WidgetIds.txtvw_title)!!
        txtvwViewAll = itemView.findViewById(WidgetIds.txtvw_view_all)!!

        // Title
        if (!item.title.isNullOrBlank()) {
            txtvwTitle.text = item.title
            txtvwTitle.visibility = View.VISIBLE
        } else {
            txtvwTitle.visibility = View.GONE
        }

        // View All click listener
        txtvwViewAll.setOnClickListener {
            // Each bind replaces the previous listener, so a recycled holder forwards the current
            // item's link.
            onViewAllClicked(widgetInteractor, item, it)
        }

        // Master class list
        if (item.masterClass?.data.isNullOrEmpty()) {
            // Missing data also hides the title, which overrides the title check above and
            // collapses the whole widget.
            txtvwTitle.visibility = View.GONE
            txtvwViewAll.visibility = View.GONE
            rvList.visibility = View.GONE
        } else {

            rvList.visibility = View.VISIBLE

            item.masterClass?.data?.let {
                // A decoration is added only when the list has none yet, so rebinding a recycled
                // holder keeps a single divider. If the drawable is null, no divider is added.
                ContextCompat.getDrawable(rvList.context, DrawableIds.divider_grey_8dp)
                    ?.takeIf { rvList.itemDecorationCount == 0 }
                    ?.let { divider ->
                        rvList.addItemDecoration(DividerItemDecoration(divider))
                    }

                // A fresh adapter is built on every bind. It takes the holder's showDivider flag.
                val rvAdapter = MasterClassAdapter(widgetInteractor, showDivider)

                rvList.adapter = rvAdapter
                rvAdapter.submitList(it)
            }

            // This uses the reported count, not the list size. With a count of 6 and 5 items,
            // view-all shows. A null count reads as 0, so view-all is hidden.
            if ((item.masterClass?.count ?: 0) > 5) {
                txtvwViewAll.visibility = View.VISIBLE
            } else {
                txtvwViewAll.visibility = View.GONE
            }
        }
    }

    private fun onViewAllClicked(widgetInteractor: SlugCallback, item: PersonalizedWidget, view: View) {
        // A null master class or a null deep link sends an empty string to the callback.
        widgetInteractor.onSlug(item.masterClass?.deepLink.orEmpty())
    }

}
