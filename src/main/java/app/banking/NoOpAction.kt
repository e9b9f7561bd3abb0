/*
 * Singleton function object of type () -> Unit; invoking it has no effect.
 */
package app.banking

object NoOpAction : () -> Unit {
    override fun invoke() {
        // Does nothing
    }
}
