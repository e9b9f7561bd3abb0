/*
 * Singleton helper that places a widget list fragment inside a container of another fragment.
 */
package app.home.util

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.model.SlugCallback

object DeeplinkUtil {

    /**
     * Shows the widget list of [slug] (app.resources.WidgetFragment, built by name through the
     * fragment factory, as the navigation graph builds its screens) in [containerId] of
     * [fragment]'s own views. [bottomSpacing] is the list's bottom padding in pixels and
     * [swipeToRefresh] picks the layout with the refresh gesture. Both callers pass the holding
     * fragment as [interactor]; the widget fragment reports the slugs its items open to its parent.
     */
    fun loadWidgetsFragment(
        fragment: Fragment,
        containerId: Int,
        slug: String,
        bottomSpacing: Int,
        swipeToRefresh: Boolean,
        interactor: SlugCallback
    ) {
        // The child manager ties the widget fragment to fragment's lifecycle rather than the
        // activity's.
        val manager = fragment.childFragmentManager
        // Going through the manager's fragment factory matches how the manager rebuilds the
        // fragment after a restore.
        val widgetFragment = manager.fragmentFactory.instantiate(
            fragment.requireContext().classLoader, "app.resources.WidgetFragment"
        )
        // Arguments are set before the transaction so the new fragment has them from its first
        // callback.
        widgetFragment.arguments = bundleOf(
            "slug" to slug,
            "widget_bottom_spacing" to bottomSpacing,
            "swipe_to_refresh" to swipeToRefresh
        )
        // replace removes whatever sits in containerId; the commit is asynchronous and adds no
        // back stack entry.
        manager.beginTransaction().replace(containerId, widgetFragment).commit()
    }
}
