/*
 * Pages PersonalizedWidget items into a RecyclerView, choosing a holder per item from its
 * WidgetDesign. getItemViewType turns each item's design into its ordinal, onCreateViewHolder maps
 * that ordinal back through the cached designs array to one of four multimedia carousel holders or
 * a blank placeholder, and onBindViewHolder passes the item, its position and the SlugCallback to
 * the holder. DIFF_CALLBACK lets paging diff updates by id, then by equality.
 */
package multimedia.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.config.RemoteConfigManager
import app.ui.holders.BaseItemHolder
import app.ui.holders.PlaceholderHolder
import widget.banner.BannerViewHolder
import widget.carousel.CarouselWidgetViewHolder
import app.widget.masterclass.list.MasterClassesViewHolder
import app.widget.masterclass.previous.PreviousMasterClassesViewHolder
import app.model.PersonalizedWidget
import app.model.SlugCallback
import com.telnonex.R
import com.telnonex.widgets.utility.WidgetDesign
import core.utils.inflate

class MultimediaModuleAdapter(
    private val widgetInteractor: SlugCallback,
    private val firebaseRemoteConfig: RemoteConfigManager
) :
    PagingDataAdapter<PersonalizedWidget, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Cached once so each onCreateViewHolder lookup by ordinal avoids building a fresh values()
     * array.
     */
    private val designs = WidgetDesign.values()

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<PersonalizedWidget> =
            object : DiffUtil.ItemCallback<PersonalizedWidget>() {
                override fun areContentsTheSame(
                    oldItem: PersonalizedWidget,
                    newItem: PersonalizedWidget
                ): Boolean = oldItem == newItem

                // Same id means same widget, so a changed widget keeps its row and
                // areContentsTheSame then decides by equals whether to rebind it.
                override fun areItemsTheSame(
                    oldItem: PersonalizedWidget,
                    newItem: PersonalizedWidget
                ): Boolean {
                    return oldItem.id == newItem.id
                }
            }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item, such as a paging placeholder, or a null design gives -1, which getOrNull
        // turns into null and thus into the blank PlaceholderHolder.
        return getItem(position)?.designId?.ordinal ?: -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseItemHolder).run { getItem(position)?.let { bind(it, position, widgetInteractor) } }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is the ordinal of the item's WidgetDesign
        return when (designs.getOrNull(viewType)) {
            WidgetDesign.MULTIMEDIA_MODULE_CAROUSEL_1 -> CarouselWidgetViewHolder(
                parent.inflate(R.layout.item_multimedia_module_one)
            )
            // The master class slot flag is read from remote config when the holder is created,
            // not on each bind.
            WidgetDesign.MULTIMEDIA_MODULE_CAROUSEL_2 -> MasterClassesViewHolder(
                parent.inflate(R.layout.item_multimedia_module_two),
                firebaseRemoteConfig.isShowMasterClassSlots()
            )
            WidgetDesign.MULTIMEDIA_MODULE_CAROUSEL_3 -> PreviousMasterClassesViewHolder(
                parent.inflate(R.layout.item_multimedia_module_three)
            )
            WidgetDesign.MULTIMEDIA_MODULE_CAROUSEL_4 -> BannerViewHolder(
                parent.inflate(R.layout.item_multimedia_module_four)
            )
            else -> PlaceholderHolder(View(parent.context))
        }
    }
}
