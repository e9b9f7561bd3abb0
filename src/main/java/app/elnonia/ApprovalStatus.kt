/*
 * Approval states, each carrying its lowercase string form as value.
 */
package app.elnonia

enum class ApprovalStatus(val value: String) {
    ACCEPTED("accepted"),
    PENDING("pending"),
    REJECTED("rejected")
}
