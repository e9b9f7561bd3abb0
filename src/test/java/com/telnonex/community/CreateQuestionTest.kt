package com.telnonex.community

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.community.CommunityFragment
import com.telnonex.AppRun
import com.telnonex.AppRun.idleUntil
import com.telnonex.AppTestRunner
import com.telnonex.HomeBaseActivity
import com.telnonex.R
import com.telnonex.community.fragments.CreateQuestionFragment
import com.telnonex.ui.telnonex2.MyGlammDeliverableActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Asking a question from the creator profile's create sheet (sent over the poll socket, stored,
 * shown in the feed), the question's checks, and the image poll's checks.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CreateQuestionTest {

    /**
     * A getter, so every use reads the community of the backend that AppRun holds at that moment.
     */
    private val community get() = AppRun.backend.community()

    /** Picks the topic with this title once the topics have come. */
    private fun pickTopic(form: View, title: String) {
        val topic = form.findViewById<AutoCompleteTextView>(R.id.filled_exposed_dropdown)!!
        // The index of the adapter item equal to title, or null when the adapter is missing or the
        // topics have not arrived.
        fun index() = topic.adapter?.let { a -> (0 until a.count).firstOrNull { a.getItem(it) == title } }
        // Topics load later, so this polls until the title is among the adapter's items.
        assertTrue(idleUntil { index() != null })
        // Passing false as the filter flag sets the text without filtering the dropdown list or
        // opening it.
        topic.setText(title, false)
        // The item-click listener is invoked directly with the index and with null parent and
        // view, which is enough for the screen to record the chosen topic.
        topic.onItemClickListener.onItemClick(null, null, index()!!, 0)
    }

    /** A create screen opened as the creator profile's create sheet opens it. */
    private fun creatorScreen(number: String, destination: Int): Pair<HomeBaseActivity, Fragment> {
        val home = AppRun.home(number).get()
        // The FROM_SCREEN value is the one the creator profile's create sheet passes, so the
        // screen behaves as if it had been opened from there.
        home.navController.navigate(destination, bundleOf("FROM_SCREEN" to "SCREEN_BEAUTY_CREATOR"))
        shadowOf(Looper.getMainLooper()).idle()
        return home to shown(home)
    }

    /** Taps the screen's submit button; the toast it shows. */
    private fun submit(form: View, expectedToast: Int, button: Int = R.id.submitQuestion) {
        // The button defaults to the question screen's submit; the poll test passes its own
        // button.
        form.findViewById<Button>(button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The expected text is resolved from the string resource in the form's context, so the
        // check does not depend on the wording.
        assertEquals(form.context.getString(expectedToast), ShadowToast.getTextOfLatestToast())
    }

    /**
     * A text question asked through the creator profile's create sheet is stored with its topic
     * and asker, credited against its id, and shown in the refreshed feed.
     */
    @Test
    fun textQuestionAskedFromTheCreateSheetIsStoredAndShownInTheFeed() {
        // The topic exists on the backend before the screen opens, so the dropdown can offer it.
        community.addTopic("Skin care routines")
        val home = AppRun.creatorProfile("9876500301")
        communityPage(home)
        createOption(home, "Ask a question")
        // The sheet's option navigates to the question screen; the destination is awaited before
        // the view is read.
        assertTrue(idleUntil { home.navController.currentDestination?.id == R.id.createQuestionFragment })
        shadowOf(Looper.getMainLooper()).idle()
        val form = shown(home).requireView()
        pickTopic(form, "Skin care routines")
        form.findViewById<EditText>(R.id.etQuestion)!!.setText("How do I layer serums?")
        // The form is laid out before the PNG is written so the image has a size.
        layOut(form.rootView)
        AppRun.png(form, "community_create_question")
        form.findViewById<Button>(R.id.submitQuestion)!!.performClick()
        // The poll socket tells the app of the created question: the screen closes, points are credited.
        assertTrue(idleUntil { home.navController.currentDestination?.id == R.id.elnoNiaProfile })
        // The question is looked up by its exact text; `!!` fails the test if nothing was stored.
        val stored = community.question("How do I layer serums?")!!
        // categoryName holds the chosen topic's title.
        assertEquals("Skin care routines", stored.get("categoryName").asString)
        assertEquals("Asha", stored.get("askerName").asString)
        // The credit names the created question.
        assertTrue(idleUntil { community.credits("9876500301") == listOf("create-question|${stored.get("id").asString}") })
        // The feed, pulled to refresh, shows it from the backend.
        val page = communityPage(home).requireView()
        pullToRefresh(page)
        val list = page.findViewById<RecyclerView>(R.id.rvCommunity)!!
        // Unlike a substring search, List.contains needs a text view whose whole text equals the
        // question.
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains("How do I layer serums?") }
        assertTrue(idleUntil { layOut(list.rootView); row() != null })
        // The asker's name is also shown in the row.
        assertTrue(texts(row()!!).contains("Asha"))
        AppRun.png(page, "community_question_in_feed")
    }

    /**
     * A question is refused with a distinct toast when it lacks text, then a topic, and then, once
     * switched to an image question, an image. Nothing is stored and the screen stays open.
     */
    @Test
    fun questionWithoutTextTopicOrImageIsRefused() {
        community.addTopic("Hair fall")
        val (home, screen) = creatorScreen("9876500302", R.id.createQuestionFragment)
        val form = screen.requireView()
        // No text.
        submit(form, R.string.question_not_added)
        // Text but no topic.
        form.findViewById<EditText>(R.id.etQuestion)!!.setText("Does rice water help hair fall?")
        submit(form, R.string.err_select_topic)
        // An image question without its image.
        pickTopic(form, "Hair fall")
        // Tapping the button inside the image-question option switches the form to an image
        // question, which shows the upload area.
        form.findViewById<View>(R.id.tvImageQuestion)!!.findViewById<Button>(R.id.customButton)!!.performClick()
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.tvUploadImage)!!.visibility)
        layOut(form.rootView)
        AppRun.png(form, "community_create_question_image")
        // With text and a topic but no image, submitting is still refused.
        submit(form, R.string.add_question_image)
        assertEquals(R.id.createQuestionFragment, home.navController.currentDestination?.id)
        // No question with this text reached the backend.
        assertNull(community.question("Does rice water help hair fall?"))
    }

    /**
     * An image poll is refused until it has two images, a question and a topic, in that order of
     * checks; with all three it is sent and its id is stored.
     */
    @Test
    fun imagePollNeedsTwoImagesAQuestionAndATopic() {
        community.addTopic("Nail art")
        val (home, screen) = creatorScreen("9876500303", R.id.createPollFragment)
        val form = screen.requireView()
        form.findViewById<View>(R.id.tvImageQuestion)!!.findViewById<Button>(R.id.customButton)!!.performClick()
        // With no images the poll is refused, and the toast asks for two possible answers.
        submit(form, R.string.add_two_possible_answer, R.id.btnCreatePoll)
        // Each slot's picked image comes back from the cropper as a file.
        for ((slot, name) in listOf(100 to "almond", 200 to "square")) {
            val file = File.createTempFile(name, ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            // The result first arrives under the slot's own request code and then under 203 with
            // the file's URI in IMAGE_URI, as the screen would receive it from the gallery and
            // then the cropper.
            screen.onActivityResult(slot, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            screen.onActivityResult(203, Activity.RESULT_OK, Intent().putExtra("IMAGE_URI", Uri.fromFile(file).toString()))
        }
        // Two images but no question text is refused.
        submit(form, R.string.poll_question_not_added, R.id.btnCreatePoll)
        form.findViewById<EditText>(R.id.etQuestion)!!.setText("Almond or square nails?")
        submit(form, R.string.err_select_topic, R.id.btnCreatePoll)
        // Refused attempts store no poll for this question.
        assertNull(community.pollId("Almond or square nails?"))
        pickTopic(form, "Nail art")
        form.findViewById<Button>(R.id.btnCreatePoll)!!.performClick()
        // Sent over the poll socket with the two uploaded images as its options.
        assertTrue(idleUntil { home.navController.currentDestination?.id != R.id.createPollFragment })
        assertTrue(community.pollId("Almond or square nails?") != null)
    }

    /**
     * A question written for a campaign deliverable is sent as that content's post, and the
     * deliverable screen finishes with RESULT_OK.
     */
    @Test
    fun campaignsQuestionDeliverableIsSentAsItsContent() {
        val number = "9876500304"
        AppRun.signIn(number)
        val campaigns = AppRun.backend.campaigns()
        // addCampaign returns the id that the content and the deliverable screen are tied to.
        val campaignId = campaigns.addCampaign("Serum week", "Lumen", "<p>Ask about serums</p>", "<p>Rs 200</p>")
        // The content's type is "question", so the deliverable screen hosts the question form.
        val contentId = campaigns.addContent(campaignId, "Serum question", "MyGlamm", "myg", "question", "<p>serum</p>")
        val screen = AppRun.deliverable(number, campaignId, contentId)
        // The question form sits in the deliverable container; the cast throws if another fragment
        // is there.
        val form = (screen.supportFragmentManager.findFragmentById(R.id.deliverable_container) as CreateQuestionFragment).requireView()
        form.findViewById<EditText>(R.id.etQuestion)!!.setText("Which serum goes first?")
        form.findViewById<Button>(R.id.submitQuestion)!!.performClick()
        // Sent as the campaign content's post; the deliverable screen closes with its result.
        assertTrue(idleUntil { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Exactly one of the creator's posts must carry this content id; it is compared as a
        // string.
        val sent = AppRun.backend.creator().posts(number).single { it.get("content_id").asString == "$contentId" }
        assertEquals("Which serum goes first?", sent.get("post").asString)
    }
}
