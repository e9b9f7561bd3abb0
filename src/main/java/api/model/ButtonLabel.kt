package api.model

/**
 * Sealed, so a when over the three kinds needs no else branch.
 */
sealed class ButtonLabel(val value: String) {
    class Primary(val label: String): ButtonLabel(label)
    class Secondary(val label: String): ButtonLabel(label)
    class Tertiary(val label: String): ButtonLabel(label)
}
