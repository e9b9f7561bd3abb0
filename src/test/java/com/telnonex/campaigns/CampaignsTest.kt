/*
 * Exercises the campaign screens against the shared local backend. Each test signs in a new
 * number, adds a campaign for it on the backend, and reaches the screen under test as a user
 * would: from the invited list, through the dashboard, to the submission timeline. Drafts and
 * deliverables are submitted through the screens, then read back from the backend's records to
 * check what was sent. rows() lays lists out at a fixed size so that off-screen rows can be found
 * and clicked. Every wait goes through idleUntil because backend replies arrive asynchronously.
 */
package com.telnonex.campaigns

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.banking.PrefsHolder
import app.campaign.media.model.ImageItem
import com.telnonex.AppRun
import com.telnonex.AppRun.idleUntil
import com.telnonex.AppRun.open
import com.telnonex.AppTestRunner
import com.telnonex.R
import com.telnonex.ui.CampaignDetailActivity
import com.telnonex.ui.CampaignListActivity
import com.telnonex.ui.CampaignSubmissionActivity
import com.telnonex.ui.DeliverableSubmissonActivity
import com.telnonex.ui.GuidelinesActivity
import com.telnonex.ui.SubmitContentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Campaign jobs from a signed-in start: the list, the dashboard, the submission timeline, drafts and deliverables. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CampaignsTest {

    /**
     * A getter, so the campaigns store is fetched from the backend on each use rather than held by
     * the test.
     */
    private val campaigns get() = AppRun.backend.campaigns()

    /**
     * contentId is 0 when a test never reaches any content.
     */
    private class Setup(val number: String, val title: String, val contentId: Int)

    /** A signed-in user and a campaign (named after the user) with one YouTube video to make. */
    private fun setup(number: String): Setup {
        AppRun.signIn(number)
        // The number in the title keeps each test's campaign distinct, since all tests share one
        // backend and its invited list keeps growing.
        val title = "Summer Glow $number"
        val campaignId = campaigns.addCampaign(title, "Lumen", "<p>Show your morning routine</p>", "<p>Rs 500 and a kit</p>")
        // addContent returns the id that the submission screen and the backend records are keyed
        // by.
        val contentId = campaigns.addContent(campaignId, "Routine video", "YouTube", "yt", "story", "<p>glow, lumen</p>")
        return Setup(number, title, contentId)
    }

    /** Every row of the list, laid out at once however long it is (the screen then lays it out again). */
    private fun RecyclerView.rows(): List<View> {
        // 720 px is the screen's 360dp width at xhdpi; AT_MOST 20000 lets the list grow tall
        // enough to hold every row.
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 720, measuredHeight)
        val rows = (0 until childCount).map { getChildAt(it) }
        // Asks for a new layout so the screen's own pass restores the list's real size.
        requestLayout()
        return rows
    }

    /** Saves what the screen shows as target/screenshots/<name>. */
    private fun png(activity: Activity, name: String) {
        // AppRun.png appends .png itself, so the suffix is removed to avoid a doubled extension.
        AppRun.png(activity.window.decorView, name.removeSuffix(".png"))
    }

    /**
     * Every TextView's text in the subtree, buttons included, in tree order.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The dashboard of the campaign, opened from the "Invited" list as home opens it. */
    private fun dashboard(s: Setup): CampaignDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        // The title extra selects the invited list.
        val list = Robolectric.buildActivity(
            CampaignListActivity::class.java, Intent(app, CampaignListActivity::class.java).putExtra("title", "Invited")
        ).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.campaign_list)!!
        assertTrue(idleUntil { rows.adapter!!.itemCount > 0 })
        // The campaign is the newest, listed last; the rows off screen are not laid out, and rows are
        // bound a pass after they are laid out, so the row is looked for until its text shows.
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        // rows() lays the list out again on each try, so a row bound since the last try is seen.
        assertTrue(idleUntil { rows.rows().any { s.title in it.texts() } })
        png(list, "campaign_list.png")
        // Clicks the row the wait found, looked up again after one more layout.
        rows.rows().first { s.title in it.texts() }.performClick()
        val detail = open(list, CampaignDetailActivity::class.java)
        // The dashboard loads the campaign asynchronously; null means it is not loaded yet.
        assertTrue(idleUntil { detail.campaign != null })
        return detail
    }

    private fun accepted(s: Setup): CampaignDetailActivity {
        val detail = dashboard(s)
        detail.findViewById<Button>(R.id.campaign_accept)!!.performClick()
        assertTrue(idleUntil { detail.campaign?.status == "accepted" })
        return detail
    }

    /** The submission timeline of the campaign's content, opened from its deliverable row. */
    private fun submission(detail: CampaignDetailActivity): CampaignSubmissionActivity {
        val deliverables = detail.findViewById<RecyclerView>(R.id.campaign_deliverables)!!
        // The first row that holds a nested item list is the content group, and the first item of
        // that list opens the submission timeline.
        val group = deliverables.rows().first { it is android.view.ViewGroup && it.findViewById<RecyclerView>(R.id.deliverable_items) != null }
        group.findViewById<RecyclerView>(R.id.deliverable_items)!!.rows().first().performClick()
        val screen = open(detail, CampaignSubmissionActivity::class.java)
        // Both the button text and the timeline come from the backend, so the screen is ready only
        // when both are filled.
        assertTrue(idleUntil { screen.findViewById<Button>(R.id.actionBtn)!!.text.isNotEmpty() && screen.timeline().isNotEmpty() })
        return screen
    }

    private fun CampaignSubmissionActivity.timeline(): List<String> =
        findViewById<RecyclerView>(R.id.submission_timeline)!!.rows().flatMap { it.texts() }

    @Test
    fun campaignFromTheListOpensAndIsAccepted() {
        val s = setup("9876512001")
        val detail = dashboard(s)
        assertEquals(s.title, detail.campaign!!.title)
        // The action bar is visible before acceptance and gone after it.
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.actionbtn_parent)!!.visibility)
        png(detail, "campaign_detail.png")
        detail.findViewById<Button>(R.id.campaign_accept)!!.performClick()
        assertTrue(idleUntil { detail.campaign?.status == "accepted" })
        assertEquals(View.GONE, detail.findViewById<View>(R.id.actionbtn_parent)!!.visibility)
    }

    @Test
    fun campaignWithoutARewardTextOpens() {
        AppRun.signIn("9876512011")
        // No content is added, so contentId 0 is never used.
        val s = Setup("9876512011", "Kit Only 9876512011", 0)
        // A null reward text must not keep the dashboard from opening.
        campaigns.addCampaign(s.title, "Lumen", "<p>Show your kit</p>", null)
        assertEquals(View.VISIBLE, dashboard(s).findViewById<View>(R.id.actionbtn_parent)!!.visibility)
    }

    @Test
    fun guidelinesShowTheBrief() {
        val detail = dashboard(setup("9876512008"))
        detail.findViewById<View>(R.id.viewdetailsbtn)!!.performClick()
        val guidelines = open(detail, GuidelinesActivity::class.java)
        assertEquals(View.VISIBLE, guidelines.findViewById<View>(R.id.brief_value)!!.visibility)
        assertEquals("Show your morning routine", guidelines.findViewById<TextView>(R.id.brief_value)!!.text.toString())
        png(guidelines, "guidelines.png")
    }

    @Test
    fun submissionScreenShowsItsSteps() {
        val s = setup("9876512002")
        // The campaign is accepted first, so the action button offers the draft.
        val screen = submission(accepted(s))
        assertEquals("Submit draft", screen.findViewById<Button>(R.id.actionBtn)!!.text.toString())
        // The first timeline step names the content's platform and title.
        assertTrue(screen.timeline().any { it.startsWith("It's time to work on your YouTube Routine video") })
        png(screen, "campaign_submission.png")
        // The "started" row shows its picture (the drawable that the adapter sets by number).
        assertTrue(screen.findViewById<RecyclerView>(R.id.submission_timeline)!!.rows().any { it.findViewById<ImageView>(R.id.img)?.drawable != null })
    }

    @Test
    fun acceptIsAskedForBeforeAnyContent() {
        val s = setup("9876512003")
        // The campaign is not accepted here, so the button starts out hidden.
        val screen = submission(dashboard(s))
        assertEquals(View.GONE, screen.findViewById<Button>(R.id.actionBtn)!!.visibility)
        // performClick still runs the listener of a GONE view, so the refusal path can be reached.
        screen.findViewById<Button>(R.id.actionBtn)!!.performClick()
        assertEquals("Please accept campaign!", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    /** The draft screen, with one picked image. */
    private fun draftScreen(screen: CampaignSubmissionActivity): Pair<SubmitContentActivity, File> {
        screen.findViewById<Button>(R.id.actionBtn)!!.performClick()
        val submit = open(screen, SubmitContentActivity::class.java)
        submit.findViewById<View>(R.id.uploadImagesBtn)!!.performClick()
        // The upload button starts the album picker for a result, and the test answers that
        // request itself below.
        val picker = shadowOf(submit).nextStartedActivityForResult
        assertEquals("com.telnonex.imageselection.activities.AlbumSelectActivity", picker.intent.component!!.className)
        // A small file whose bytes are later compared with what the backend received.
        val image = File(submit.cacheDir, "look.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 1, 2, 3)) }
        val picked = arrayListOf(ImageItem(1L, "look.png", Uri.fromFile(image).toString(), true, null))
        // Delivered as the picker's result, with the chosen images in the "images" list extra.
        shadowOf(submit).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("images", picked))
        return submit to image
    }

    @Test
    fun draftWithCaptionAndImageIsUploadedAndAwaitsApproval() {
        val s = setup("9876512004")
        val screen = submission(accepted(s))
        val (submit, image) = draftScreen(screen)
        submit.findViewById<EditText>(R.id.editHashtag)!!.setText("My morning glow")
        png(submit, "submit_content.png")
        submit.findViewById<Button>(R.id.actionBtn)!!.performClick()
        // The draft screen finishes once its upload has gone through.
        assertTrue(idleUntil { submit.isFinishing })
        val draft = campaigns.drafts(s.number, s.contentId).single()
        assertEquals("My morning glow", draft.get("info").asString)
        // The part with a file name is the image; the caption travels as the draft's info field.
        val media = campaigns.parts(draft.get("id").asString).single { it.fileName != null }
        assertTrue(media.bytes.contentEquals(image.readBytes()))
        // The submission screen started the draft screen for a result, and that result is now
        // delivered with RESULT_OK.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        // The wait's result is not checked, because the next line asserts the text.
        idleUntil { screen.findViewById<Button>(R.id.actionBtn)!!.text.toString() == "Awaiting approval" }
        assertEquals("Awaiting approval", screen.findViewById<Button>(R.id.actionBtn)!!.text.toString())
        assertTrue(idleUntil { screen.timeline().containsAll(listOf("Draft 1", "Sent to the brand for approval")) })
        png(screen, "campaign_submission_draft.png")
    }

    @Test
    fun postDraftWithAPhotoFromTheSystemPickerIsUploadedWithIt() {
        AppRun.signIn("9876512010")
        val campaignId = campaigns.addCampaign("Photo Day 9876512010", "Lumen", "<p>Show your look</p>", "<p>Rs 200</p>")
        val s = Setup("9876512010", "Photo Day 9876512010", campaigns.addContent(campaignId, "Look photo", "Instagram", "ig", "post", "<p>glow</p>"))
        val screen = submission(accepted(s))
        screen.findViewById<Button>(R.id.actionBtn)!!.performClick()
        val submit = open(screen, SubmitContentActivity::class.java)
        // Permission is granted before the click, unlike in draftScreen, and the picker answers
        // here with a single data URI.
        shadowOf(submit.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        submit.findViewById<View>(R.id.uploadImagesBtn)!!.performClick()
        val image = File(submit.cacheDir, "photo.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 4, 5, 6)) }
        shadowOf(submit).receiveResult(shadowOf(submit).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // The picked image is added asynchronously, so the caption and the submit wait for it.
        assertTrue(idleUntil { submit.imagesList.isNotEmpty() })
        submit.findViewById<EditText>(R.id.editHashtag)!!.setText("My look")
        submit.findViewById<Button>(R.id.actionBtn)!!.performClick()
        assertTrue(idleUntil { submit.isFinishing })
        val draft = campaigns.drafts(s.number, s.contentId).single()
        assertTrue(campaigns.parts(draft.get("id").asString).single { it.fileName != null }.bytes.contentEquals(image.readBytes()))
    }

    @Test
    fun emptyCaptionIsRefused() {
        val s = setup("9876512005")
        val (submit, _) = draftScreen(submission(accepted(s)))
        submit.findViewById<Button>(R.id.actionBtn)!!.performClick()
        assertEquals("Enter caption!", ShadowToast.getTextOfLatestToast())
        // The draft is refused before any upload: the screen stays open and no draft is stored.
        assertTrue(!submit.isFinishing && campaigns.drafts(s.number, s.contentId).isEmpty())
    }

    /** The deliverable screen of an approved draft, with the YouTube account connected. */
    private fun deliverableScreen(number: String): Pair<DeliverableSubmissonActivity, Setup> {
        val s = setup(number)
        val detail = accepted(s)
        // The draft is approved on the backend, and a recent post is added for the account the
        // deliverable screen offers.
        campaigns.approveDraft(number, s.contentId)
        campaigns.addRecentPost(number, "yt", "https://youtu.be/morning1", "Morning glow")
        // Storing a user name under yt_user marks the account as connected.
        PrefsHolder.mSharePref.edit().putString("yt_user", "asha").apply()
        val screen = submission(detail)
        screen.findViewById<Button>(R.id.actionBtn)!!.performClick()
        val deliverable = open(screen, DeliverableSubmissonActivity::class.java)
        // The helper button appears once the deliverable screen has loaded.
        assertTrue(idleUntil { deliverable.findViewById<View>(R.id.actionHelperbtn)!!.visibility == View.VISIBLE })
        return deliverable to s
    }

    private fun DeliverableSubmissonActivity.submitLink(link: String): Dialog {
        findViewById<View>(R.id.actionHelperbtn)!!.performClick()
        // The click opens a dialog, which is taken as the latest one shown.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.ed_link)!!.setText(link)
        dialog.findViewById<Button>(R.id.submitBtn)!!.performClick()
        return dialog
    }

    @Test
    fun deliverableUrlIsSubmitted() {
        val (deliverable, s) = deliverableScreen("9876512006")
        png(deliverable, "deliverable_submission.png")
        deliverable.submitLink("https://youtu.be/morning1")
        // Finishing shows the link was accepted and sent.
        assertTrue(idleUntil { deliverable.isFinishing })
        // The backend stores the link as original_link in its deliverable record.
        assertEquals("https://youtu.be/morning1", campaigns.deliverables(s.number, s.contentId).single().get("original_link").asString)
    }

    @Test
    fun recentPostIsPickedAsTheDeliverable() {
        val (deliverable, s) = deliverableScreen("9876512009")
        val grid = deliverable.findViewById<RecyclerView>(R.id.deliverable_posts)!!
        assertTrue(idleUntil { grid.adapter!!.itemCount > 0 })
        // Picks the first tile, which is the recent post added above, before submitting.
        grid.rows().first().performClick()
        deliverable.findViewById<Button>(R.id.actionBtn)!!.performClick()
        assertTrue(idleUntil { deliverable.isFinishing })
        assertEquals("https://youtu.be/morning1", campaigns.deliverables(s.number, s.contentId).single().get("original_link").asString)
    }

    @Test
    fun emptyOrMalformedLinkIsRefused() {
        val (deliverable, s) = deliverableScreen("9876512007")
        // An empty link is refused at once.
        deliverable.submitLink("")
        assertEquals("Please enter link!", ShadowToast.getTextOfLatestToast())
        deliverable.submitLink("youtube dot com slash morning")
        // The malformed link's refusal comes later, so the test waits for it.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "Please enter a valid link" })
        // Neither attempt finished the screen or stored a deliverable.
        assertTrue(!deliverable.isFinishing && campaigns.deliverables(s.number, s.contentId).isEmpty())
    }
}
