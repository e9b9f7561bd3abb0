package app.home

import g.v.c0.c

/**
 * Adapts a Kotlin lambda to the c.b interface, forwarding a() to the predicate.
 */
class BooleanSupplierAdapter(private val predicate: () -> Boolean) : c.b {
    override fun a(): Boolean = predicate()
}
