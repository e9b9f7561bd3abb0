/*
 * Each kind hands its label to the base as value, so value and label always hold the same text.
 */
package api.model

/**
 * What a row of the create sheet starts (a post, a poll or a question), with its label. Sealed, so a
 * when over the three kinds needs no else branch.
 */
sealed class PostOption(val value: String) {
    class Question(val label: String): PostOption(label)
    class Poll(val label: String): PostOption(label)
    class Post(val label: String): PostOption(label)
}
