/*
 * Tests start the app through AppRun, wait for GetSocial to initialize, then exercise invite
 * links, referral resolution, invite creation and the JSON call bridge. Each SDK call is
 * asynchronous: its success callback writes a local var, and AppRun.idleUntil must return true for
 * a condition on that var before the assertions read it. Error callbacks go to the shared fail
 * lambda, so an SDK error ends the test at once instead of leaving idleUntil waiting.
 */
package com.telnonex.sdk

import android.net.Uri
import com.telnonex.AppRun
import com.telnonex.AppTestRunner
import com.telnonex.SplashActivity
import im.getsocial.sdk.GetSocial
import im.getsocial.sdk.Invites
import im.getsocial.sdk.common.PagingQuery
import im.getsocial.sdk.common.PagingResult
import im.getsocial.sdk.invites.Invite
import im.getsocial.sdk.invites.InviteContent
import im.getsocial.sdk.invites.ReferralData
import im.getsocial.sdk.invites.ReferralUser
import im.getsocial.sdk.invites.ReferralUsersQuery
import im.getsocial.sdk.json.GetSocialJson
import im.getsocial.sdk.media.MediaAttachment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Invite links of the SDK, from the app's start (one user's link, opened by another), and its JSON bridge. */
@RunWith(AppTestRunner::class)
class SdkInvitesTest {

    /**
     * Rethrows an SDK error as an AssertionError carrying its message, so any failing call fails
     * the test.
     */
    private val fail: (im.getsocial.sdk.GetSocialError) -> Unit = { throw AssertionError(it.message) }

    /**
     * Every test calls this first; the SDK calls below assume GetSocial is initialized.
     */
    private fun start() {
        AppRun.launch()
        assertTrue(AppRun.idleUntil { GetSocial.isInitialized() })
    }

    @Test
    fun inviteLinkResolvesToItsCreatorWhenAnotherUserOpensTheAppWithIt() {
        start()
        val referrer = GetSocial.getCurrentUser().id
        var url: String? = null
        Invites.createLink(mapOf<String, Any>("campaign" to "spring"), { url = it }, fail)
        assertTrue(AppRun.idleUntil { url != null })

        // Switches to a new user, so the link is opened by someone other than its creator; the
        // assertNotEquals below guards that.
        var reset = false
        GetSocial.resetUser({ reset = true }, fail)
        assertTrue(AppRun.idleUntil { reset })
        val invited = GetSocial.getCurrentUser().id
        assertNotEquals(referrer, invited)

        var data: ReferralData? = null
        // Registered before the activity is built, so referral data produced while the app starts
        // from the link is caught.
        Invites.setReferralDataListener { data = it }
        val app = RuntimeEnvironment.getApplication()
        // Builds the app's own launch intent with the invite URL as its data, as if the link had
        // been tapped.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setData(Uri.parse(url))
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        assertTrue(AppRun.idleUntil { data != null })
        assertEquals(referrer, data!!.referredByUserId)
        assertEquals(invited, data!!.userId)
        assertEquals("spring", data!!.linkParams["campaign"])
        assertFalse(data!!.alreadyReceivedInvite())

        var referrers: PagingResult<ReferralUser>? = null
        Invites.getReferrerUsers(PagingQuery(ReferralUsersQuery.allUsers()), { referrers = it }, fail)
        assertTrue(AppRun.idleUntil { referrers != null })
        // Exactly one referrer is expected: the link's creator, recorded with the "app_install"
        // event.
        assertEquals(listOf(referrer to "app_install"), referrers!!.entries.map { it.id to it.event })
    }

    @Test
    fun jsonBridgeAnswersWithTheCurrentUserAndReportsAnUnknownCallAsAnError() {
        start()
        val user = JSONObject(GetSocialJson.callSync("GetSocial.getCurrentUser", null))
        assertEquals(GetSocial.getCurrentUser().id, user.getString("userId"))

        var error: String? = null
        // The success callback throws because an unknown method must not succeed; the error string
        // must also parse as a JSON object.
        GetSocialJson.callAsync("Nobody.knows", "{}", { throw AssertionError(it) }, { error = it })
        assertTrue(AppRun.idleUntil { error != null })
        assertTrue(error!!, JSONObject(error!!).toString().contains("Unsupported method: Nobody.knows"))
    }

    @Test
    fun jsonBridgeReportsAnErrorForAUserCallWithoutAUser() {
        start()
        var reset = false
        // Unlike resetUser above, reset leaves no current user, so the wait checks both the
        // callback and a null user.
        GetSocial.reset({ reset = true }, fail)
        assertTrue(AppRun.idleUntil { reset && GetSocial.getCurrentUser() == null })
        var error: String? = null
        GetSocialJson.callAsync("CurrentUser.updateDetails", "{}", { throw AssertionError(it) }, { error = it })
        assertTrue(AppRun.idleUntil { error != null })
    }

    @Test
    fun inviteKeepsTheImageGivenInItsLinkParamsAndItsVideo() {
        start()
        val content = InviteContent().apply {
            linkParams = mutableMapOf<String, Any>("\$image" to byteArrayOf(1, 2, 3))
            mediaAttachment = MediaAttachment.video(byteArrayOf(4, 5, 6))
        }
        var invite: Invite? = null
        Invites.create(content, { invite = it }, fail)
        assertTrue(AppRun.idleUntil { invite != null })
        assertTrue(invite!!.linkParams["\$image"] is String)
        // The video is the invite's video, not its image.
        assertNotNull(invite!!.videoUrl)
        assertNotEquals(invite!!.videoUrl, invite!!.imageUrl)
    }

    @Test
    fun inviteIsBuiltWithANewLinkAndItsTextFilledIn() {
        start()
        val content = InviteContent().apply {
            // With the campaign "spring" and the creator's display name D, the test expects: D + "
            // invites you: " + referralUrl + " (spring)".
            text = "[USER_NAME] invites you: [INVITE_URL] ([campaign])"
            linkParams = mutableMapOf<String, Any>("campaign" to "spring")
        }
        var invite: Invite? = null
        Invites.create(content, { invite = it }, fail)
        assertTrue(AppRun.idleUntil { invite != null })
        val url = invite!!.referralUrl
        // The referral URL must end with the invite's token.
        assertTrue(url, url.endsWith(invite!!.inviteToken))
        assertEquals(GetSocial.getCurrentUser().displayName + " invites you: " + url + " (spring)", invite!!.text)
    }
}
