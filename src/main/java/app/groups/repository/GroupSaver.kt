/*
 * Updates an existing group through the communities API and suspends until the SDK answers. It
 * returns the updated group with a confirmation message, or null with the error message. The two
 * nested callbacks share one continuation, and it is resumed by whichever of them the SDK invokes.
 */
package app.groups.repository

import android.graphics.Bitmap
import im.getsocial.sdk.Callback
import im.getsocial.sdk.Communities
import im.getsocial.sdk.FailureCallback
import im.getsocial.sdk.GetSocialError
import im.getsocial.sdk.communities.CommunitiesAction
import im.getsocial.sdk.communities.Group
import im.getsocial.sdk.communities.GroupContent
import im.getsocial.sdk.communities.Role
import im.getsocial.sdk.media.MediaAttachment
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GroupSaver() {

    suspend fun updateGroup(groupId: String, description: String, imageBitmap: Bitmap?, imageUrl: String?,
                            isPublic: Boolean, externalUrl: String?)
            : Pair<Group?, String?> {
        return suspendCoroutine {
            // The group id doubles as the title. The avatar comes from the bitmap when one is
            // given, otherwise from imageUrl. The group is always discoverable, is private exactly
            // when isPublic is false, and lets members post and react.
            val groupContent = GroupContent.create(groupId)
                    .withTitle(groupId)
                    .withDescription(description)
                    .withAvatar(if (imageBitmap != null) MediaAttachment.image(imageBitmap) else MediaAttachment.imageUrl(imageUrl))
                    .withDiscoverable(true)
                    .withPrivate(!isPublic)
                    .setPermission(CommunitiesAction.POST, Role.MEMBER)
                    .setPermission(CommunitiesAction.REACT, Role.MEMBER)

             // The external link is stored as a custom property only when it has non-whitespace
             // text; null or blank leaves properties untouched.
             if(!externalUrl.isNullOrBlank()) {
                groupContent.properties.put("telnonexShareUrl", externalUrl)
             }

            Communities.updateGroup(groupId, groupContent,
                    UpdateGroupSuccessCallback(it),
                    UpdateGroupFailureCallback(it)
            )
        }
    }

    class UpdateGroupSuccessCallback(private val continuation: Continuation<Pair<Group?, String?>>) : Callback<Group> {
        override fun onSuccess(group: Group) {
            print("Group updated: $group")
            continuation.resume(Pair(group, "Group Updated"))
        }
    }

    class UpdateGroupFailureCallback(private val continuation: Continuation<Pair<Group?, String?>>) : FailureCallback {
        override fun onFailure(error: GetSocialError) {
            print("Failed to create group, error: $error")
            continuation.resume(Pair(null, error.message))
        }
    }
}
