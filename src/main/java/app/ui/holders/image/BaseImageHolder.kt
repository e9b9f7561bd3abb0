/*
 * Looks up the ivImage view once, when the holder is built, and offers a companion click handler
 * that any image row can call without an instance, turning a tapped child into a slug for the
 * callback.
 */
package app.ui.holders.image

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.model.PersonalizedWidget
import app.model.PersonalizedWidgetChild
import app.model.SlugCallback
import com.telnonex.R

/**
 * Row holding one widget image; taps go through onItemClicked.
 */
open class BaseImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The !! fails as soon as the row is created, not when it is bound, if the inflated layout
     * lacks ivImage.
     */
    val imageView: ImageView = itemView.findViewById(R.id.ivImage)!!

    companion object {
        /**
         * Opens the tapped child's target link through the callback (empty when it has none).
         */
        fun onItemClicked(
            widgetChild: PersonalizedWidgetChild,
            widgetItem: PersonalizedWidget,
            index: Int,
            position: Int,
            widgetInteractor: SlugCallback,
            view: View
        ) {
            widgetInteractor.onSlug(widgetChild.targetLink ?: "")
        }
    }
}
