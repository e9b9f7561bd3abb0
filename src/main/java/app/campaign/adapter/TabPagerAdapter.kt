/*
 * Pager adapter that reports five pages; only the visible page's fragment is moved to the resumed
 * state.
 */
package app.campaign.adapter

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabPagerAdapter(context: Context, supportFragmentManager: FragmentManager) : FragmentPagerAdapter(supportFragmentManager,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return 5
    }
}
