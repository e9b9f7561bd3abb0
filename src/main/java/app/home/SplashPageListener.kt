/*
 * Restyles the splash screen whenever the onboarding pager selects a page, and reports every page
 * after the first to tracking.
 */
package app.home

import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import com.telnonex.R
import com.telnonex.SplashActivity

class SplashPageListener(val activity: SplashActivity) : ViewPager.OnPageChangeListener {
    override fun onPageSelected(position: Int) {
        // Page 0 gets white button text over a transparent background and is not tracked. Any
        // later page gets blue text over the app background color.
        if (position == 0) {
            activity.dataBinding.nextButton.buttonText.setTextColor(activity.resources.getColor(R.color.white))
            activity.dataBinding.rootLayout.background = ResourcesCompat
                    .getDrawable(activity.resources, android.R.color.transparent, activity.theme)
        } else {
            SplashActivity.trackOnboardingScreen(activity, position)
            activity.dataBinding.nextButton.buttonText.setTextColor(activity.resources.getColor(R.color.primary_blue))
            activity.dataBinding.rootLayout.background = ResourcesCompat
                    .getDrawable(activity.resources, R.color.app_bg, activity.theme);
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
