/*
 * A ViewPager2 adapter over a fixed list of fragments: the count is the list size, and each
 * position returns the fragment instance stored at that index.
 */
package app.elnonia

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(val fragments: List<Fragment>,
                          fragmentManager: FragmentManager,
                          lifecycle: Lifecycle
                          ): FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount():Int{ return fragments.size }
    override fun createFragment(p:Int)=
        fragments.get(p)

}
