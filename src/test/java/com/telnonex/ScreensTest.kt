/*
 * Walks the sign-in, sign-up and home screens as a user reaches them, saving each as a PNG and
 * checking the layout of most. check collects the visible leaf text and image views. It then
 * requires every button to have text, every field to have a hint or text, and no two of their
 * screen rectangles to overlap. The home test also checks the Groups toolbar title, and checks
 * that the logout item only opens a dialog.
 */
package com.telnonex

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import app.ui.binding.ButtonBinding
import app.ui.binding.SignupBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telnonex.AppRun.open
import com.telnonex.AppRun.startedBy
import com.telnonex.onboarding.OtpVerificationActivity
import com.telnonex.onboarding.SignupBaseActivity
import com.telnonex.onboarding.VerificationSucessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Each screen from the app's start, saved as a PNG: its controls carry their words and lie apart. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ScreensTest {

    private fun shot(root: View, name: String) {
        // Drains pending work first so the capture shows the latest layout.
        shadowOf(Looper.getMainLooper()).idle()
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screenshots/$name.png")
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun shown(view: View): List<View> = when {
        // A hidden or zero-sized view is left out, together with its whole subtree.
        !view.isShown || view.width == 0 || view.height == 0 -> emptyList()
        view is ViewGroup && view !is Button -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        // Only leaves are compared, so a child lying inside its parent never counts as covering
        // it.
        view is TextView || view is ImageView -> listOf(view)
        else -> emptyList()
    }

    /** Saves the screen, then checks that every button has its word and no shown view covers another. */
    private fun check(root: View, name: String) {
        shot(root, name)
        val views = shown(root)
        // Each rectangle is in screen coordinates, so views under different parents can be
        // compared.
        val rects = views.map { v -> IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        views.filterIsInstance<Button>().forEach { assertTrue("$name: a button without its word", it.text.isNotBlank()) }
        views.filterIsInstance<EditText>().forEach { assertTrue("$name: a field without its hint", it.hint?.isNotBlank() == true || it.text.isNotBlank()) }
        // Each pair is tested once; Rect.intersects is strict, so (0,0,10,10) and (10,0,20,10),
        // which only share an edge, do not fail.
        for (i in rects.indices) for (j in i + 1 until rects.size) {
            assertFalse("$name: ${views[i]} covers ${views[j]}", Rect.intersects(rects[i], rects[j]))
        }
    }

    private fun check(activity: Activity, name: String) = check(activity.window.decorView, name)

    /**
     * Takes the first fragment as the one holding the current sign-up step.
     */
    private fun fragmentView(activity: SignupBaseActivity) = activity.supportFragmentManager.fragments[0].requireView()

    @Test
    fun signInAndSignupScreensShowEachControlWithItsWord() {
        // This walkthrough stays open for the sign-up branch below, since login starts its own
        // separate walkthrough.
        val walkthrough = AppRun.walkthrough()
        check(walkthrough, "walkthrough")
        val login = AppRun.login()
        check(login, "login")
        // The number must be known to the backend before it is entered.
        AppRun.backend.addUser("9876500011", "Asha")
        AppRun.enterNumber(login, "9876500011")
        check(open(login, OtpVerificationActivity::class.java), "otp")

        walkthrough.findViewById<View>(R.id.signup_btn)!!.performClick()
        val signup = open(walkthrough, SignupBaseActivity::class.java)
        check(signup, "signup_step1")
        val form = fragmentView(signup)
        val all = allViews(form)
        // zip pairs the first three fields, in tree order, with the values and leaves any further
        // fields empty.
        all.filterIsInstance<EditText>().zip(listOf("Ravi Kumar", "ravi@example.com", "9123456781")).forEach { (field, text) -> field.setText(text) }
        all.filterIsInstance<CheckBox>().forEach { it.isChecked = true }
        DataBindingUtil.getBinding<SignupBinding>(form)!!.submitButton.performClick()
        val otp = open(signup, OtpVerificationActivity::class.java)
        // The code is the one the backend issued for the number just signed up.
        AppRun.enterOtp(otp, AppRun.backend.lastOtp("9123456781"))
        val verified = open(otp, VerificationSucessActivity::class.java)
        check(verified, "verification_success")
        // The success screen's content view is bound with ButtonBinding, and its action button
        // leads to the second sign-up step.
        DataBindingUtil.getBinding<ButtonBinding>(verified.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!.actionButton.performClick()
        check(open(verified, SignupBaseActivity::class.java), "signup_step2")
    }

    private fun allViews(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()

    @Test
    fun homeTabsProfileDrawerAndLogoutDialogAreReadable() {
        AppRun.signIn("9876500012")
        // The user has seen the tab tour once.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefrences", Context.MODE_PRIVATE).edit().putBoolean("heph_spotlight", true).commit()
        val intent = AppRun.restart()!!
        val home = Robolectric.buildActivity(HomeBaseActivity::class.java, intent).setup().get()
        // A fixed 5 s of looper draining while home loads from the backend.
        AppRun.idleUntil { false }
        shot(home.window.decorView, "home")
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!
        for ((tab, name) in listOf(R.id.nav_master_class_landing to "tab_master_class", R.id.elnoNiaBaseFragment to "tab_beauty_creator", R.id.affiliateProgramFragment to "tab_affiliate", R.id.groupsFragment to "tab_groups")) {
            tabs.selectedItemId = tab
            AppRun.idleUntil { false }
            shot(home.window.decorView, name)
        }
        // The Groups tab's title shows whole beside Create and Search, in white on the purple bar.
        val bar = home.findViewById<Toolbar>(R.id.toolbar)!!
        // single fails unless the toolbar has exactly one TextView child.
        val title = (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<TextView>().single()
        // Comparing a pair checks, in one assertion, both the text and that its first line is not
        // ellipsized.
        assertEquals("Groups" to 0, title.text.toString() to title.layout.getEllipsisCount(0))
        assertEquals(Color.WHITE, title.currentTextColor)
        tabs.selectedItemId = R.id.nav_home
        home.navController.navigate(R.id.nav_profile)
        AppRun.idleUntil { false }
        shot(home.window.decorView, "profile")
        home.navController.popBackStack()
        // false opens the drawer without animation, so it is fully open when it is checked.
        home.findViewById<DrawerLayout>(R.id.drawer_layout)!!.openDrawer(GravityCompat.START, false)
        check(home.navView, "drawer")
        // Runs the logout item's action as a tap on it would.
        home.navView.menu.performIdentifierAction(R.id.nav_logout, 0)
        check(ShadowDialog.getLatestDialog().window!!.decorView, "dialog_logout")
        assertEquals(home.getString(R.string.yes_action), ShadowDialog.getLatestDialog().findViewById<Button>(R.id.yes)!!.text.toString())
        // The dialog is shown but not confirmed, so no activity has started.
        assertTrue(startedBy(home) == null)
    }
}
