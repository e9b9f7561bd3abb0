/*
 * Pairs a text with a mutable enabled flag, and equality is by reference.
 */
package api.model

class TextFlag(
    val string: String,
    var enabled: Boolean
)
