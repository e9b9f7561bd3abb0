/*
 * Wraps an ImageOnlyBinding2 so callers can reach its views and variables.
 */
package app.campaign.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageOnlyBinding2

class InflatedBindingHolder(val binding: ImageOnlyBinding2) : RecyclerView.ViewHolder(binding.root)
