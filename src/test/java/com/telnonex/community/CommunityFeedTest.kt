/*
 * Drives the community screens end to end from a signed-in home activity. Records are seeded
 * either through the backend's community object or posted through the SDK to its injected local
 * server; the test then clicks views and waits with idleUntil until server state or shown rows
 * match. The shared helpers carry most of the work: feed selects the Community tab and refreshes
 * it, rowShown scrolls until a row with a given text is attached, texts flattens every TextView in
 * a view tree, and layOut measures the window so RecyclerView rows exist. Records from other tests
 * in the same run may remain, so rows are found by their own text and each test signs in with its
 * own number.
 */
package com.telnonex.community

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.community.CommunityFragment
import app.community.handlers.CreatePostOptionsFragment
import app.community.handlers.SocialActionsBottomSheet
import android.text.Spanned
import app.campaign.adapter.LinkSpan
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.telnonex.ui.telnonex2.ElnoNiaProfileFragment
import com.telnonex.AppRun
import com.telnonex.AppRun.idleUntil
import com.telnonex.HomeBaseActivity
import com.telnonex.R
import com.telnonex.community.fragments.AnswerDetailsFragment
import com.telnonex.community.fragments.QuestionDetailsFragment
import im.getsocial.sdk.Communities
import im.getsocial.sdk.GetSocial
import app.community.adapter.PostFeedAdapter
import app.community.viewmodels.QuestionsDetailsViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.job
import im.getsocial.sdk.communities.ActivityContent
import im.getsocial.sdk.communities.PostActivityTarget
import im.getsocial.sdk.communities.CommunitiesEntityType
import im.getsocial.sdk.internal.c.bootstrap.EventBus
import im.getsocial.sdk.internal.c.bootstrap.Inject
import im.getsocial.sdk.internal.server.LocalCommunityServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.telnonex.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import org.robolectric.fakes.RoboMenuItem
import app.product.model.Product
import java.time.Duration
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The community feed from a signed-in start: polls, questions, votes, reports and hashtag feeds. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CommunityFeedTest {

    /**
     * A getter, so every use reads the backend's current community object again instead of keeping
     * one reference.
     */
    private val community get() = AppRun.backend.community()

    /**
     * Every test passes a different number, which keeps the exact credits lists asserted later
     * free of other tests' entries.
     */
    private fun home(number: String): HomeBaseActivity = AppRun.creatorProfile(number)

    /** The feed as the app shows it: the Community tab of the creator's profile, pulled to refresh. */
    private fun feed(home: HomeBaseActivity): RecyclerView {
        val page = communityPage(home).requireView()
        // Refreshing makes the list load again, so records the test added before this call are
        // fetched.
        pullToRefresh(page)
        return page.findViewById(R.id.rvCommunity)!!
    }

    /** The shown row of the screen's list holding text, or null. */
    private fun row(list: RecyclerView, text: String): View? {
        // A RecyclerView only creates child rows during layout, so the window is measured and laid
        // out first; without it a freshly updated list can have no children to search.
        layOut(list.rootView)
        // Only attached children are searched, so a row scrolled out of view gives null; texts
        // returns whole strings, so the given text must equal the full text of one TextView.
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }
    }

    private fun rowShown(list: RecyclerView, text: String): View {
        // scrolled to (the run's other tests' records may come first), from the top again at the end
        fun scroll() = if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0)
        // also passes the check's result through unchanged, so a miss both scrolls once and keeps
        // idleUntil polling; the next check's layOut then attaches the rows that came into view.
        assertTrue("row \"$text\" shown", idleUntil { (row(list, text) != null).also { if (!it) scroll() } })
        // Looked up again after the wait, since the row found inside the lambda is not kept.
        return row(list, text)!!
    }

    @Test
    fun pollIsVotedAndItsCountsChange() {
        // addPoll returns the id used below both to count votes and to build the expected credit
        // key.
        val pollId = community.addPoll("Priya", "Which shade for tonight?", "Ruby red", "Soft nude")
        community.addQuestion("Meera", "How do I stop my kajal smudging?")
        val home = home("9876500101")
        val list = feed(home)
        rowShown(list, "How do I stop my kajal smudging?")
        val poll = rowShown(list, "Which shade for tonight?")
        save(shown(home).requireView(), "community_feed")
        // The row has four option slots; the one whose texts include the option's label is picked,
        // so the test does not depend on option order.
        val option = (0 until 4).map { poll.findViewById<View>(listOf(R.id.poll_option1, R.id.poll_option2, R.id.poll_option3, R.id.poll_option4)[it])!! }
            .first { texts(it).contains("Soft nude") }
        option.performClick()
        assertTrue(idleUntil { community.votes(pollId, "Soft nude") == 1 })
        // the poll's own row: an earlier test's poll may show "1 votes" too
        assertTrue(idleUntil { row(list, "Which shade for tonight?")?.let { texts(it).contains("1 votes") } == true })
        val voted = row(list, "Which shade for tonight?")!!
        // With a single vote, all on one option, that option shows 100%.
        assertTrue(texts(voted).contains("100%"))
        assertEquals(0, community.votes(pollId, "Ruby red"))
        // Exactly one credit is expected, written as the action name, a bar and the poll id.
        assertTrue(idleUntil { community.credits("9876500101") == listOf("vote-on-a-poll|$pollId") })
    }

    @Test
    fun reportedPollLeavesTheFeed() {
        community.addPoll("Kavya", "Kohl or liner?", "Kohl", "Liner")
        community.addPoll("Kavya", "Best primer under 500?", "Matte", "Dewy")
        val home = home("9876500102")
        val list = feed(home)
        val poll = rowShown(list, "Best primer under 500?")
        poll.findViewById<View>(R.id.ivAction)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one action sheet is attached, so a sheet left open earlier
        // would break this lookup.
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<SocialActionsBottomSheet>().single()
        val actions = sheet.requireView().findViewById<RecyclerView>(R.id.rvItems)!!
        // A poll by another member offers Report and Hide; the own-post test below expects Delete
        // instead.
        assertEquals(listOf("Report", "Hide", "Cancel"), sheet.actions.map { it.title })
        row(actions, "Report")!!.performClick()
        // The reported row leaves the list already shown, without a new load.
        assertTrue(idleUntil { row(list, "Best primer under 500?") == null })
        // Reported on the server too: a new feed no longer has it.
        val again = feed(home)
        rowShown(again, "Kohl or liner?")
        assertNull(row(again, "Best primer under 500?"))
    }

    /** The SDK's server stand-in, with a topic that members post in (its operator makes topics). */
    private fun sdkServer(): LocalCommunityServer =
        SdkServer().also { EventBus.inject(it) }.server!!.also { it.addTopic("looks", "Looks") }

    /**
     * server is read with !! in sdkServer, so it must be filled by EventBus.inject; JvmField makes
     * it a plain public field rather than a property.
     */
    class SdkServer {
        @field:Inject
        @JvmField
        var server: LocalCommunityServer? = null
    }

    /**
     * The success callback sets a local flag that idleUntil waits on; the target topic must
     * already exist, which sdkServer sets up.
     */
    private fun post(text: String) {
        var posted = false
        Communities.postActivity(ActivityContent.createWithText(text), PostActivityTarget.topic("looks"), { posted = true }, { throw AssertionError(it.message) })
        assertTrue(idleUntil { posted })
    }

    @Test
    fun postShowsInTheFeedAndInItsHashtagFeed() {
        val home = home("9876500103")
        sdkServer()
        post("Loving this #glowup look")
        // the hashtag, tapped in the post's text
        val text = rowShown(feed(home), "Loving this #glowup look").findViewById<TextView>(R.id.tvFeedContent)!!
        (text.text as Spanned).getSpans(0, text.text.length, LinkSpan::class.java).single().onClick(text)
        // Idling lets the navigation that the span's click starts complete before the destination
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.hashtagPostsFragment, home.navController.currentDestination!!.id)
        val list = shown(home).requireView().findViewById<RecyclerView>(R.id.rvCommunity)!!
        rowShown(list, "Loving this #glowup look")
        save(shown(home).requireView(), "community_hashtag")
        // Checks that the hashtag feed leaves out a row that lacks the tag.
        assertNull(row(list, "Which shade for tonight?"))
    }

    @Test
    fun ownPostDeletedFromItsMenuLeavesTheFeed() {
        val home = home("9876500109")
        val server = sdkServer()
        post("Old swatches, going soon")
        val list = feed(home)
        rowShown(list, "Old swatches, going soon").findViewById<View>(R.id.ivAction)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<SocialActionsBottomSheet>().single()
        assertEquals(listOf("Delete", "Cancel"), sheet.actions.map { it.title })
        // Index 0 is Delete; it is chosen through the sheet's listener directly rather than by
        // clicking a row.
        sheet.actionListener!!.onItemSelected(0)
        shadowOf(Looper.getMainLooper()).idle()
        // Deletion waits for a confirm dialog, and its positive button confirms.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPositive)!!.performClick()
        // The server's activities are read inside synchronized(server), as every server read in
        // these tests is.
        assertTrue(idleUntil { synchronized(server) { server.activities.values.none { it.contents?.values?.firstOrNull()?.text == "Old swatches, going soon" } } })
        // the row leaves the shown feed as well
        assertTrue(idleUntil { row(list, "Old swatches, going soon") == null })
    }

    @Test
    fun commentWithAMentionIsPostedAndShown() {
        val home = home("9876500107")
        val server = sdkServer()
        // A second user is created on the server, so the mention search has a name to offer.
        val priya = synchronized(server) { server.createUser().apply { displayName = "Priya Rao" } }
        post("Smoky eyes for tonight")
        rowShown(feed(home), "Smoky eyes for tonight").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.postDetailsFragment, home.navController.currentDestination!!.id)
        val details = shown(home).requireView()
        val comments = details.findViewById<RecyclerView>(R.id.rvPostDetail)!!
        rowShown(comments, "Smoky eyes for tonight")
        val field = details.findViewById<EditText>(R.id.etxtComment)!!
        // Typing an @ and part of a name fills the user list under the field, which rowShown then
        // searches.
        field.text.append("Love it @Pri")
        val users = details.findViewById<RecyclerView>(R.id.rv_users_list)!!
        rowShown(users, "Priya Rao").performClick()
        // Picking a user replaces the partial name with the full display name and a trailing
        // space.
        assertEquals("Love it @Priya Rao ", field.text.toString())
        save(details, "community_post_mention")
        details.findViewById<View>(R.id.txtPostComment)!!.performClick()
        val comment = rowShown(comments, "Love it @Priya Rao")
        save(details, "community_post_details")
        // The comment is the only activity that targets another activity and is not authored by
        // the mentioned user.
        val mention = synchronized(server) { server.activities.values.single { it.targetType == CommunitiesEntityType.ACTIVITY.value && it.authorId != priya.id }.mentions.single() }
        assertEquals(priya.id, mention.id)
        // The mention starts after the eight characters of "Love it " at the @ sign, and ends at 8
        // plus the ten characters of the @ and the two-word name, giving 18.
        assertEquals(8 to 18, mention.start to mention.end)
        assertTrue(texts(comment).contains("Love it @Priya Rao"))
        assertTrue(idleUntil { community.credits("9876500107").any { it.startsWith("comment-on-a-community-post|") } })
        // The post is liked there, and that credits points too.
        val postId = synchronized(server) { server.activities.values.single { it.targetType == CommunitiesEntityType.TOPIC.value }.id }
        rowShown(comments, "Smoky eyes for tonight").findViewById<View>(R.id.likeLayout)!!.performClick()
        assertTrue(idleUntil { community.credits("9876500107").contains("like-a-post|$postId") })
        // Counts the reaction entries that contain like; one means the like was stored once.
        assertEquals(1, synchronized(server) { server.activities[postId]!!.reactions.values.count { "like" in it } })
    }

    @Test
    fun postLikedAndUnlikedInItsDetailsCountsBackAndIsThenDeletedFromTheFeed() {
        val home = home("9876500141")
        sdkServer()
        post("Nude palette, first try")
        rowShown(feed(home), "Nude palette, first try").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val comments = shown(home).requireView().findViewById<RecyclerView>(R.id.rvPostDetail)!!
        // The user's like count is kept as a public property and parsed with toInt; an absent
        // property counts as 0.
        fun likes() = GetSocial.getCurrentUser()!!.publicProperties["user_likes"]?.toInt() ?: 0
        // The details list's first item is the post; null while the list is still empty.
        fun liked() = (comments.adapter as PostFeedAdapter).currentList.firstOrNull()?.isLikedByMe
        val before = likes()
        // A like raises the user's like count and an unlike takes it back.
        rowShown(comments, "Nude palette, first try").findViewById<View>(R.id.likeLayout)!!.performClick()
        // Both the shown state and the count must change before the second click, so the unlike
        // does not start before the like has finished.
        assertTrue(idleUntil { liked() == true && likes() == before + 1 })
        rowShown(comments, "Nude palette, first try").findViewById<View>(R.id.likeLayout)!!.performClick()
        assertTrue(idleUntil { liked() == false && likes() == before })
        // Back on the feed, the post deleted from its menu leaves it after that unlike too.
        home.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // The feed is not refreshed here, so the row found is the one loaded before the details
        // screen opened.
        val list = communityPage(home).requireView().findViewById<RecyclerView>(R.id.rvCommunity)!!
        rowShown(list, "Nude palette, first try").findViewById<View>(R.id.ivAction)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Index 0 is Delete for one's own post, as in the delete test above.
        home.supportFragmentManager.fragments.filterIsInstance<SocialActionsBottomSheet>().single().actionListener!!.onItemSelected(0)
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPositive)!!.performClick()
        assertTrue(idleUntil { row(list, "Nude palette, first try") == null })
    }

    @Test
    fun commentSentJustBeforeLeavingThePostIsStored() {
        val home = home("9876500142")
        val server = sdkServer()
        post("Brow gel or pencil?")
        rowShown(feed(home), "Brow gel or pencil?").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val details = shown(home).requireView()
        details.findViewById<EditText>(R.id.etxtComment)!!.setText("Gel, always")
        details.findViewById<View>(R.id.txtPostComment)!!.performClick()
        // Back is pressed right after the send click, before anything is awaited; the server is
        // still expected to get the comment.
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(idleUntil { synchronized(server) { server.activities.values.any { it.contents?.values?.firstOrNull()?.text == "Gel, always" } } })
        // Idling after the wait lets the back navigation settle before the destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.elnoNiaProfile, home.navController.currentDestination!!.id)
    }

    @Test
    fun pollOpensInItsDetailsWhereItIsVotedAndHidden() {
        val pollId = community.addPoll("Riya", "Gloss or matte lips?", "Gloss", "Matte")
        community.addQuestion("Riya", "Which brush for blush?")
        val home = home("9876500104")
        val list = feed(home)
        rowShown(list, "Gloss or matte lips?").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.pollDetailFragment, home.navController.currentDestination!!.id)
        val details = shown(home)
        val poll = details.requireView().findViewById<RecyclerView>(R.id.rvPollDetail)!!
        // The first option slot holds the answer that was added first.
        val option = rowShown(poll, "Gloss or matte lips?").findViewById<View>(R.id.poll_option1)!!
        save(details.requireView(), "community_poll_details")
        option.performClick()
        assertTrue(idleUntil { community.votes(pollId, "Gloss") == 1 })
        // The row is found by its vote count; with one vote, it must show 100%.
        assertTrue(texts(rowShown(poll, "1 votes")).contains("100%"))
        // Hide: the screen closes and the poll leaves the member's feed.
        row(poll, "Gloss or matte lips?")!!.findViewById<View>(R.id.ivAction)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<SocialActionsBottomSheet>().single()
        assertEquals(listOf("Report", "Hide", "Cancel"), sheet.actions.map { it.title })
        row(sheet.requireView().findViewById(R.id.rvItems)!!, "Hide")!!.performClick()
        // Hide closes the details screen and returns to the profile destination.
        assertTrue(idleUntil { home.navController.currentDestination?.id == R.id.elnoNiaProfile })
        // A fresh load shows that hiding holds beyond the list on screen.
        val again = feed(home)
        rowShown(again, "Which brush for blush?")
        assertNull(row(again, "Gloss or matte lips?"))
    }

    @Test
    fun pollIsCreatedOverThePollSocketAndVotedWhileAOneOptionPollIsRefused() {
        community.addTopic("Eye makeup")
        val home = home("9876500108")
        // Opening the feed selects the Community tab before the create button is used.
        feed(home)
        createOption(home, "Create a poll")
        val form = shown(home).requireView()
        val topic = form.findViewById<AutoCompleteTextView>(R.id.filled_exposed_dropdown)!!
        // the run's other tests add topics of their own
        fun index() = topic.adapter?.let { a -> (0 until a.count).firstOrNull { a.getItem(it) == "Eye makeup" } }
        assertTrue(idleUntil { index() != null })
        // setText with false skips filtering; the item click is then called directly with that
        // position and null views, since no popup is shown.
        topic.setText("Eye makeup", false)
        topic.onItemClickListener.onItemClick(null, null, index()!!, 0)
        form.findViewById<EditText>(R.id.etQuestion)!!.setText("Winged or smudged liner?")
        val options = form.findViewById<RecyclerView>(R.id.rvTextPollOption)!!
        // Laid out so the options list has rows whose fields can be filled.
        layOut(form.rootView)
        // Only the first answer is filled, to test the one-answer refusal.
        options.getChildAt(0).findViewById<EditText>(R.id.etPollOption)!!.setText("Winged")
        save(form, "community_create_poll")
        // One option: refused on the screen, nothing is sent.
        form.findViewById<View>(R.id.btnCreatePoll)!!.performClick()
        // With one answer, the button shows the add-two-answers toast and no poll reaches the
        // backend.
        assertEquals(form.context.getString(R.string.add_two_possible_answer), ShadowToast.getTextOfLatestToast())
        assertNull(community.pollId("Winged or smudged liner?"))
        options.getChildAt(1).findViewById<EditText>(R.id.etPollOption)!!.setText("Smudged")
        form.findViewById<View>(R.id.btnCreatePoll)!!.performClick()
        // The poll socket tells the app of the new poll; the screen closes and points are credited.
        assertTrue(idleUntil { home.navController.currentDestination!!.id != R.id.createPollFragment })
        val pollId = community.pollId("Winged or smudged liner?")!!
        assertTrue(idleUntil { community.credits("9876500108").contains("create-poll|$pollId") })
        // Its owner sees its results in the feed, and they move as other members vote.
        assertTrue(texts(rowShown(feed(home), "Winged or smudged liner?")).contains("0 votes"))
        // A vote added directly on the backend shows only after the feed loads again, so feed is
        // called once more.
        community.addVote(pollId, "Kiran", "Smudged")
        val list = feed(home)
        rowShown(list, "Winged or smudged liner?")
        assertTrue(idleUntil { row(list, "Winged or smudged liner?")?.let { texts(it).contains("1 votes") } == true })
        // One vote for the second answer: it shows 100% and the other answer 0%.
        assertTrue(texts(row(list, "Winged or smudged liner?")!!).containsAll(listOf("Winged or smudged liner?", "Smudged", "100%", "0%")))
        save(shown(home).requireView(), "community_created_poll")
    }

    @Test
    fun productIsTaggedFromItsSearch() {
        val lipstick = community.addProduct("Velvet Matte Lipstick")
        community.addProduct("Kajal Pencil")
        val home = home("9876500110")
        // The search screen opens with an empty list of added products under the key it reads.
        home.navController.navigate(R.id.addProductSearchFragment, bundleOf("ADDED_PRODUCTS" to arrayListOf<Product>()))
        shadowOf(Looper.getMainLooper()).idle()
        val screen = shown(home)
        var result: Bundle? = null
        // Catches the result the screen sets on its parent fragment manager, with home as the
        // lifecycle owner.
        screen.parentFragmentManager.setFragmentResultListener("BUNDLE_ADD_PRODUCTS", home) { _, bundle -> result = bundle }
        val view = screen.requireView()
        view.findViewById<EditText>(R.id.tietSearchBox)!!.setText("lip")
        // Advances the main looper's clock by 600 ms, so work posted with a delay up to that runs
        // before results are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val found = view.findViewById<RecyclerView>(R.id.rvSearchedProduct)!!
        rowShown(found, "Velvet Matte Lipstick").performClick()
        // The query matches only the first product, not the second.
        assertNull(row(found, "Kajal Pencil"))
        assertTrue(idleUntil { view.findViewById<RecyclerView>(R.id.rvAddedProduct)!!.adapter!!.itemCount == 1 })
        save(view, "community_add_product")
        // Choosing the post menu item ends the selection and delivers the result.
        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_post))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(result!!.getBoolean("ON_DONE"))
        // Products are compared by id.
        assertEquals(listOf(lipstick), result!!.getParcelableArrayList<Product>("ADDED_PRODUCTS")!!.map { it.id })
    }

    /** Opens the question from the feed through its Answer button; the question screen, loaded. */
    private fun openQuestion(home: HomeBaseActivity, question: String): Fragment {
        val list = feed(home)
        // Opened through the row's Answer button rather than by clicking the row itself.
        rowShown(list, question).findViewById<View>(R.id.btn_answer)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.questionDetailFragment, home.navController.currentDestination!!.id)
        // The question's own row in the details list means the screen's first load has arrived.
        rowShown(shown(home).requireView().findViewById(R.id.rv_question_answers_list)!!, question)
        return shown(home)
    }

    @Test
    fun questionGetsAnAnswer() {
        val questionId = community.addQuestion("Anita", "Which sunscreen works under makeup?")
        val home = home("9876500105")
        val details = openQuestion(home, "Which sunscreen works under makeup?")
        val answers = details.requireView().findViewById<RecyclerView>(R.id.rv_question_answers_list)!!
        // An empty answer is refused on the screen.
        details.requireView().findViewById<View>(R.id.iv_send_icon)!!.performClick()
        // answers lists the texts on the server; an empty list means nothing was sent.
        assertEquals(emptyList<String>(), community.answers(questionId))
        details.requireView().findViewById<EditText>(R.id.et_type_answer)!!.setText("A gel one, set with powder")
        details.requireView().findViewById<View>(R.id.iv_send_icon)!!.performClick()
        assertTrue(idleUntil { community.answers(questionId) == listOf("A gel one, set with powder") })
        assertTrue(idleUntil { community.credits("9876500105") == listOf("answer-a-question|$questionId") })
        // Not posted anonymously: the answer shows its author's name.
        assertTrue(texts(rowShown(answers, "A gel one, set with powder")).contains("Asha"))
        assertTrue(texts(rowShown(answers, "Which sunscreen works under makeup?")).contains("1 Answer"))
        save(details.requireView(), "community_question")
        // Back from the answer's replies, the screen made anew shows the answer, and counts it, once.
        rowShown(answers, "A gel one, set with powder").findViewById<View>(R.id.btn_reply)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        home.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val again = shown(home)
        assertTrue(texts(rowShown(again.requireView().findViewById(R.id.rv_question_answers_list)!!, "Which sunscreen works under makeup?")).contains("1 Answer"))
        // The recreated screen's view model holds a single question, so going back did not load it
        // twice.
        assertEquals(1, ViewModelProvider(again)[QuestionsDetailsViewModel::class.java].questions.value!!.data!!.size)
    }

    @Test
    fun answersPageOnAfterAnAnswerIsPosted() {
        val questionId = community.addQuestion("Ritu", "Primer before sunscreen?")
        (1..11).forEach { community.addAnswer(questionId, "Tara", "Answer number $it") }
        val home = home("9876500111")
        val details = openQuestion(home, "Primer before sunscreen?")
        val answers = details.requireView().findViewById<RecyclerView>(R.id.rv_question_answers_list)!!
        // The first page must finish loading so the posted answer does not race it.
        assertTrue(idleUntil { !(details as QuestionDetailsFragment).isLoading })
        details.requireView().findViewById<EditText>(R.id.et_type_answer)!!.setText("Sunscreen first")
        details.requireView().findViewById<View>(R.id.iv_send_icon)!!.performClick()
        // Eleven seeded answers plus the one posted.
        assertTrue(idleUntil { community.answers(questionId).size == 12 })
        // The next page starts after the ten loaded, so the oldest answer is still reached.
        rowShown(answers, "Answer number 1")
    }

    @Test
    fun questionGoneFromTheServerOpensOnAnEmptyScreen() {
        community.addQuestion("Isha", "Best kajal for watery eyes?")
        val home = home("9876500143")
        feed(home)
        // its link names a question the server no longer has
        home.navController.navigate(R.id.questionDetailFragment, bundleOf("questionSlug" to "question-removed"))
        shadowOf(Looper.getMainLooper()).idle()
        // the screen's fetch, answered
        val fetch = ViewModelProvider(shown(home))[QuestionsDetailsViewModel::class.java].viewModelScope.coroutineContext.job
        assertTrue(idleUntil { fetch.children.none() })
        home.onBackPressedDispatcher.onBackPressed()
        // another question still opens
        openQuestion(home, "Best kajal for watery eyes?")
    }

    @Test
    fun answerOpensWithItsRepliesAndGetsOne() {
        val questionId = community.addQuestion("Neha", "Cream or powder blush?")
        val answerId = community.addAnswer(questionId, "Tara", "Cream for dry skin")
        val home = home("9876500106")
        val answers = openQuestion(home, "Cream or powder blush?").requireView().findViewById<RecyclerView>(R.id.rv_question_answers_list)!!
        rowShown(answers, "Cream for dry skin").findViewById<View>(R.id.btn_reply)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.answerDetailsFragment, home.navController.currentDestination!!.id)
        val details = shown(home)
        val replies = details.requireView().findViewById<RecyclerView>(R.id.rv_question_answers_list)!!
        rowShown(replies, "Cream for dry skin")
        // the replies' first page is waited for: coming after the posted reply, it would replace the list
        assertTrue(idleUntil { !(details as AnswerDetailsFragment).isLoading })
        details.requireView().findViewById<EditText>(R.id.et_type_answer)!!.setText("Agreed, it blends better")
        // Checking the box posts the reply without its author's name.
        details.requireView().findViewById<CheckBox>(R.id.cb_post_anonymously)!!.isChecked = true
        details.requireView().findViewById<View>(R.id.iv_send_icon)!!.performClick()
        // answers with an answer's id lists the replies to it.
        assertTrue(idleUntil { community.answers(answerId) == listOf("Agreed, it blends better") })
        // Posted anonymously: no name.
        assertTrue(texts(rowShown(replies, "Agreed, it blends better")).contains("Anonymous"))
        assertTrue(texts(rowShown(replies, "Cream for dry skin")).contains("1 Reply"))
        save(details.requireView(), "community_answer")
    }
}

// Shared by the community screens' tests.

/** The screen the navigation host shows. */
internal fun shown(home: HomeBaseActivity): Fragment =
    home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

/** The Community tab of the creator's profile that home shows; its feed. */
internal fun communityPage(home: HomeBaseActivity): CommunityFragment {
    // The cast fails unless the creator's profile is the shown screen.
    val profile = shown(home) as ElnoNiaProfileFragment
    // Tab 1 is Community; selecting it and then idling attaches its fragment.
    profile.requireView().findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
    shadowOf(Looper.getMainLooper()).idle()
    // single fails if no community fragment, or more than one, is attached.
    return profile.childFragmentManager.fragments.filterIsInstance<CommunityFragment>().single()
}

/** The profile's create button, then the sheet's option of this title. */
internal fun createOption(home: HomeBaseActivity, title: String) {
    shown(home).requireView().findViewById<View>(R.id.fab_post)!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // The sheet is found by the class's simple name, the tag it is expected to be shown with.
    val sheet = home.supportFragmentManager.findFragmentByTag(CreatePostOptionsFragment::class.java.simpleName) as CreatePostOptionsFragment
    val options = sheet.binding.recyclerView
    (0 until options.childCount).map { options.getChildAt(it) }.single { texts(it) == listOf(title) }.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Pulls the feed page down, as the user does to refresh it; once its first page has come again. */
internal fun pullToRefresh(page: View) {
    // A pull is simulated by reading the layout's private mListener field through reflection and
    // calling its onRefresh, which needs no touch gesture but depends on that field's name.
    val swipe = page.findViewById<SwipeRefreshLayout>(R.id.swipe)!!
    (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    shadowOf(Looper.getMainLooper()).idle()
    // Waits until the layout no longer shows itself refreshing.
    assertTrue(idleUntil { !swipe.isRefreshing })
}

/**
 * Collects text depth-first in child order; only TextView and its subclasses, such as EditText and
 * CheckBox, add text, and other leaf views add none.
 */
internal fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Saves a PNG of the screen's own view (the home's first-run tips stay out of it). */
internal fun save(screen: View, name: String) {
    // Laid out first, so the image shows current content at screen size.
    layOut(screen.rootView)
    AppRun.png(screen, name)
}

/** Lays the window out at the screen's size. */
internal fun layOut(window: View) {
    val metrics = window.resources.displayMetrics
    // EXACTLY specs at the display's pixel size force the root to fill the screen whatever its
    // layout params, and layout then places it at the origin.
    window.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
    window.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
}
