/*
 * Two constants that tell a poll listing apart from a poll detail page.
 */
package app.poll.adapter

enum class PollPage() {
    PollListing(),
    PollDetail()
}
