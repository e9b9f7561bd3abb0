package app.community.handlers

/**
 * An action that does nothing.
 */
object EmptyBlock : () -> Unit {
    /**
     * Used where a callback is required but nothing should happen.
     */
    override fun invoke() {
        /* do nothing */
    }

}
