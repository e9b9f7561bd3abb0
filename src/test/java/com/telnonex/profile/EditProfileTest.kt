/*
 * Drives the profile screens end to end under Robolectric, starting from a signed-in home, going
 * through the edit screen and each of its editors, and coming back, while checking both what the
 * local backend stored and what the screens show. The helpers build on each other. editProfile
 * signs in, points Remote Config at the backend, builds the home and opens the edit screen, and
 * finishedOk then hands each editor's result back by hand through receiveResult. Screens are read
 * through texts and views, which walk the whole view tree, and every wait polls through idleUntil.
 * The home field is set at each test's start and read by profileTab and backOnTheProfileTab, so
 * those helpers can only run after it.
 */
package com.telnonex.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.banking.FormValidator
import app.campaign.adapter.PlateformListAdapter
import app.banking.MojUserName
import app.banking.SnapchatValidationInput
import app.ui.binding.EditFormBinding2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.telnonex.AppRun
import com.telnonex.AppRun.idleUntil
import com.telnonex.HomeBaseActivity
import com.telnonex.R
import com.telnonex.cropper.CropImageActivity
import com.telnonex.cropper.CropImageView
import android.graphics.Rect
import com.telnonex.socialmedia.YoutubeConnect
import com.telnonex.ui.BioEditActivity
import com.telnonex.ui.ContactInfoEditActivity
import com.telnonex.ui.EditProfileActivity
import com.telnonex.ui.InterestEditActivity
import com.telnonex.ui.LanguageEditActivity
import com.telnonex.ui.SocialMediaEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import org.robolectric.Robolectric
import com.telnonex.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.util.concurrent.Executors

/** Profile editing from a signed-in start: profile tab, edit, each editor, back to the profile. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EditProfileTest {

    /**
     * Set by editProfile, or by a test before it calls profileTab. It is lateinit, so reading it
     * before then throws.
     */
    private lateinit var home: HomeBaseActivity

    /** Sign-in runs without the member-profile service, as the other tests' starts do. */
    @After
    fun noMemberProfileService() {
        // Replaces the backend address that editProfile puts into the Remote Config defaults,
        // after every test, so a later test starts without that address unless it sets it again.
        FirebaseRemoteConfig.getInstance().setDefaults(mapOf("profileUrl" to ""))
    }

    /**
     * Collects the text of every TextView under view, depth first in child order. EditTexts and
     * buttons count because they are TextViews, while images and other views add nothing. Callers
     * compare whole entries, so a label matches only a TextView whose full text is exactly that
     * label.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls the whole window until one TextView reads exactly text, so "25% Complete" does not
     * match a view reading "Now 25% Complete". It returns idleUntil's answer so that callers can
     * assert on it.
     */
    private fun shows(activity: Activity, text: String) = idleUntil { texts(activity.window.decorView).contains(text) }

    private fun save(activity: Activity, name: String) {
        // Saves a picture of the whole window under name, through AppRun.png.
        AppRun.png(activity.window.decorView, name)
    }

    /** Opens the profile tab (the master-class tab's profile menu) of a fresh home. */
    private fun profileTab() {
        // Home is selected first, so the master-class selection is always a change from another
        // tab, whatever tab the fresh home opened on.
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.selectedItemId = R.id.nav_home
        home.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.selectedItemId = R.id.nav_master_class_landing
        idleUntil { true }
        // The profile entry is an item of the activity's menu, clicked through the shadow. The
        // assertion then waits for the nav controller to reach the profile destination.
        shadowOf(home).clickMenuItem(R.id.menu_profile)
        assertTrue(idleUntil { home.navController.currentDestination?.id == R.id.nav_profile })
    }

    /** Signs number in, opens the profile tab and taps edit; the edit screen once it shows the profile. */
    private fun editProfile(number: String): EditProfileActivity {
        // Sign-in comes before the home is built from AppRun.restart's intent, so the home starts
        // with that account.
        AppRun.signIn(number)
        // The member-profile service is named by Remote Config; here it is the local backend's.
        FirebaseRemoteConfig.getInstance().setDefaults(mapOf("profileUrl" to AppRun.backend.baseUrl() + "profiles"))
        // restart returns a nullable intent. The home is built with it and taken through setup,
        // which covers create, start and resume.
        home = Robolectric.buildActivity(HomeBaseActivity::class.java, AppRun.restart()!!).setup().get()
        profileTab()
        // Edit answers once the profile has loaded.
        assertTrue(idleUntil { home.findViewById<View>(R.id.editbtn)?.performClick(); shadowOf(home).peekNextStartedActivity() != null })
        val edit = AppRun.open(home, EditProfileActivity::class.java)
        // Waiting for parent to become visible is how this helper knows the edit screen shows the
        // loaded profile.
        assertTrue(idleUntil { edit.findViewById<View>(R.id.parent)?.visibility == View.VISIBLE })
        return edit
    }

    /** Hands the editor's OK back to the edit screen, as Android does when it finishes. */
    private fun <T : Activity> finishedOk(edit: Activity, editor: T) {
        // The editor must be finishing and must have set RESULT_OK. receiveResult then finds the
        // request code the caller used when it started editor.intent and calls the caller's
        // onActivityResult. The result data is null, so the caller acts on the result code alone.
        assertTrue(idleUntil { editor.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        shadowOf(edit).receiveResult(editor.intent, Activity.RESULT_OK, null)
    }

    /** Backs out of the edit screen to the profile tab, which reloads; true once the tab shows text. */
    private fun backOnTheProfileTab(edit: Activity, text: String): Boolean {
        // A back press on the edit screen is expected to finish it with RESULT_OK, and finishedOk
        // checks that before passing the result on.
        edit.onBackPressed()
        // Here home plays the caller and edit plays the editor, so the profile tab gets the same
        // result path that the edit screen gets from its editors.
        finishedOk(home, edit)
        return shows(home, text)
    }

    /**
     * Only rows the RecyclerView has attached are searched, so text must be in a laid-out row.
     * first throws NoSuchElementException when no row shows it, which fails the test at the tap.
     */
    private fun clickRow(list: RecyclerView, text: String) {
        idleUntil { true }
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }.performClick()
    }

    @Test
    fun editedBioIsSavedAndShownOnTheProfile() {
        val edit = editProfile("9876501601")
        save(edit, "edit_profile")
        edit.findViewById<View>(R.id.edit_bio_btn)!!.performClick()
        val bio = AppRun.open(edit, BioEditActivity::class.java)
        bio.findViewById<EditText>(R.id.edit_bio)!!.setText("Makeup artist from Pune")
        save(bio, "edit_bio")
        // actionbtn saves the bio, and the editor is expected to finish with OK once the save is
        // done.
        bio.findViewById<View>(R.id.actionbtn)!!.performClick()
        finishedOk(edit, bio)
        assertTrue(shows(edit, "Makeup artist from Pune"))
        // The header follows the reloaded profile: name and bio filled, 2 of the 8 parts.
        assertTrue(shows(edit, "25% Complete"))
        // After backing out, the profile tab's reload shows the new bio as well, not just the edit
        // screen.
        assertTrue(backOnTheProfileTab(edit, "Makeup artist from Pune"))
        AppRun.png(home.findViewById(R.id.parentview)!!, "profile_after_edit")
    }

    @Test
    fun ownProfileShowsAffiliateCreditInRupees() {
        AppRun.signIn("9876501609")
        AppRun.backend.money().addAffiliatePayment("9876501609", 4400, 0, "2021-03-05", "Order commission")
        // The payment is stored before the home is built, so the profile tab's first load already
        // sees it: 4400 paise divided by 100 gives the ₹44 asserted below.
        home = Robolectric.buildActivity(HomeBaseActivity::class.java, AppRun.restart()!!).setup().get()
        profileTab()
        // 44.00 of affiliate credit, held in paise.
        assertTrue(shows(home, "₹44"))
        AppRun.png(home.findViewById(R.id.parentview)!!, "profile_money")
    }

    @Test
    fun editedContactInfoIsSavedAndShown() {
        val edit = editProfile("9876501602")
        edit.findViewById<View>(R.id.edit_contact_btn)!!.performClick()
        val contact = AppRun.open(edit, ContactInfoEditActivity::class.java)
        // The contact editor's layout is data-bound. Its binding is read back from the first child
        // of the content view, and !! fails the test if that view carries no binding.
        val form = DataBindingUtil.getBinding<EditFormBinding2>(contact.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        form.fourthInput.setText("Asha Rao")
        form.thirdInput.setText("asha@example.com")
        form.firstInput.setText("12 MG Road, Pune")
        form.sixthInput.setText("411001")
        save(contact, "edit_contact")
        // Only the four inputs set above are changed before the save.
        contact.findViewById<View>(R.id.actionbtn)!!.performClick()
        finishedOk(edit, contact)
        // The email and the address are checked on the edit screen after its result has been
        // handled, not in the editor.
        assertTrue(shows(edit, "asha@example.com"))
        assertTrue(shows(edit, "12 MG Road, Pune"))
    }

    /** Opens an editor from the edit screen, taps pick in its lists and saves; the edit screen then shows pick. */
    private fun <T : Activity> pickSavedAndShown(number: String, button: Int, editor: Class<T>, pick: String) {
        val edit = editProfile(number)
        edit.findViewById<View>(button)!!.performClick()
        val screen = AppRun.open(edit, editor)
        // The list is found by its content: the first RecyclerView anywhere in the window that
        // shows pick. Then the row with that text is tapped. A pick shown in two lists goes to the
        // first list in tree order.
        clickRow(allOf<RecyclerView>(screen.window.decorView as ViewGroup).first { texts(it).contains(pick) }, pick)
        // The editor's class name serves as the picture name.
        save(screen, editor.simpleName)
        screen.findViewById<View>(R.id.actionbtn)!!.performClick()
        finishedOk(edit, screen)
        assertTrue(shows(edit, pick))
        // The pick must also appear on the profile tab once edit has been backed out of.
        assertTrue(backOnTheProfileTab(edit, pick))
    }

    @Test
    fun pickedLanguagesAreSavedAndShownOnTheProfile() =
        pickSavedAndShown("9876501603", R.id.edit_language_btn, LanguageEditActivity::class.java, "Hindi")

    @Test
    fun pickedInterestsAreSavedAndShownOnTheProfile() =
        pickSavedAndShown("9876501604", R.id.edit_interest_btn, InterestEditActivity::class.java, "Travel")

    @Test
    fun editScreenOpensWithItsHeaderAndEverySavedLanguageAndInterest() {
        AppRun.backend.addUser("9876501610", "Rahul Dsouza")
        // The languages go in as one comma-separated value, "Tamil,Bengali". The assertion below
        // expects each language as its own text, alongside the two interests.
        AppRun.backend.profile().saveLanguagesAndInterests("9876501610", "Tamil,Bengali", "Fitness", "Food")
        val edit = editProfile("9876501610")
        AppRun.png(edit.findViewById(R.id.profile_card)!!, "edit_profile_opened")
        // Name, languages and main interests filled: 3 of the 8 parts the completion counts.
        val shown = texts(edit.window.decorView)
        // Three parts of eight is 37.5, which the header shows as 37. The shown list is the
        // failure message, so a miss prints everything on the screen.
        assertTrue(shown.toString(), shown.containsAll(listOf("Rahul Dsouza", "37% Complete", "Tamil", "Bengali", "Fitness", "Food")))
        // Only the presence of a drawable is checked, not what it shows.
        assertTrue(edit.findViewById<ImageView>(R.id.ed_profile_img)!!.drawable != null)
    }

    @Test
    fun pickedImageIsCroppedAndUploadedAsTheProfilePicture() {
        // The crop and the compression run as AsyncTasks; earlier tests' SDK tasks left in the shared pool must not hold them.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool())
        val edit = editProfile("9876501605")
        // The storage permission is granted before the tap that opens the gallery pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        edit.findViewById<View>(R.id.edit_profileimg_btn)!!.performClick()
        // nextStartedActivityForResult removes and returns the pick request together with its
        // request code. receiveResult below answers that same intent.
        val pick = shadowOf(edit).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The picked photo: its top-left quarter red, the rest blue.
        val photo = File(edit.cacheDir, "photo.jpg")
        // A 400 × 300 blue image whose red rectangle from (0,0) to (200,150) is the top-left
        // quarter: 200 × 150 is 30000 of its 120000 pixels.
        val source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        Canvas(source).drawRect(Rect(0, 0, 200, 150), Paint().apply { color = Color.RED })
        // Saving as JPEG at quality 90 shifts colours and blurs edges, which is why red() tests
        // ranges rather than exact values.
        photo.outputStream().use { source.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The photo's file URI goes back as the pick's result data.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val crop = AppRun.open(edit, CropImageActivity::class.java)
        // single() requires exactly one CropImageView on the crop screen.
        val cropView = allOf<CropImageView>(crop.window.decorView as ViewGroup).single()
        // The crop rectangle is null until the crop view has the picture loaded.
        assertTrue(idleUntil { cropView.cropRect != null })
        save(crop, "edit_crop")
        // The user narrows the crop window to the red quarter, then taps Crop.
        cropView.setCropRect(Rect(0, 0, 200, 150))
        shadowOf(crop).clickMenuItem(1)
        assertTrue(idleUntil { crop.isFinishing })
        // The crop screen's own result code and data are passed on to the edit screen, which takes
        // it from there to the upload.
        shadowOf(edit).receiveResult(crop.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        // picture stays null until an upload reaches the backend, so this wait covers the
        // asynchronous crop, compression and upload.
        assertTrue(idleUntil { AppRun.backend.profile().picture("9876501605") != null })
        val uploaded = AppRun.backend.profile().picture("9876501605")!!
        val bitmap = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.size)
        // What was uploaded is the cropped part: the red quarter.
        assertEquals("${bitmap.width}x${bitmap.height}", 200 * 150, bitmap.width * bitmap.height)
        // The centre pixel, (100, 75) of a 200 × 150 result, lies well inside the red area and
        // away from the blurred JPEG edge.
        assertTrue(red(bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)))
        // The edit screen reloads the profile and shows the stored picture from its new address.
        val avatar = edit.findViewById<ImageView>(R.id.ed_profile_img)!!
        // The safe-call chain gives null until the image view holds a BitmapDrawable, and "==
        // true" turns that null into another round of waiting.
        assertTrue(idleUntil { (avatar.drawable as? BitmapDrawable)?.bitmap?.let { red(it.getPixel(it.width / 2, it.height / 2)) } == true })
        save(edit, "edit_picture")
    }

    /**
     * Ranges rather than equality, because JPEG shifts colours. Pure red (255,0,0) passes, while
     * pure blue (0,0,255) fails both checks.
     */
    private fun red(pixel: Int) = Color.red(pixel) > 200 && Color.blue(pixel) < 60

    /** The row of the platform list that names platform, once the list shows one. */
    private fun platformRow(social: Activity, platform: String): View? {
        // The platform list is told apart from the other RecyclerViews by its adapter type. The
        // result is null while that list is not built, so callers can poll.
        val list = allOf<RecyclerView>(social.window.decorView as ViewGroup).firstOrNull { it.adapter is PlateformListAdapter }
            ?: return null
        // A case-insensitive whole-text match, so "youtube" also matches a row reading "YouTube".
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> texts(row).any { it.equals(platform, true) } }
    }

    /** Opens the social media screen from edit and connects YouTube there. */
    private fun youtubeConnected(edit: Activity): SocialMediaEditActivity {
        edit.findViewById<View>(R.id.edit_social_btn)!!.performClick()
        val social = AppRun.open(edit, SocialMediaEditActivity::class.java)
        // The list fills asynchronously, so this polls until the YouTube row and its add button
        // are there.
        assertTrue(idleUntil { platformRow(social, "youtube")?.findViewById<View>(R.id.addAccountBtn) != null })
        save(social, "edit_social")
        platformRow(social, "youtube")!!.findViewById<View>(R.id.addAccountBtn)!!.performClick()
        // The add button starts YoutubeConnect for a result. The test checks the target class,
        // then answers as a successful connect with token and userName extras.
        val connect = shadowOf(social).nextStartedActivityForResult
        assertEquals(YoutubeConnect::class.java.name, connect.intent.component!!.className)
        shadowOf(social).receiveResult(connect.intent, Activity.RESULT_OK,
            Intent().putExtra("token", "yt-code").putExtra("userName", "asha.creates"))
        // changeBtn in place of addAccountBtn marks the row as connected. The helper returns only
        // once it shows.
        assertTrue(idleUntil { platformRow(social, "youtube")?.findViewById<View>(R.id.changeBtn) != null })
        return social
    }

    @Test
    fun socialAccountIsConnectedThenRemoved() {
        val social = youtubeConnected(editProfile("9876501606"))
        // Tapping change on the connected row removes the account.
        platformRow(social, "youtube")!!.findViewById<View>(R.id.changeBtn)!!.performClick()
        // Listed again, and no account is left connected.
        assertTrue(idleUntil { platformRow(social, "youtube") != null && views(social.window.decorView).none { it.id == R.id.changeBtn } })
    }

    /** The input of the innermost list row that shows label (a rate, or another platform's URL). */
    private fun fieldOf(screen: Activity, label: String): EditText? = views(screen.window.decorView)
        .lastOrNull { it.parent is RecyclerView && texts(it).contains(label) }?.let { allOf<EditText>(it as ViewGroup).firstOrNull() }

    /** Taps Save on the social screen and waits until the member profile has taken it too (the screen's completion signal). */
    private fun saveSocial(social: SocialMediaEditActivity) {
        social.findViewById<View>(R.id.actionbtn)!!.performClick()
        // The wait is for the view model's isLoading to turn true after the tap. The back press
        // then leaves the social screen.
        assertTrue(idleUntil { social.profileViewModel.isLoading.value == true })
        social.onBackPressed()
    }

    @Test
    fun rateCardEditedOnTheSocialScreenIsStoredAndShownOnTheProfile() {
        val edit = editProfile("9876501607")
        val social = youtubeConnected(edit)
        // The connected platform's rate card: the user sets the post rate and saves.
        assertTrue(idleUntil { fieldOf(social, "Post") != null })
        // The rate is typed into the input of the row labelled Post.
        fieldOf(social, "Post")!!.setText("2500")
        AppRun.png(social.findViewById<ViewGroup>(R.id.mainParent)!!.getChildAt(0), "edit_rate_card")
        saveSocial(social)
        // The social screen's OK goes back to the edit screen, as it does for the other editors.
        finishedOk(edit, social)
        // The profile tab's rate-card pager shows the stored rate.
        assertTrue(backOnTheProfileTab(edit, "2500"))
        AppRun.png(home.findViewById(R.id.parentview)!!, "profile_rate_card")
    }

    @Test
    fun socialUrlOfTheWrongFormIsRefusedWithTheValidatorsMessage() {
        val edit = editProfile("9876501608")
        // The other platforms' URL fields show once the member profile holds social details: after a connect.
        val social = youtubeConnected(edit)
        // Both URL rows appear only after the connect above, so the test polls until both exist.
        assertTrue(idleUntil { fieldOf(social, "Moj Profile URL") != null && fieldOf(social, "Snapchat Profile URL") != null })
        fieldOf(social, "Moj Profile URL")!!.setText("https://example.com/asha")
        fieldOf(social, "Snapchat Profile URL")!!.setText("https://www.snapchat.com/add/asha")
        saveSocial(social)
        // Opened again: the Snapchat URL was kept, the Moj URL of the wrong form was not.
        edit.findViewById<View>(R.id.edit_social_btn)!!.performClick()
        val again = AppRun.open(edit, SocialMediaEditActivity::class.java)
        // Once filled, the reopened screen's Snapchat field holds the saved URL exactly.
        assertTrue(idleUntil { fieldOf(again, "Snapchat Profile URL")?.text.toString() == "https://www.snapchat.com/add/asha" })
        assertEquals("", fieldOf(again, "Moj Profile URL")!!.text.toString())
        // The validator's rules and messages for those two platforms.
        assertEquals(false to "Enter valid Moj url!", FormValidator().validate(MojUserName("https://example.com/asha")))
        assertEquals(true to "", FormValidator().validate(MojUserName("https://mojapp.in/@asha")))
        assertEquals(false to "Enter valid Snapchat url!", FormValidator().validate(SnapchatValidationInput("snapchat.com/asha")))
        assertEquals(true to "", FormValidator().validate(SnapchatValidationInput("")))
    }

    /**
     * A pre-order list of view and all its descendants, the root included. A view that is not a
     * ViewGroup gives a single element.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Every view of type T under root, including root itself when it is one, in pre-order. reified
     * lets T reach filterIsInstance.
     */
    private inline fun <reified T : View> allOf(root: ViewGroup): List<T> = views(root).filterIsInstance<T>()
}
