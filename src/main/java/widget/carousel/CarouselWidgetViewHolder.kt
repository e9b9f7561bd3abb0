/*
 * Binds a horizontal banner carousel. For a widget with children, it builds a
 * BannerCarouselAdapter, a horizontal LinearLayoutManager and a pager snap so each swipe settles
 * on one banner, then attaches the Indicator to the recycler. The widgetMeta JSON turns on
 * auto-scroll only when autoScroll is true, and scrollDuration is read only in that case. Missing,
 * blank, false or unparsable meta falls back to an indicator without auto-scroll.
 */
package widget.carousel

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.telnonex.R
import app.model.PersonalizedWidget
import app.model.SlugCallback
import app.ui.holders.BaseItemHolder
import com.telnonex.widgets.customview.Indicator
import org.json.JSONObject

class CarouselWidgetViewHolder(itemView: View) : BaseItemHolder(itemView) {
    private lateinit var carouselRecycler: RecyclerView
    private lateinit var indicator: Indicator

    override fun bind(
        item: PersonalizedWidget,
        position: Int,
        widgetInteractor: SlugCallback
    ) {
        carouselRecycler = itemView.findViewById(R.id.rvBanners)!!
        indicator = itemView.findViewById(R.id.llIndicator)!!
        val items = item.items
        // Null and empty item lists both take the else branch.
        if (items?.isNotEmpty() == true) {
            val carouselAdapter = BannerCarouselAdapter(
                items,
                item,
                position,
                widgetInteractor
            )
            carouselRecycler.layoutManager = LinearLayoutManager(
                carouselRecycler.context,
                RecyclerView.HORIZONTAL,
                false
            )

            carouselRecycler.adapter = carouselAdapter
            val snapHelper = PagerSnapHelper()
            // A RecyclerView holds only one fling listener, and attaching a snap helper while one
            // is set throws IllegalStateException. On a rebind, the helper from the first bind
            // therefore stays and the new one is dropped.
            if (carouselRecycler.onFlingListener == null) {
                snapHelper.attachToRecyclerView(carouselRecycler)
            }
            // The indicator shows with two or more banners and is hidden for a single one.
            indicator.visibility = if (items.size > 1) View.VISIBLE else View.GONE
            val meta = item.widgetMeta
            if (meta != null && !meta.isBlank()) {
                try {
                    val jsonObject = JSONObject(meta)
                    if (jsonObject.has("autoScroll") && jsonObject.getBoolean("autoScroll")) {
                        // Applied to the indicator before it is attached with auto-scroll on.
                        if (jsonObject.has("scrollDuration")) {
                            indicator.scrollDuration = jsonObject.getInt("scrollDuration")
                        }
                        indicator.attachToRecyclerView(carouselRecycler, true)
                        indicator.setAutoScroll(true,carouselRecycler)
                    } else {
                        indicator.attachToRecyclerView(carouselRecycler, false)
                        indicator.setAutoScroll(false)
                    }

                } catch (e: Exception) {
                    indicator.attachToRecyclerView(carouselRecycler, false)
                    indicator.setAutoScroll(false)
                }
            } else {
                indicator.attachToRecyclerView(carouselRecycler, false)
                indicator.setAutoScroll(false)
            }
        } else {
            // With no children only the indicator is cleared; the recycler keeps any adapter set
            // by an earlier bind.
            indicator.removeAllViews()

        }

    }

}
