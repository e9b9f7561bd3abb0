package app.community.adapter

import api.model.ButtonLabel

/**
 * Callback for a tapped post-creation option, passing its button label.
 */
interface PostOptionListener {
    fun onOptionSelected(option: ButtonLabel)
}
