/*
 * Sizes each row once, when the holder is built, from the display's pixel width, with full parent
 * height and equal dip margins; bind then fills it from a DeliverableCountItem.
 */
package app.campaign.holder

import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import api.model.DeliverableCountItem
import app.ui.binding.ImageTextBindingBase

class ActivityWidthHolder(val activity: AppCompatActivity, val binding: ImageTextBindingBase) : RecyclerView.ViewHolder(binding.root) {

    init {
        val view = binding.root
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // Item takes three quarters of the screen width
        val newWidth = width - width/4
        val lp = RecyclerView.LayoutParams(newWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        // Scales 8 dip by the screen density and truncates: density 2.75 gives 22 px.
        val marginPixels = (TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP,
                8.toFloat(), activity.resources.displayMetrics
            )).toInt()
        lp.setMargins(
            marginPixels,
            marginPixels,
            marginPixels,
            marginPixels
        )
        // Replaces any layout params the inflated root had before.
        view.layoutParams = lp
    }

    fun bind(item: DeliverableCountItem, position: Int) {
        binding.setItem(item)
        binding.executePendingBindings()
    }

}
