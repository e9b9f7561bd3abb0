/*
 * Navigation result helper.
 */
package app.extensions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/** Hands result under key to the screen below this one on the back stack (its saved state). */
fun <T> Fragment.setNavigationResult(result: T, key: String) {
    // Nothing happens when there is no previous entry, as at the start of the stack.
    NavHostFragment.findNavController(this).previousBackStackEntry?.savedStateHandle?.set(key, result)
}
