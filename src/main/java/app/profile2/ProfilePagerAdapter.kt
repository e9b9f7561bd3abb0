/*
 * Serves a fixed list of fragments built in advance to a ViewPager2, one page per entry.
 */
package app.profile2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ProfilePagerAdapter(
        private val fragments: List<Fragment>,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * The same fragment instance is returned from the list each time a position is asked for; no
     * new instance is created.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
