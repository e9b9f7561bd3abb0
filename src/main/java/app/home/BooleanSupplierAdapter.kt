package app.home

import androidx.navigation.ui.AppBarConfiguration

/**
 * Adapts a Kotlin lambda to the OnNavigateUpListener interface, forwarding onNavigateUp() to the predicate.
 */
class BooleanSupplierAdapter(private val predicate: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean = predicate()
}
