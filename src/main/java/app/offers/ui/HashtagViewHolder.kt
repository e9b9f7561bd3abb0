/*
 * Holder for hashtag rows; the adapter looks up child views on every bind.
 */
package app.offers.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HashtagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
