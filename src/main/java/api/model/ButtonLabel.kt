package api.model

/**
 * Sealed, so a when over the three kinds needs no else branch.
 */
sealed class ButtonLabel {
    class Primary(val label: String): ButtonLabel()
    class Secondary(val label: String): ButtonLabel()
    class Tertiary(val label: String): ButtonLabel()
}
