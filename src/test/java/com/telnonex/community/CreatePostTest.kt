package com.telnonex.community

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.WindowManagerGlobal
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.community.handlers.CreatePostOptionsFragment
import app.community.handlers.SocialActionsBottomSheet
import app.groups.ui.ChooseGroupBottomSheetFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.telnonex.AppRun
import com.telnonex.AppRun.idleUntil
import com.telnonex.AppTestRunner
import com.telnonex.HomeBaseActivity
import com.telnonex.R
import com.telnonex.community.fragments.CommunityCreatePostFragment
import com.telnonex.ui.telnonex2.ImageCropperActivity
import im.getsocial.sdk.Communities
import im.getsocial.sdk.communities.CommunitiesEntityType
import im.getsocial.sdk.communities.GroupContent
import im.getsocial.sdk.internal.c.bootstrap.EventBus
import im.getsocial.sdk.internal.server.LocalCommunityServer
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.Executors

/** The community's create-post screen from a signed-in start: from the creator's profile and from the groups home. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CreatePostTest {

    /**
     * A getter, not a stored value, so each use asks AppRun.backend again and follows whichever
     * backend is current when the test runs.
     */
    private val community get() = AppRun.backend.community()

    private fun shown(home: HomeBaseActivity): Fragment {
        // Pending fragment transactions and navigation run first, so the fragment read below is
        // the one navigation just committed.
        shadowOf(Looper.getMainLooper()).idle()
        // Both `!!` turn a missing nav host or primary fragment into an immediate test failure
        // rather than a null result.
        return home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
    }

    private fun at(home: HomeBaseActivity, destination: Int): Fragment {
        // The failure message carries the destination the controller actually reached, which makes
        // a wrong turn in navigation visible.
        assertTrue("at ${home.navController.currentDestination}", idleUntil { home.navController.currentDestination?.id == destination })
        return shown(home)
    }

    /** The shown row of list whose texts hold text, scrolled down to (other tests' records may come first). */
    private fun row(list: RecyclerView, text: String): View {
        // Only the list's attached children are searched, which are the rows currently laid out; a
        // match is a substring of any visible text in the row.
        fun find() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).any { t -> t.contains(text) } }
        // from the top again at the end: the feed may reload (and go back to its top) while this scrolls
        fun scroll() = if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0)
        // Each poll lays the window out, searches, and scrolls only when nothing matched. It moves
        // half a list height down each time, and at the bottom it jumps back to position 0, so
        // every row is passed while idleUntil keeps polling.
        assertTrue("row \"$text\" shown", idleUntil { layOut(list.rootView); (find() != null).also { if (!it) scroll() } })
        // The row is looked up again because idleUntil returns only whether the condition held,
        // not the view that matched.
        return find()!!
    }

    /** The SDK's server stand-in, with a topic that members post in (its operator makes topics). */
    private fun sdkServer(): LocalCommunityServer =
        CommunityFeedTest.SdkServer().also { EventBus.inject(it) }.server!!.also { it.addTopic("looks", "Looks") }

    /** The approved creator's profile, its Community tab shown. */
    private fun communityTab(number: String): Pair<HomeBaseActivity, Fragment> {
        // The creator applies and is then approved, so the profile opened below is an approved
        // creator's profile.
        AppRun.backend.addUser(number, "Asha")
        AppRun.backend.creator().apply(number)
        AppRun.backend.creator().approve(number)
        // AppRun.home(number).get() yields the home activity signed in with this number.
        val home = AppRun.home(number).get()
        // Setting the selected item navigates just as tapping the bottom bar would; the profile
        // destination is then awaited.
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.selectedItemId = R.id.elnoNiaBaseFragment
        val profile = at(home, R.id.elnoNiaProfile)
        // Tab index 1 is the second tab; `!!` fails the test if the layout has fewer tabs.
        profile.requireView().findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        // Idles so the selected tab's page is attached before the profile's views are used.
        shadowOf(Looper.getMainLooper()).idle()
        return home to profile
    }

    /** From the profile's Community tab: the create button, then "Create a post" on its sheet. */
    private fun createPostScreen(number: String): Pair<HomeBaseActivity, Fragment> {
        val (home, profile) = communityTab(number)
        // Tapping the create button shows the options sheet, which the idle below brings up.
        profile.requireView().findViewById<View>(R.id.fab_post)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is looked up by a tag equal to its class's simple name; the cast throws if no
        // such fragment is there.
        val sheet = home.supportFragmentManager.findFragmentByTag(CreatePostOptionsFragment::class.java.simpleName) as CreatePostOptionsFragment
        // The sheet's option is found through `row`, which scrolls its list as needed.
        row(sheet.binding.recyclerView, "Create a post").performClick()
        return home to at(home, R.id.communityCreatePostFragment)
    }

    /** Taps the item titled title in the popup menu shown last. */
    private fun popupItem(title: String) {
        shadowOf(Looper.getMainLooper()).idle()
        // Every window's root view is searched, since the popup menu is its own window outside the
        // activity's view tree.
        val windows = WindowManagerGlobal.getInstance()
        // Roots are taken in the order viewRootNames gives them, and the last one holding a
        // ListView is treated as the latest popup.
        val list = windows.viewRootNames.map { windows.getRootView(it) }.mapNotNull { listIn(it) }.last()
        // The item is matched by its MenuItem title; `first` throws if no item carries that title.
        val position = (0 until list.count).first { (list.getItemAtPosition(it) as MenuItem).title == title }
        // The click goes through the list's item-click path with the position's child view and id,
        // which is how the popup dispatches a chosen item.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position))
    }

    /**
     * Depth-first search that returns the first ListView under view, or null when none is found;
     * visibility is not checked.
     */
    private fun listIn(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listIn(view.getChildAt(it)) }
        else -> null
    }

    private fun post(screen: Fragment) {
        // The post action is delivered straight to the fragment's onOptionsItemSelected with a
        // fake menu item, without a toolbar tap.
        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_post))
    }

    /** The activity on the SDK's server whose text starts with text. */
    private fun posted(server: LocalCommunityServer, text: String): LocalCommunityServer.ActivityRecord? = synchronized(server) {
        // Runs under the server's monitor, the same lock the test takes around createUser. A
        // record matches when the text of its first content starts with the prefix; records
        // without contents never match.
        server.activities.values.firstOrNull { it.contents?.values?.firstOrNull()?.text?.startsWith(text) == true }
    }

    /**
     * A creator's post goes all the way from the screen to the server and back to the feeds. It
     * types a hashtag, picks a mention from the suggestions, chooses a topic and tags a product
     * through the search screen. It then checks the server record's target, mention and product,
     * the credit and the toast, and finds the post on the profile feed, the hashtag feed and the
     * details screen.
     */
    @Test
    fun creatorsPostWithAHashtagAMentionAndAProductShowsInTheFeedAndItsHashtagFeed() {
        val server = sdkServer()
        // A server-side user to mention; its id is compared with the stored mention later.
        // Creation holds the server's lock, as `posted` does.
        val neela = synchronized(server) { server.createUser().apply { displayName = "Neela Das" } }
        // The value addProduct returns is later expected as the record's taggedProducts property.
        val highlighter = community.addProduct("Rose Gold Highlighter")
        val (home, screen) = createPostScreen("9876500401")
        val field = screen.requireView().findViewById<EditText>(R.id.tiet_post)!!
        // typed key by key; "@Ne" comes at once, as a lone "@" searches all users, whose later answer may
        // list others; the suggestions show on the key typed once the first search has answered
        "Loving this #glowup look with ".forEach { field.text.append(it.toString()); shadowOf(Looper.getMainLooper()).idle() }
        field.text.append("@Ne")
        // The create fragment's initialized flag becomes true once the first user search has
        // answered, per the comment above.
        assertTrue(idleUntil { (screen as CommunityCreatePostFragment).initialized })
        field.text.append("e")
        row(screen.requireView().findViewById(R.id.rv_users_list)!!, "Neela Das").performClick()
        // Choosing the suggestion replaces the typed "@" prefix with the user's full display name
        // followed by one space.
        assertEquals("Loving this #glowup look with @Neela Das ", field.text.toString())
        // The tap goes to the row's topics_tag view. The chosen topic becomes the post's target,
        // which is checked later as the TOPIC type with the id "looks" that sdkServer added.
        row(screen.requireView().findViewById(R.id.rv_topics_list)!!, "Looks").findViewById<View>(R.id.topics_tag)!!.performClick()

        // A product is tagged through the product search
        screen.requireView().findViewById<View>(R.id.btn_add_product)!!.performClick()
        // Tapping the add-product button navigates to the product search screen, which is awaited
        // here.
        val search = at(home, R.id.addProductSearchFragment)
        search.requireView().findViewById<EditText>(R.id.tietSearchBox)!!.setText("rose gold")
        // Runs main-looper tasks that fall due within 600 ms, so a search scheduled after the text
        // change has run before results are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        row(search.requireView().findViewById(R.id.rvSearchedProduct)!!, "Rose Gold Highlighter").performClick()
        // The search screen's post action confirms the picked product and navigates back to the
        // create screen.
        search.onOptionsItemSelected(RoboMenuItem(R.id.action_post))
        // The create screen's view is fetched again after the round trip. The checks below show
        // that the tagged product was added and that the typed text survived.
        val back = at(home, R.id.communityCreatePostFragment).requireView()
        assertTrue(idleUntil { back.findViewById<RecyclerView>(R.id.rv_products_list)!!.adapter!!.itemCount == 1 })
        assertEquals("Loving this #glowup look with @Neela Das ", back.findViewById<EditText>(R.id.tiet_post)!!.text.toString())
        save(back, "community_create_post")

        // Posts through whichever fragment is shown now, which is the create screen after the
        // product round trip.
        post(shown(home))
        assertTrue(idleUntil { posted(server, "Loving this #glowup") != null })
        val record = posted(server, "Loving this #glowup")!!
        // The pair compares target type and id together, so a failure shows both values.
        assertEquals(CommunitiesEntityType.TOPIC.value to "looks", record.targetType to record.targetId)
        // `single` also asserts that exactly one user was mentioned.
        assertEquals(neela.id, record.mentions.single().id)
        assertEquals(highlighter, record.properties["taggedProducts"])
        // The credit key joins the action name and the created activity's id with "|", so the
        // credit is tied to this exact post.
        assertTrue(idleUntil { community.credits("9876500401").contains("create-community-post|${record.id}") })
        assertEquals("Your post is live", ShadowToast.getTextOfLatestToast())

        // Back on the profile: its Community tab and the hashtag's feed show the post
        val profile = at(home, R.id.elnoNiaProfile)
        // the reload that the post asked for is waited out, so the row is not looked for in the old list
        val page = communityPage(home).requireView()
        // Refreshing makes the feed load from the server, where the new post now is.
        pullToRefresh(page)
        val feedRow = row(page.findViewById(R.id.rvCommunity)!!, "Loving this #glowup look with @Neela Das")
        // with its tagged product, looked up by its id
        assertTrue(idleUntil { feedRow.findViewById<RecyclerView>(R.id.rvProductsAddedToPost)!!.adapter?.itemCount == 1 })
        save(profile.requireView(), "community_created_post")
        // The hashtag argument is passed without its leading "#".
        home.navController.navigate(R.id.action_beatyCreatorProfile_to_hashtagPostsFragment, bundleOf("hashtag" to "glowup"))
        val tagged = at(home, R.id.hashtagPostsFragment).requireView()
        row(tagged.findViewById(R.id.rvCommunity)!!, "Loving this #glowup look")
        save(tagged, "community_created_post_hashtag")
        // Its details carry the tagged product too
        home.navController.navigate(R.id.postDetailsFragment, bundleOf("postId" to record.id))
        val details = at(home, R.id.postDetailsFragment).requireView()
        val detailsRow = row(details.findViewById(R.id.rvPostDetail)!!, "Loving this #glowup look")
        assertTrue(idleUntil { detailsRow.findViewById<RecyclerView>(R.id.rvProductsAddedToPost)!!.adapter?.itemCount == 1 })
    }

    /**
     * Posting without a topic is refused with a toast and the screen stays open. A photo then goes
     * through the attach menu, the gallery pick and the cropper, a topic is chosen, and the server
     * record carries exactly one attachment.
     */
    @Test
    fun postNeedsATopicAndCarriesItsCroppedPhoto() {
        sdkServer()
        val (home, screen) = createPostScreen("9876500402")
        val view = screen.requireView()
        view.findViewById<EditText>(R.id.tiet_post)!!.setText("Sunset glow #goldenhour")
        post(screen)
        // The refusal shows only as a toast; the checks below confirm that no navigation happened.
        assertEquals("Please select a topic", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.communityCreatePostFragment, home.navController.currentDestination!!.id)

        // A photo: the attach menu's Photo opens the gallery, its pick goes to the cropper. The compression
        // is an AsyncTask: a fresh executor, as tasks that earlier tests left can fill the shared pool
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool())
        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_attach))
        popupItem("Photo")
        // A real 64 x 48 PNG is written to the cache so that the picked file's URI points to a
        // readable image.
        val picture = File(home.cacheDir, "look.png")
        picture.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Robolectric records activities started for a result; this takes the gallery intent so it
        // can be checked and answered.
        val gallery = shadowOf(home).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, gallery.intent.action)
        // Delivers the gallery's answer with the file's URI as data, as if the user had picked it.
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The pick makes the screen start the cropper for a result, which is answered next.
        val cropper = shadowOf(home).nextStartedActivityForResult
        assertEquals(ImageCropperActivity::class.java.name, cropper.intent.component!!.className)
        // The cropper's answer carries the URI as a string in the IMAGE_URI extra; the same file
        // stands for the cropped output.
        shadowOf(home).receiveResult(cropper.intent, Activity.RESULT_OK, Intent().putExtra("IMAGE_URI", Uri.fromFile(picture).toString()))
        val photo = view.findViewById<View>(R.id.view_image_post)!!
        // The preview becomes visible only after the compression task has run, so it is polled
        // rather than checked once.
        assertTrue(idleUntil { photo.visibility == View.VISIBLE })
        row(view.findViewById(R.id.rv_topics_list)!!, "Looks").findViewById<View>(R.id.topics_tag)!!.performClick()
        save(view, "community_create_post_photo")

        post(screen)
        val server = sdkServer()
        // The latest toast is the failure message, so a refused post reports why it failed.
        assertTrue(ShadowToast.getTextOfLatestToast(), idleUntil { posted(server, "Sunset glow") != null })
        // Exactly one attachment is expected, on the first content of the record.
        assertEquals(1, posted(server, "Sunset glow")!!.contents.values.first().attachments.size)
        // A successful post returns to the profile.
        at(home, R.id.elnoNiaProfile)
    }

    /**
     * A post written from the groups home hides the topic picker. On posting it asks for a group
     * in a bottom sheet, and the record goes to the group that was picked.
     */
    @Test
    fun groupsHomePostGoesToTheGroupPickedOnPosting() {
        val home = AppRun.home("9876500403").get()
        var created = false
        // The group is created through the SDK with the id "Glow Club", which is the target id
        // expected at the end; the failure callback throws with the SDK's message.
        Communities.createGroup(GroupContent.create("Glow Club").withTitle("Glow Club").withPrivate(false).withDiscoverable(true), { created = true }, { throw AssertionError(it.message) })
        assertTrue(idleUntil { created })
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.selectedItemId = R.id.groupsFragment
        at(home, R.id.groupsFragment).onOptionsItemSelected(RoboMenuItem(R.id.menu_create))
        // The sheet counts as shown only once its view exists.
        assertTrue(idleUntil { home.supportFragmentManager.fragments.any { it is SocialActionsBottomSheet && it.view != null } })
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<SocialActionsBottomSheet>().single()
        // The option is chosen through the sheet's listener by the index of the action titled
        // "Write a Post".
        sheet.actionListener!!.onItemSelected(sheet.actions.indexOfFirst { it.title == "Write a Post" })
        val screen = at(home, R.id.communityCreatePostFragment)
        // From the groups home the topic section is GONE, so no topic is needed to post.
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.view_topic_post)!!.visibility)
        screen.requireView().findViewById<EditText>(R.id.tiet_post)!!.setText("Glass skin routine #kbeauty")
        post(screen)
        shadowOf(Looper.getMainLooper()).idle()
        // Posting here opens the group chooser as a child of the create screen; `single` fails if
        // none or several are present.
        val chooser = screen.childFragmentManager.fragments.filterIsInstance<ChooseGroupBottomSheetFragment>().single()
        val groups = chooser.requireView().findViewById<RecyclerView>(R.id.rvItems)!!
        val group = row(groups, "Glow Club")
        save(chooser.requireView(), "community_create_post_choose_group")
        // Picking the group sends the post.
        group.performClick()
        val server = sdkServer()
        assertTrue(idleUntil { posted(server, "Glass skin routine") != null })
        val record = posted(server, "Glass skin routine")!!
        // The target is the GROUP type with the group's id.
        assertEquals(CommunitiesEntityType.GROUP.value to "Glow Club", record.targetType to record.targetId)
        at(home, R.id.groupsFragment)
        // Back on the groups home, the create screen's view is gone, so the screen was left rather
        // than kept.
        assertNull(screen.view)
    }
}
