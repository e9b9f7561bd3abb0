package app.deliverable.model

/**
 * Mutable paging counters; the cursor starts empty and the counts start at zero before any page
 * loads.
 */
abstract class PagedListState {
    var viewType: Int = 0
    var pageSize: Int = 0
    var cursor: String = ""
}
