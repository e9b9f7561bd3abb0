/*
 * Plain holder for a row that needs no data or view lookups.
 */
package app.campaign.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyHolder(view: View) : RecyclerView.ViewHolder(view) {
}
