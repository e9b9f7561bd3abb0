/*
 * A no-op holder: bind leaves the inflated view as it is, so the row keeps whatever layout it was
 * created with.
 */
package app.ui.holders

import android.view.View
import app.model.PersonalizedWidget
import app.model.SlugCallback

/**
 * Empty row for a widget whose design no holder handles; binding shows nothing.
 */
class PlaceholderHolder(itemView: View) : BaseItemHolder(itemView) {
    override fun bind(item: PersonalizedWidget, position: Int, widgetInteractor: SlugCallback) {
    }
}
