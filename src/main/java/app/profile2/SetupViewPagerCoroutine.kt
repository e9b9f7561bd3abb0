/*
 * Waits one second, then moves the pager with animation to its last page if the activity asks to
 * scroll to the affiliate tab.
 */
package app.profile2

import app.ui.binding.TabbedPagerBinding
import com.telnonex.ui.MyPaymentActivity
import kotlinx.coroutines.delay

suspend fun setupViewPagerCoroutine(
        activity: MyPaymentActivity,
        binding: TabbedPagerBinding
) {
    delay(1000)

    if (activity.scrollToAffiliate) {
        // The last index is size minus one, for example 2 when there are three fragments.
        binding.pager.setCurrentItem(activity.fragments.size - 1, true)
    }
}
