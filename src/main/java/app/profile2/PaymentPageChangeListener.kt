/*
 * Updates the filter indicator when the payment pager changes page. Page 0 uses the campaign
 * filters; any other page records an affiliate page view and uses the affiliate filters.
 */
package app.profile2

import androidx.viewpager2.widget.ViewPager2
import app.analytics2.AnalyticsHelper
import app.ui.binding.TabbedPagerBinding
import com.telnonex.analytics.AnalyticsConstants.Screens
import com.telnonex.ui.MyPaymentActivity

class PaymentPageChangeListener(
        private val activity: MyPaymentActivity,
        private val binding: TabbedPagerBinding
) :
        ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Every position other than 0, such as 1 or 2, is treated as the affiliate tab.
        if (position == 0) {
            activity.updateFilterIndicator(activity.hasCampaignFilters(), binding)
        } else {
            AnalyticsHelper.trackPageView(Screens.MY_MONEY_AFFILIATE.screenName, null)
            activity.updateFilterIndicator(activity.hasAffiliateFilters(), binding)
        }
    }
}
