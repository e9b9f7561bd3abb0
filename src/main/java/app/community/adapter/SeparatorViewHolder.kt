/*
 * Wraps an inflated separator layout. create inflates it against the parent to get its layout
 * params but does not attach it, because RecyclerView adds the view itself.
 */
package app.community.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnonex.R

class SeparatorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(parent: ViewGroup): SeparatorViewHolder {
            return SeparatorViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_separator, parent, false)
            )
        }
    }
}
