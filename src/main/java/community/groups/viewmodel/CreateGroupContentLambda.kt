/*
 * Creates a group through GetSocial and publishes the outcome to LiveData. createGroupContent
 * switches to the IO dispatcher, awaits createGroupRequest, then emits the returned Pair into the
 * given LiveDataScope. createGroupRequest builds the group content and suspends until one of the
 * create-group callbacks resumes it.
 */
package community.groups.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveDataScope
import app.groups.repository.CreateGroupFailureCallback
import app.groups.repository.CreateGroupSuccessCallback
import im.getsocial.sdk.Communities
import im.getsocial.sdk.communities.CommunitiesAction
import im.getsocial.sdk.communities.GroupContent
import im.getsocial.sdk.communities.Role
import im.getsocial.sdk.media.MediaAttachment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

suspend fun CreateGroupViewModel.createGroupContent(title: String, description: String, avatar: Bitmap?, isPublic: Boolean, scope: LiveDataScope<Pair<*, *>>) {
    // emit runs only after the IO work has returned, on the scope's own context.
    val response = withContext(Dispatchers.IO) { createGroupRequest(title, description, avatar, isPublic) }
    scope.emit(response)
}

/**
 * The title is both the group id passed to create and its display title. The group is always
 * discoverable. It is private only when isPublic is false. The avatar is attached only when a
 * bitmap is given. Members may post and react.
 */
private suspend fun createGroupRequest(
        title: String,
        description: String,
        avatar: Bitmap?,
        isPublic: Boolean
): Pair<*, *> = suspendCoroutine { cont ->
    Communities.createGroup(GroupContent.create(title)
            .withTitle(title)
            .withDescription(description)
            .withAvatar(avatar?.let { MediaAttachment.image(it) })
            .withDiscoverable(true)
            .withPrivate(!isPublic)
            .setPermission(CommunitiesAction.POST, Role.MEMBER)
            .setPermission(CommunitiesAction.REACT, Role.MEMBER),
            CreateGroupSuccessCallback(cont),
            CreateGroupFailureCallback(cont)
    )
}
