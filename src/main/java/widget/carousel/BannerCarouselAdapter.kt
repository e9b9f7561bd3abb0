/*
 * Adapter for the pages of a banner carousel. Each page is a BaseImageHolder whose image Glide
 * loads from the child's image field. Taps go to BaseImageHolder.onItemClicked together with the
 * child, the parent widget, the widget's index in the outer list, the page position and the
 * callback. The item list is fixed when the adapter is built and has no diffing, so a new list
 * needs a new adapter.
 */
package widget.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnonex.R
import app.model.PersonalizedWidget
import app.model.PersonalizedWidgetChild
import app.model.SlugCallback
import app.ui.holders.image.BaseImageHolder
import com.bumptech.glide.Glide

class BannerCarouselAdapter(
    val items: List<PersonalizedWidgetChild>,
    private val widgetItem: PersonalizedWidget,
    private val index: Int,
    private val widgetInteractor: SlugCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as CarouselItemViewHolder
        val widgetChild = items[position]
        // If the holder has no image view, the context is null and !! throws before Glide runs.
        val context = itemHolder.imageView?.context!!

        Glide.with(context)
            .load(widgetChild.image)
            .into(itemHolder.imageView)

        itemHolder.itemView.setOnClickListener {
            // Both index and position are captured at bind time; index is the outer position
            // passed in by CarouselWidgetViewHolder.
            BaseImageHolder.onItemClicked(widgetChild,widgetItem,index,position,widgetInteractor,it)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_multimedia_module_one_child, parent, false)
        return CarouselItemViewHolder(view)
    }

    inner class CarouselItemViewHolder(itemView: View) :
        BaseImageHolder(itemView)
}
