/*
 * On each page change, page 1 disables swiping on the pager and shows the post button, while any
 * other page hides the button and re-enables swiping. Every selection then goes to the fragment's
 * tab analytics.
 */
package app.elnonia

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.home.ViewIds
import com.telnonex.ui.telnonex2.ElnoNiaProfileFragment

class PagerPageCallback(val fragment: ElnoNiaProfileFragment): ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (position == 1){
            fragment.view?.findViewById<ViewPager2>(ViewIds.view_pager)?.isUserInputEnabled = false
            // Requires the fragment's view and post button to exist, otherwise !! throws
            // NullPointerException.
            fragment.view?.findViewById<FloatingActionButton>(ViewIds.fab_post)!!.visibility = View.VISIBLE
        }else{
            fragment.view?.findViewById<FloatingActionButton>(ViewIds.fab_post)!!.visibility = View.GONE
            fragment.view?.findViewById<ViewPager2>(ViewIds.view_pager)?.isUserInputEnabled = true
        }
        ElnoNiaProfileFragment.trackTabAnalytics(fragment, position)
    }
}
