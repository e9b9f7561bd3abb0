package com.telnonex.community.groups

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telnonex.AppRun
import com.telnonex.AppRun.idleUntil
import com.telnonex.AppTestRunner
import com.telnonex.HomeBaseActivity
import com.telnonex.R
import com.telnonex.community.groups.fragments.CommunityGroupsFragment
import im.getsocial.sdk.Communities
import im.getsocial.sdk.communities.GroupContent
import android.widget.EditText
import app.community.handlers.SocialActionsBottomSheet
import org.junit.Assert.assertEquals
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Community groups from a signed-in start: the groups tab and the group screens. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GroupsTest {

    private fun home(number: String): HomeBaseActivity = AppRun.home(number).get()

    private fun HomeBaseActivity.shown(): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
    }

    private fun createGroup(id: String, title: String, private: Boolean) {
        var done = false
        Communities.createGroup(GroupContent.create(id).withTitle(title).withPrivate(private), { done = true }, { throw AssertionError(it.message) })
        assertTrue(idleUntil { done })
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lays screen out at a phone's size (360 x 640 dp). */
    private fun layOut(screen: View) {
        screen.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 360, 640)
    }

    private fun shows(screen: View, text: String): Boolean = idleUntil { layOut(screen); texts(screen).contains(text) }

    private fun save(screen: View, name: String) {
        layOut(screen)
        val bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val out = File("target/screenshots/$name.png")
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun groupsTabShowsThePublicGroups() {
        val home = home("9876500201")
        createGroup("lipstick-lovers", "Lipstick Lovers", false)
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.selectedItemId = R.id.groupsFragment
        val screen = home.shown()
        assertTrue(screen is CommunityGroupsFragment)
        val strip = screen.requireView().findViewById<RecyclerView>(R.id.rvPublicGroups)!!
        assertTrue(shows(strip, "Lipstick Lovers"))
        save(screen.requireView(), "groups_home")
    }

    /** From the Groups tab: the create menu, then "Create a Group" in its sheet. */
    private fun openCreateGroup(home: HomeBaseActivity): Fragment {
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.selectedItemId = R.id.groupsFragment
        home.shown().onOptionsItemSelected(RoboMenuItem(R.id.menu_create))
        assertTrue(idleUntil { home.supportFragmentManager.fragments.any { it is SocialActionsBottomSheet && it.view != null } })
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<SocialActionsBottomSheet>().single()
        val option = sheet.actions.indexOfFirst { it.title == "Create a Group" }
        sheet.actionListener!!.onItemSelected(option)
        val screen = home.shown()
        assertEquals(R.id.createGroupFragment, home.navController.currentDestination!!.id)
        return screen
    }

    @Test
    fun groupWithAnEmptyNameIsRefused() {
        val home = home("9876500202")
        val screen = openCreateGroup(home).requireView()
        screen.findViewById<EditText>(R.id.et_group_desc)!!.setText("Night-time skincare talk")
        screen.findViewById<View>(R.id.tv_create_group)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Please enter a group name", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.createGroupFragment, home.navController.currentDestination!!.id)
        save(screen, "groups_create")
    }
}
