/*
 * Runs a campaign's community post through the deliverable screen against the test backend held by
 * AppRun. The `postScreen` helper signs a member in, seeds one campaign with one `community`
 * content and opens its deliverable, and `pick` answers the gallery request with a local file.
 * Each test then fills the caption, taps send, and checks what the backend recorded: a post text
 * only when every mandatory hashtag is present, and the uploaded bytes under the `image` or
 * `video` attachment key that matches the picked file.
 */
package com.telnonex.creator

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnonex.AppRun
import com.telnonex.AppRun.idleUntil
import com.telnonex.AppTestRunner
import com.telnonex.R
import com.telnonex.ui.CampaignDetailActivity
import com.telnonex.ui.CampaignSubmissionActivity
import com.telnonex.ui.telnonex2.CreatePostFragment
import com.telnonex.ui.telnonex2.MyGlammDeliverableActivity
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** A campaign's community post: made from the submission screen, its hashtags checked, its photo uploaded. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CampaignPostTest {

    /**
     * A getter, not a stored value, so each use reads the campaign store of the backend AppRun
     * holds at that moment.
     */
    private val campaigns get() = AppRun.backend.campaigns()

    /** The post screen of a `community` content (hashtags glow, lumen) of an accepted campaign, as its deliverable step opens it. */
    private fun postScreen(number: String): MyGlammDeliverableActivity {
        // Signing in comes first so the campaign and content are added for, and the deliverable is
        // opened as, this member.
        AppRun.signIn(number)
        val campaignId = campaigns.addCampaign("Glow week", "Lumen", "<p>Show your glow</p>", "<p>Rs 300</p>")
        // The last argument is the content's hashtag list; its two entries become the two chips
        // counted in the first test.
        val contentId = campaigns.addContent(campaignId, "Glow post", "MyGlamm", "myg", "community", "<p>glow, lumen</p>")
        return AppRun.deliverable(number, campaignId, contentId)
    }

    /** Picks file from the gallery on the post screen. */
    private fun pick(screen: MyGlammDeliverableActivity, file: File) {
        // The read permission is granted before the tap that starts the gallery pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        screen.findViewById<View>(R.id.blueDottedRectangle)!!.performClick()
        // Answers the very intent the tap started with RESULT_OK and the file's URI, as a gallery
        // would return it.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun postWithTheMandatoryHashtagsIsUploadedWhileOneMissingAHashtagIsRefused() {
        val number = "9876500206"
        val screen = postScreen(number)
        val app = RuntimeEnvironment.getApplication()
        // The cast fails the test if the container holds anything other than the post-creation
        // fragment.
        val post = screen.supportFragmentManager.findFragmentById(R.id.deliverable_container) as CreatePostFragment
        val view = post.requireView()
        val hashtags = view.findViewById<RecyclerView>(R.id.rvMandatoryHashTags)!!
        // Two chips, one for each hashtag of the content: glow and lumen.
        assertEquals(2, hashtags.adapter!!.itemCount)

        // A photo picked from the gallery.
        val photo = File(app.cacheDir, "glow.png")
        // A 40×40 single-colour bitmap written as PNG at quality 100; the file's bytes, not the
        // bitmap, are what the upload is later compared with.
        photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFFD81B60.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        pick(screen, photo)
        // The image preview shows only after the picked result has been taken in.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.postImageLayout)!!.visibility)

        val caption = view.findViewById<EditText>(R.id.etxtCaption)!!
        val send = view.findViewById<TextView>(R.id.txtSendForApproval)!!
        // The caption carries #glow but not #lumen, so the send must be refused naming only
        // #lumen.
        caption.setText("Morning #glow look ")
        send.performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "Add the mandatory hashtags: #lumen" })
        // A refused send leaves the backend with no post for this member.
        assertTrue(AppRun.backend.creator().posts(number).isEmpty())

        AppRun.png(screen.window.decorView, "creator-campaign-post")
        // The missing one added from its chip.
        fun chip(tag: String): TextView {
            // Chips are RecyclerView children, which exist only after a layout pass; measuring at
            // exactly 720 wide and at most 200 tall, then laying out, creates them.
            hashtags.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST))
            hashtags.layout(0, 0, 720, hashtags.measuredHeight)
            // `single` fails the test if no chip, or more than one, carries the tag.
            return (0 until hashtags.childCount).map { hashtags.getChildAt(it) as TextView }.single { it.text.toString() == tag }
        }
        chip("#lumen").performClick()
        // The caption ended in a space, so the chip's #lumen follows "look " directly; trim
        // ignores any whitespace around the result.
        assertEquals("Morning #glow look #lumen", caption.text.toString().trim())
        // The chip is looked up again after a fresh layout so its selected state reflects the
        // rebind after the click.
        assertTrue(chip("#lumen").isSelected)
        send.performClick()
        // The screen finishing is the sign the send went through.
        assertTrue(idleUntil { screen.isFinishing })
        val sent = AppRun.backend.creator().posts(number).single()
        assertEquals("Morning #glow look #lumen", sent.get("text").asString)
        val image = sent.getAsJsonArray("attachments")[0].asJsonObject.get("image").asString
        // The stored upload must match the picked file byte for byte.
        assertArrayEquals(photo.readBytes(), AppRun.backend.creator().uploaded(image))
    }

    @Test
    fun videoPostIsUploadedAsAVideo() {
        val number = "9876500208"
        val screen = postScreen(number)
        val clip = File(RuntimeEnvironment.getApplication().cacheDir, "glow.mp4")
        // 2048 bytes counting 0 to 255 over and over, so a truncated or reordered upload fails the
        // comparison.
        clip.writeBytes(ByteArray(2048) { it.toByte() })
        pick(screen, clip)
        // An `.mp4` pick shows the video preview rather than the image one.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.videoImageParent)!!.visibility)
        // Both mandatory hashtags are in the caption, so this send is accepted.
        screen.findViewById<EditText>(R.id.etxtCaption)!!.setText("Evening #glow with #lumen")
        screen.findViewById<View>(R.id.txtSendForApproval)!!.performClick()
        assertTrue(idleUntil { screen.isFinishing })
        // The attachment is stored under `video`, not `image`.
        val video = AppRun.backend.creator().posts(number).single().getAsJsonArray("attachments")[0].asJsonObject.get("video").asString
        assertArrayEquals(clip.readBytes(), AppRun.backend.creator().uploaded(video))
    }
}
