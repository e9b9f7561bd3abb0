/*
 * Launches the app from the manifest's launcher activity, checks the first onboarding page and
 * saves it as a PNG. It then pages through onboarding to the screen that follows it. texts gathers
 * the text of every TextView under a view, buttons included, so assertions can look for a string
 * without knowing where it sits.
 */
package com.telnonex

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as Android does: the Application named in the manifest, then the activity that
 * the manifest registers as the launcher. Also the README's start command, which keeps the PNG.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStartTest {

    private fun launch(): SplashActivity {
        val app = RuntimeEnvironment.getApplication() as TelnonexApplication
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        // The cast fails if the manifest's launcher is not SplashActivity.
        return Robolectric.buildActivity(launcher, intent).setup().get() as SplashActivity
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun startShowsOnboardingAndSavesScreen() {
        val activity = launch()
        // Drains work posted during start-up before the pager is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, activity.dataBinding.viewPager.currentItem)
        assertTrue(texts(activity.dataBinding.viewPager).contains(activity.getString(R.string.on_boarding_step1_subtitle)))
        val out = AppRun.png(activity.window.decorView, "start")
        // Only checks that a file of some size was written.
        assertTrue(out.length() > 1000)
        println("screenshot: ${out.absolutePath}")
    }

    @Test
    fun onboardingPagesLeadToWalkthrough() {
        val activity = launch()
        val pager = activity.dataBinding.viewPager
        // Starting from page 0, each click must move exactly one page; with a PAGE_COUNT of 5, the
        // loop checks pages 1 to 4.
        for (page in 1 until SplashActivity.PAGE_COUNT) {
            activity.dataBinding.nextButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(page, pager.currentItem)
        }
        assertTrue(texts(pager).contains(activity.getString(R.string.on_boarding_step5_title)))
        // Set before the click that leaves the last page.
        activity.isReady = true
        activity.dataBinding.nextButton.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SplashActivity.GUEST_SCREEN, next.component!!.className)
        // The splash finishes itself as it starts the next screen.
        assertTrue(activity.isFinishing)
    }
}
