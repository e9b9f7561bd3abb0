/*
 * Two states a question-type button switches between.
 */
package app.poll.ui

/**
 * Whether a question-type button (QuestionButtonCustomView) is the chosen one.
 */
enum class IndicatorState {
    SELECTED_STATE,
    UNSELECTED_STATE
}
