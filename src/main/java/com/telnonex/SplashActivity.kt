/*
 * Runs the onboarding pager and decides where the launcher goes next. Leaving needs isReady, set
 * when the Branch session answers, and for a guest also onboardingDone, set by Next on the last
 * page. navigateAfterSplash checks both and finishes only after it has navigated. The launching
 * intent's data goes on with the next screen.
 */
package com.telnonex

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import app.analytics2.AnalyticsHelper
import app.analytics2.auth.AuthTracker
import app.banking.BranchHelper
import app.banking.PrefsHolder
import app.home.SplashDataCallback
import app.home.SplashPageListener
import app.navigation.destination.Destination
import app.navigation.navigate
import app.ui.binding.PagerBinding2
import com.telnonex.analytics.AnalyticsConstants
import e.o.onboarding.OnBoardingPagerFragment
import e.o.onboarding.OnBoardingStepOneFragment
import io.branch.referral.Branch

/**
 * Launcher. Shows the onboarding pager while the referral session (BranchHelper) resolves; a
 * signed-in user goes straight on to HomeBaseActivity, a guest to WalkthroughActivity once the
 * last onboarding page is passed. The intent's data (a deep link) is handed on.
 */
class SplashActivity : AppCompatActivity() {

    lateinit var dataBinding: PagerBinding2

    /** Set by SplashDataCallback once the referral session has answered. */
    var isReady = false

    private var onboardingDone = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        // Off-screen pages are kept at most STARTED; only the page in view is RESUMED.
        dataBinding.viewPager.adapter = object : FragmentStatePagerAdapter(
            supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount() = PAGE_COUNT

            // Pages 1 to 4 share one fragment class, which learns its page from the "position"
            // argument.
            override fun getItem(position: Int): Fragment =
                if (position == 0) OnBoardingStepOneFragment()
                else OnBoardingPagerFragment().apply {
                    arguments = Bundle().apply { putInt("position", position) }
                }
        }
        // Set once, before attaching, because a later set would reset the indicator's dots and
        // window.
        dataBinding.pageIndicator.count = PAGE_COUNT
        dataBinding.pageIndicator.attachToPager(dataBinding.viewPager)
        dataBinding.viewPager.addOnPageChangeListener(SplashPageListener(this))
        dataBinding.nextButton.setOnClickListener {
            val page = dataBinding.viewPager.currentItem
            if (page < PAGE_COUNT - 1) {
                dataBinding.viewPager.currentItem = page + 1
            } else {
                onboardingDone = true
                // Returns without leaving if the Branch session has not answered yet;
                // onboardingDone stays set for a later call.
                navigateAfterSplash()
            }
        }
        dataBinding.backButton.setOnClickListener {
            // On page 0 this asks for page -1, which ViewPager clamps to 0.
            dataBinding.viewPager.currentItem = dataBinding.viewPager.currentItem - 1
        }
    }

    override fun onStart() {
        super.onStart()
        // Installed before init so the session result has a receiver; it is replaced on every
        // start.
        BranchHelper.callback = SplashDataCallback(this)
        Branch.sessionBuilder(this).withCallback(BranchHelper.BranchSessionListener)
            .withData(intent?.data).init()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later reads of intent, both the Branch init and the data passed on, then see the new
        // link instead of the launch one.
        setIntent(intent)
    }

    /**
     * Leaves the splash once the referral session is ready: a signed-in user at once, a guest
     * after the onboarding pages.
     */
    fun navigateAfterSplash() {
        // isFinishing stops a second call from starting the next screen twice.
        if (!isReady || isFinishing) return
        val signedIn = !PrefsHolder.mSharePref.getString("user_auth_token", "").isNullOrEmpty()
        // A guest still on the pager reaches the else branch: no navigation and no finish.
        when {
            signedIn -> navigate(destination = Destination.Home(intent.data))
            // Started by class name, so renaming that activity is not caught at compile time.
            onboardingDone -> startActivity(Intent().setClassName(this, GUEST_SCREEN).setData(intent.data))
            else -> return
        }
        finish()
    }

    companion object {
        const val PAGE_COUNT = 5

        /** The guest's screen after the splash, named as the manifest registers it. */
        const val GUEST_SCREEN = "com.telnonex.onboarding.WalkthroughActivity"

        /** Page 0 tracks itself (OnBoardingStepOneFragment); pages 1–4 are tracked here. */
        @JvmStatic
        fun trackOnboardingScreen(activity: SplashActivity, position: Int) {
            // Position 2 builds ONBOARDING_SCREEN_3 and takes OnBoarding.Screen3; a position of 5
            // or more makes valueOf throw IllegalArgumentException.
            val screen = AnalyticsConstants.Screens.valueOf("ONBOARDING_SCREEN_${position + 1}")
            AnalyticsHelper.trackPageView(screen.screenName, null)
            AuthTracker.trackOnboarding(AnalyticsConstants.OnBoarding.values()[position])
        }
    }
}
