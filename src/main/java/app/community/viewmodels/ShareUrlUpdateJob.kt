/*
 * One suspend call that resends a group's id, description and avatar together with the new share
 * URL.
 */
package app.community.viewmodels

import app.groups.repository.GroupSaver
import im.getsocial.sdk.communities.Group

/**
 * Saves a group's generated share link on the group (property "telnonexShareUrl"), keeping its
 * other content as it is.
 */
suspend fun ShareUrlUpdateJob(saver: GroupSaver, group: Group, shareUrl: String) {
    // Passes true when settings is null or privateOnly is false, and false when privateOnly is
    // true.
    saver.updateGroup(
        group.id, group.description, null, group.avatarUrl,
        group.settings?.privateOnly != true, shareUrl
    )
}
