/*
 * Wraps a UserNameBinding so callers can reach its views and variables.
 */
package app.campaign.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UserNameBinding

class GenericInflateHolder(val binding: UserNameBinding) : RecyclerView.ViewHolder(binding.root)
