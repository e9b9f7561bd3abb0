/*
 * Runs the community groups screens end to end under Robolectric, signing users in through AppRun
 * and waiting on GetSocial's Communities callbacks with idleUntil. Helpers find the fragment the
 * navigation host shows, gather visible texts recursively, lay a view out at a fixed size before
 * reading it, and save PNGs of screens. Tests that need several users switch between them with
 * asUser, which logs the previous activity out and resets the GetSocial user, so signedIn carries
 * state from call to call within one test. serverGroup reads a group back from the server to
 * confirm what the screens did, and groups made through the create form are then looked up by the
 * name typed.
 */
package com.telnonex.community.groups

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.community.handlers.SocialActionsBottomSheet
import app.elnonia.ShareBottomSheet
import app.model2.ShareObject
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telnonex.AppRun
import com.telnonex.AppRun.idleUntil
import com.telnonex.AppTestRunner
import com.telnonex.HomeBaseActivity
import com.telnonex.R
import com.telnonex.community.groups.fragments.CommunityGroupsFragment
import com.telnonex.community.groups.fragments.FindGroupsFragment
import com.telnonex.community.groups.fragments.GroupDetailsFragment
import com.telnonex.onboarding.LoginActivity
import im.getsocial.sdk.Communities
import im.getsocial.sdk.GetSocial
import im.getsocial.sdk.communities.Group
import im.getsocial.sdk.communities.GroupContent
import im.getsocial.sdk.communities.MemberStatus
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Community groups from a signed-in start: the groups tab, a private group's life and the recent group searches. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GroupsTest {

    private fun home(number: String): HomeBaseActivity = AppRun.home(number).get()

    /**
     * Idles the main looper first so pending navigation and fragment transactions have run, then
     * takes the primary navigation fragment of the host's child manager; either !! fails the test
     * if no screen is shown yet.
     */
    private fun HomeBaseActivity.shown(): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * Creates the group through the SDK without touching any screen, always as discoverable; the
     * error callback throws so a refused request fails the test, and idleUntil must see done turn
     * true.
     */
    private fun createGroup(id: String, title: String, private: Boolean) {
        var done = false
        Communities.createGroup(GroupContent.create(id).withTitle(title).withPrivate(private).withDiscoverable(true), { done = true }, { throw AssertionError(it.message) })
        assertTrue(idleUntil { done })
    }

    /** The texts that view shows (hidden views left out). */
    private fun texts(view: View): List<String> = when {
        // A hidden view hides its whole subtree, so this case is checked before the TextView and
        // ViewGroup cases.
        view.visibility != View.VISIBLE -> emptyList()
        // EditText and Button are TextViews too, so typed text and button labels count.
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lays screen out at a phone's size (360 x 640 dp). */
    private fun layOut(screen: View) {
        // EXACTLY specs force these sizes, so a RecyclerView lays out and binds its rows even
        // without a window; MeasureSpec sizes are in pixels.
        screen.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 360, 640)
    }

    /**
     * Lays out again on every poll, since a RecyclerView binds new rows only during layout; a
     * substring of a longer text is enough to match.
     */
    private fun shows(screen: View, text: String): Boolean = idleUntil { layOut(screen); texts(screen).any { it.contains(text) } }

    private fun save(screen: View, name: String) {
        // Lays out before rendering so the PNG holds the current size and rows.
        layOut(screen)
        AppRun.png(screen, name)
    }

    @Test
    fun groupsTabShowsThePublicGroups() {
        val home = home("9876500201")
        createGroup("lipstick-lovers", "Lipstick Lovers", false)
        // Setting selectedItemId fires the bottom navigation's listener, as a tap on the Groups
        // item would.
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.selectedItemId = R.id.groupsFragment
        val screen = home.shown()
        assertTrue(screen is CommunityGroupsFragment)
        val strip = screen.requireView().findViewById<RecyclerView>(R.id.rvPublicGroups)!!
        assertTrue(shows(strip, "Lipstick Lovers"))
        save(screen.requireView(), "groups_home")
        // A card for the group: its picture's placeholder over its name, not a lone name across the strip.
        val card = row(strip, "Lipstick Lovers")
        // isShown needs the view and every ancestor visible; the non-null background is taken as
        // the placeholder.
        assertTrue(card.findViewById<View>(R.id.ivGroupAvatar)!!.let { it.isShown && it.background != null })
        assertTrue(card.width < strip.width / 2)
    }

    /** From the Groups tab: the create menu, then "Create a Group" in its sheet. */
    private fun openCreateGroup(home: HomeBaseActivity): Fragment {
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.selectedItemId = R.id.groupsFragment
        // Calls the screen's options handler directly with a fake menu item, without inflating the
        // toolbar menu.
        home.shown().onOptionsItemSelected(RoboMenuItem(R.id.menu_create))
        // The sheet is added asynchronously; its actions are read only once its view exists.
        assertTrue(idleUntil { home.supportFragmentManager.fragments.any { it is SocialActionsBottomSheet && it.view != null } })
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<SocialActionsBottomSheet>().single()
        // The option is found by its exact title, so a renamed action changes the index passed on.
        val option = sheet.actions.indexOfFirst { it.title == "Create a Group" }
        sheet.actionListener!!.onItemSelected(option)
        val screen = home.shown()
        // The destination id, not the fragment's class, confirms where the tap led.
        assertEquals(R.id.createGroupFragment, home.navController.currentDestination!!.id)
        return screen
    }

    @Test
    fun groupWithAnEmptyNameIsRefused() {
        val home = home("9876500202")
        val screen = openCreateGroup(home).requireView()
        // Only the description is filled, leaving the name empty.
        screen.findViewById<EditText>(R.id.et_group_desc)!!.setText("Night-time skincare talk")
        screen.findViewById<View>(R.id.tv_create_group)!!.performClick()
        // Idles so the toast raised by the click is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Please enter a group name", ShadowToast.getTextOfLatestToast())
        // A refused form stays on the create screen.
        assertEquals(R.id.createGroupFragment, home.navController.currentDestination!!.id)
        save(screen, "groups_create")
    }

    /**
     * The three users of privateGroupFromCreationToDeletion: the owner, the first asker and a
     * second asker.
     */
    private val owner = "9876500311"
    private val asker = "9876500312"
    private val second = "9876500313"

    /**
     * Set by asUser and read by its next call to know whom to log out; JUnit makes a new instance
     * per test, so it starts null in each test.
     */
    private var signedIn: HomeBaseActivity? = null

    /**
     * Home signed in as number: the user before logs out through the drawer, and the GetSocial user
     * starts afresh, as on a device of its own (the app keeps one GetSocial user per install).
     */
    private fun asUser(number: String): HomeBaseActivity {
        // Logout goes through the drawer item and the Yes button of its dialog; the started
        // LoginActivity shows it went through.
        signedIn?.let { home ->
            home.navView.menu.performIdentifierAction(R.id.nav_logout, 0)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes)!!.performClick()
            assertEquals(LoginActivity::class.java.name, AppRun.startedBy(home)!!.component!!.className)
        }
        var reset = false
        GetSocial.resetUser({ reset = true }, { throw AssertionError(it.message) })
        assertTrue(idleUntil { reset })
        val home = AppRun.home(number).get()
        // Waits until the new GetSocial user carries the telnonex identity, i.e. the sign-in has
        // been linked to GetSocial, before any group call is made for it.
        assertTrue(idleUntil { GetSocial.getCurrentUser()?.identities?.containsKey("telnonex") == true })
        signedIn = home
        return home
    }


    /**
     * Waits for navigation to settle on destination, then returns its fragment; the test fails if
     * it never arrives.
     */
    private fun HomeBaseActivity.at(destination: Int): Fragment {
        assertTrue(idleUntil { navController.currentDestination?.id == destination })
        return shown()
    }

    private fun groupsTab(home: HomeBaseActivity): Fragment {
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.selectedItemId = R.id.groupsFragment
        return home.at(R.id.groupsFragment)
    }


    /** The row of list that shows text. */
    private fun row(list: RecyclerView, text: String): View {
        assertTrue(shows(list, text))
        // Only rows attached as children are searched, so the text must be on a laid-out row;
        // first throws if none matches.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> t.contains(text) } }
    }


    /** Answers the confirmation dialog that the last tap opened with its positive button. */
    private fun confirm() {
        // Idles so the dialog opened by the tap exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.btnPositive)!!.performClick()
    }

    /** The group as the signed-in user sees it on the server, or null once it is gone. */
    private fun serverGroup(id: String): Group? {
        // Both callbacks set done, so a failed lookup, as for a deleted group, returns null
        // without failing the test.
        var done = false
        var group: Group? = null
        Communities.getGroup(id, { group = it; done = true }, { done = true })
        assertTrue(idleUntil { done })
        return group
    }

    /** From the Groups tab, the group's screen, opened from the public groups strip. */
    private fun openGroup(home: HomeBaseActivity, title: String): GroupDetailsFragment {
        val tab = groupsTab(home)
        // The tap goes to the whole row found by its title.
        row(tab.requireView().findViewById(R.id.rvPublicGroups)!!, title).performClick()
        val details = home.at(R.id.groupDetailsFragment) as GroupDetailsFragment
        // The title appearing shows the details have loaded.
        assertTrue(shows(details.requireView(), title))
        return details
    }

    private fun createPrivateGroup(home: HomeBaseActivity, name: String): GroupDetailsFragment {
        val create = openCreateGroup(home)
        val form = create.requireView()
        form.findViewById<EditText>(R.id.et_group_name)!!.setText(name)
        form.findViewById<EditText>(R.id.et_group_desc)!!.setText("Skincare talk after dark")
        // Tapping the private card picks the private setting, later checked as settings.isPrivate
        // on the server.
        form.findViewById<View>(R.id.cl_private_card)!!.performClick()
        // The picture comes back from the cropper as a file
        val picture = File(home.cacheDir, "group.png")
        // A blank 64 by 64 PNG in the cache directory is enough of a picture for the form.
        picture.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        create.onActivityResult(203, Activity.RESULT_OK, Intent().putExtra("IMAGE_URI", Uri.fromFile(picture).toString()))
        // Submitting leads to the new group's details; later tests fetch the group with the name
        // as its id.
        form.findViewById<View>(R.id.tv_create_group)!!.performClick()
        val details = home.at(R.id.groupDetailsFragment) as GroupDetailsFragment
        assertTrue(shows(details.requireView(), name))
        return details
    }

    /** The owner's invites screen (the Groups tab's invites chip), with each join request answered by button. */
    private fun answerRequests(home: HomeBaseActivity, group: String, count: Int, button: Int = R.id.btnAcceptMember) {
        val tab = groupsTab(home).requireView()
        val chip = tab.findViewById<View>(R.id.chipInvites)!!
        // Waits for the invites chip to appear before tapping it.
        assertTrue(idleUntil { chip.visibility == View.VISIBLE })
        chip.performClick()
        val invites = home.at(R.id.manageInvitesFragment).requireView()
        val list = invites.findViewById<RecyclerView>(R.id.rvManageGroups)!!
        assertTrue(shows(list, "asked to join $group"))
        save(invites, "groups_invites")
        // accepted counts taps made so far from 0; after each, one row fewer must remain, e.g.
        // with count 2 the adapter must drop to 1 and then to 0.
        repeat(count) { accepted ->
            row(list, "asked to join $group").findViewById<View>(button)!!.performClick()
            assertTrue(idleUntil { list.adapter!!.itemCount == count - accepted - 1 })
        }
        // The empty-state text confirms every request was answered.
        assertTrue(shows(invites, "No join requests"))
    }

    /** The user asks to join the private group from its screen, and waits for the owner. */
    private fun askToJoin(number: String, group: String): GroupDetailsFragment {
        // asUser logs out whoever was signed in before this user opens the group.
        val details = openGroup(asUser(number), group)
        val join = details.requireView().findViewById<TextView>(R.id.btnJoinGroupInvite)!!
        assertTrue(idleUntil { join.visibility == View.VISIBLE })
        join.performClick()
        // The label change is the screen's side; serverGroup then confirms the server's membership
        // status.
        assertTrue(idleUntil { join.text.toString() == "Request pending" })
        assertEquals(MemberStatus.APPROVAL_PENDING, serverGroup(group)!!.membership.status)
        return details
    }

    @Test
    fun ownerEditsTheGroupsDescription() {
        val home = asUser("9876500341")
        val details = createPrivateGroup(home, "Rose Water")
        val edit = details.requireView().findViewById<View>(R.id.btnGroupEdit)!!
        // The edit button is tapped only once it is visible.
        assertTrue(idleUntil { edit.visibility == View.VISIBLE })
        edit.performClick()
        val form = home.at(R.id.createGroupFragment).requireView()
        val description = form.findViewById<EditText>(R.id.et_group_desc)!!
        // The form is prefilled from the group: the description typed at creation must show.
        assertTrue(idleUntil { description.text.toString() == "Skincare talk after dark" })
        // Editing keeps the name field disabled.
        assertFalse(form.findViewById<EditText>(R.id.et_group_name)!!.isEnabled)
        description.setText("Toners and mists")
        form.findViewById<View>(R.id.tv_create_group)!!.performClick()
        home.at(R.id.groupDetailsFragment)
        val group = serverGroup("Rose Water")!!
        assertEquals("Toners and mists", group.description)
        // Saving the new description keeps the group private.
        assertTrue(group.settings.isPrivate)
    }

    @Test
    fun rejectedJoinRequestLeavesTheUserOutside() {
        asUser("9876500331")
        createGroup("Quiet Corner", "Quiet Corner", true)
        askToJoin("9876500332", "Quiet Corner")
        // asUser with the owner's number logs the asker out and the owner back in.
        answerRequests(asUser("9876500331"), "Quiet Corner", 1, R.id.btnRejectMember)
        // After the rejection only the owner is counted.
        assertEquals(1, serverGroup("Quiet Corner")!!.membersCount)
        // The user, back on the group's screen, may ask again
        val details = openGroup(asUser("9876500332"), "Quiet Corner")
        val join = details.requireView().findViewById<TextView>(R.id.btnJoinGroupInvite)!!
        assertTrue(idleUntil { join.visibility == View.VISIBLE && join.text.toString() == "Join" })
        // The user has no membership at all on the server, not a rejected status.
        assertNull(serverGroup("Quiet Corner")!!.membership)
    }

    @Test
    fun groupWithAPercentInItsTitleIsShared() {
        val home = asUser("9876500351")
        // The percent sign must come through literally in the share message.
        createGroup("all-natural", "100% Natural", false)
        val details = openGroup(home, "100% Natural")
        // The invite's link comes from Branch, which has no stand-in here
        GroupDetailsFragment.showInviteShare(details, "https://s.deeplinks.example/g")
        assertTrue(idleUntil { details.childFragmentManager.fragments.any { it is ShareBottomSheet } })
        val sheet = details.childFragmentManager.fragments.filterIsInstance<ShareBottomSheet>().single()
        // The sheet's message is read from its arguments under share_object.
        val share = sheet.requireArguments().getParcelable<ShareObject>("share_object")!!
        // Only the prefix is checked, since the invite link follows it.
        assertTrue(share.shareMessage!!.startsWith("Join my group 100% Natural: "))
    }

    /**
     * Waits for the settings icon, taps it, and returns the group settings screen's view.
     */
    private fun settings(home: HomeBaseActivity, details: GroupDetailsFragment): View {
        val icon = details.requireView().findViewById<View>(R.id.ivSettingsIcon)!!
        assertTrue(idleUntil { icon.visibility == View.VISIBLE })
        icon.performClick()
        return home.at(R.id.groupSettingsFragment).requireView()
    }

    @Test
    fun privateGroupFromCreationToDeletion() {
        // The owner creates a private group
        var home = asUser(owner)
        var details = createPrivateGroup(home, "Night Owls")
        // Private shows both on the details screen and on the server.
        assertTrue(shows(details.requireView(), "Private"))
        assertTrue(serverGroup("Night Owls")!!.settings.isPrivate)
        save(details.requireView(), "group_details_owner")
        // Back on the Groups tab: it is among the groups the owner manages
        home.onBackPressedDispatcher.onBackPressed()
        home.at(R.id.groupsFragment).requireView().findViewById<View>(R.id.chipYourGroups)!!.performClick()
        val yours = home.at(R.id.navManageYourGroupsFragment).requireView()
        // Advances one second of the main looper's clock so delayed work runs before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(shows(yours.findViewById(R.id.rvManageGroups)!!, "Night Owls"))
        save(yours, "groups_yours")

        // Two users ask to join; each waits for the owner
        for (number in listOf(asker, second)) details = askToJoin(number, "Night Owls")
        save(details.requireView(), "group_details_pending")

        // The owner approves both
        answerRequests(asUser(owner), "Night Owls", 2)

        // The member posts in the group from its screen; the post shows in the group's feed
        home = asUser(asker)
        // The approval is checked on the server before the member uses any screen.
        assertEquals(MemberStatus.MEMBER, serverGroup("Night Owls")!!.membership.status)
        details = openGroup(home, "Night Owls")
        val whatsOnMind = details.requireView().findViewById<View>(R.id.layout_whatsonmind)!!
        // Waits until the prompt is clickable before tapping it.
        assertTrue(idleUntil { whatsOnMind.hasOnClickListeners() })
        whatsOnMind.performClick()
        val create = home.at(R.id.communityCreatePostFragment)
        // A post made from a group's screen has its topic view hidden.
        assertEquals(View.GONE, create.requireView().findViewById<View>(R.id.view_topic_post)!!.visibility)
        create.requireView().findViewById<EditText>(R.id.tiet_post)!!.setText("Best night cream? #nightcare")
        save(create.requireView(), "group_create_post")
        // The post action goes through the options handler with a fake menu item, as the create
        // menu does.
        create.onOptionsItemSelected(RoboMenuItem(R.id.action_post))
        details = home.at(R.id.groupDetailsFragment) as GroupDetailsFragment
        val feed = details.requireView().findViewById<RecyclerView>(R.id.rvCommunity)!!
        assertTrue(shows(feed, "Best night cream?"))
        save(details.requireView(), "group_details_member")
        // ...and in the Groups tab's feed of the member's groups
        home.onBackPressedDispatcher.onBackPressed()
        val tab = home.at(R.id.groupsFragment).requireView()
        val tabFeed = tab.findViewById<RecyclerView>(R.id.rvCommunity)!!
        assertTrue(shows(tabFeed, "Best night cream?"))
        save(tab, "groups_tab_feed")
        // The member deletes the post from its menu there: the row leaves the tab's feed
        row(tabFeed, "Best night cream?").findViewById<View>(R.id.ivAction)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        home.supportFragmentManager.fragments.filterIsInstance<SocialActionsBottomSheet>().single().actionListener!!.onItemSelected(0)
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPositive)!!.performClick()
        // Lays out on each poll until no row shows the post.
        assertTrue(idleUntil { layOut(tabFeed); texts(tabFeed).none { it.contains("Best night cream?") } })
        details = openGroup(home, "Night Owls")

        // The member exits the group from its settings
        val memberSettings = settings(home, details)
        assertTrue(shows(memberSettings, "Exit"))
        save(memberSettings, "group_settings_member")
        // For a member the first settings row is Exit.
        memberSettings.findViewById<View>(R.id.settingsLayout1)!!.performClick()
        confirm()
        // Exiting clears the membership on the server.
        assertTrue(idleUntil { serverGroup("Night Owls")!!.membership == null })

        // The owner removes the other member, then deletes the group
        home = asUser(owner)
        details = openGroup(home, "Night Owls")
        var ownerSettings = settings(home, details)
        // For the owner the same first row opens the members list.
        ownerSettings.findViewById<View>(R.id.settingsLayout1)!!.performClick()
        val members = home.at(R.id.membersListingFragment).requireView()
        val list = members.findViewById<RecyclerView>(R.id.rvManageGroups)!!
        // Two rows remain, the owner and the second asker, since the first asker has left.
        assertTrue(idleUntil { layOut(list); list.childCount == 2 })
        save(members, "group_members")
        // single fails unless exactly one row shows a remove button, the owner's own row showing
        // none.
        val removable = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<View>(R.id.btnRemoveMember)!!.visibility == View.VISIBLE }
        removable.findViewById<View>(R.id.btnRemoveMember)!!.performClick()
        confirm()
        assertTrue(idleUntil { layOut(list); list.childCount == 1 })
        assertEquals(1, serverGroup("Night Owls")!!.membersCount)

        // Back from the members list lands on settings again, whose second row deletes the group.
        home.onBackPressedDispatcher.onBackPressed()
        ownerSettings = home.at(R.id.groupSettingsFragment).requireView()
        assertTrue(shows(ownerSettings, "Delete"))
        save(ownerSettings, "group_settings_owner")
        ownerSettings.findViewById<View>(R.id.settingsLayout2)!!.performClick()
        confirm()
        // Leaving the settings screen marks the deletion done; a null serverGroup shows the group
        // is gone.
        assertTrue(idleUntil { home.navController.currentDestination?.id != R.id.groupSettingsFragment })
        assertNull(serverGroup("Night Owls"))
    }

    @Test
    fun recentGroupSearchIsKeptAndShownAgain() {
        val home = asUser("9876500321")
        createGroup("glow-club", "Glow Club", false)

        groupsTab(home).onOptionsItemSelected(RoboMenuItem(R.id.menu_group_search))
        var search = home.at(R.id.findGroupsFragment) as FindGroupsFragment
        // The popular groups under the search box have no join button: a tap opens one.
        val popular = row(search.requireView().findViewById(R.id.rvFindGroupHome)!!, "Glow Club")
        assertEquals(View.GONE, popular.findViewById<View>(R.id.btnJoiningGroup)!!.visibility)
        search.requireView().findViewById<EditText>(R.id.tietSearchBox)!!.setText("Glow")
        // Advances 600 ms of the looper's clock so the search work posted on typing runs before
        // results are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val results = search.requireView().findViewById<RecyclerView>(R.id.rvSearchedGroups)!!
        assertTrue(idleUntil { results.visibility == View.VISIBLE })
        // Picking a result keeps the search and opens the group
        row(results, "Glow Club").performClick()
        home.at(R.id.groupDetailsFragment)

        // Back from the group's screen returns to the search.
        home.onBackPressedDispatcher.onBackPressed()
        search = home.at(R.id.findGroupsFragment) as FindGroupsFragment
        // The box is cleared, then the search is left and opened again, so its home list comes
        // from a fresh screen.
        search.requireView().findViewById<EditText>(R.id.tietSearchBox)!!.setText("")
        home.onBackPressedDispatcher.onBackPressed()
        groupsTab(home).onOptionsItemSelected(RoboMenuItem(R.id.menu_group_search))
        search = home.at(R.id.findGroupsFragment) as FindGroupsFragment
        val recent = search.requireView().findViewById<RecyclerView>(R.id.rvFindGroupHome)!!
        assertTrue(shows(recent, "Recent group searches"))
        save(search.requireView(), "groups_find_recent")
        // A recent search, picked, goes back into the search box
        row(recent, "Glow Club").performClick()
        // The recent search's title, not the earlier typed query, fills the box.
        assertEquals("Glow Club", search.requireView().findViewById<EditText>(R.id.tietSearchBox)!!.text.toString())
    }
}
