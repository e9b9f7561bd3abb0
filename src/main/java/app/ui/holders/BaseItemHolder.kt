/*
 * Common supertype for widget rows, so an adapter can bind any row through one bind call without
 * knowing its concrete holder.
 */
package app.ui.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.PersonalizedWidget
import app.model.SlugCallback

/**
 * Base of the widget rows: each binds one widget at its adapter position and reports taps to the
 * callback.
 */
abstract class BaseItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: PersonalizedWidget, position: Int, widgetInteractor: SlugCallback)
}
