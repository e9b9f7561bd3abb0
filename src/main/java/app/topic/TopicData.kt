/*
 * Mutable holder for one topic, with paging cursor data and a selection flag.
 */
package app.topic

data class TopicData(
    var id: String? = null,
    var title: String? = null,
    var description: String? = null,
    var avatarUrl: String? = null,
    var isLastPage: Boolean = false,
    var nextCursor: String? = null,
    var isSelected: Boolean = false
)
