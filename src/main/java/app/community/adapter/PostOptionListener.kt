/*
 * Callback through which PostOptionsAdapter reports the PostOption of the tapped row.
 */
package app.community.adapter

import api.model.PostOption

interface PostOptionListener {
    fun onOptionSelected(option: PostOption)
}
