/*
 * Wraps a SingleTextBinding2 so callers can reach its views and variables.
 */
package app.campaign.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding2

class InflatedHolder(val binding: SingleTextBinding2) : RecyclerView.ViewHolder(binding.root)
