package app.deliverable.model

/**
 * A row of the campaign lists: its view type, the step a step row shows and the text of a text,
 * date or state row; the text starts empty and the numbers at zero.
 */
abstract class PagedListState {
    var viewType: Int = 0
    var step: Int = 0
    var text: String? = ""
}
